/*
 * Sizes an image view so the drawable fills the given width at its own aspect ratio and sits
 * toward the bottom through top padding. Without a drawable, or with an unknown intrinsic width,
 * normal ImageView measuring applies.
 */
package de.meldalio.as.roamingmanager.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@link ImageView} that resizes the image to always fill the available width while keeping the original aspect ratio of bitmap.
 */
public class FullWidthImageView extends ImageView {

    public FullWidthImageView(Context context) {
        super(context);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int iw = d.getIntrinsicWidth();
            if (iw > 0) {
                // A 400x200 drawable at width 1080 gives h 540; with height 2000, intendedHeight
                // is 1600 and padding 400 grows by 1060 to 1460, so 540+1460 fills 2000. Taller
                // images keep 20% padding and may overflow.
                int h = (int) (0.5 + (((double) d.getIntrinsicHeight()) / iw) * w);
                int sh = MeasureSpec.getSize(heightMeasureSpec);
                int intendedHeight = (int)(0.8 * sh);
                int padding = sh - intendedHeight;
                if (h < intendedHeight) {
                    padding += (intendedHeight - h);
                }
                
                setPadding(0, padding, 0, 0);
                setMeasuredDimension(w, h + padding);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

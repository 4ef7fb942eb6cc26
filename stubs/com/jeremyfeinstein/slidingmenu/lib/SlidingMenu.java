/*
 * Stand-in for the SlidingMenu library, which can't be had here: the project's own small
 * replacement with only the members the app calls. The content (above) slides aside to show the
 * menu (behind) under it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import unnamed.OnMenuCloseListener;
import unnamed.OnMenuClosedListener;
import unnamed.OnMenuOpenListener;

public class SlidingMenu extends ViewGroup {
	/** Touch mode in which a horizontal swipe anywhere on the content moves the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View above;
	private View behind;
	private boolean open;
	private int offset;
	private int behindWidth;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private boolean fadeEnabled;
	private int touchModeAbove;
	private final int touchSlop;
	private float downX;
	private float downY;
	private int downOffset;
	private boolean dragging;
	private final Paint fadePaint = new Paint();
	private OnMenuOpenListener openListener;
	private OnMenuCloseListener closeListener;
	private OnMenuClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		fadePaint.setColor(Color.BLACK);
	}

	public void setContent(View view) {
		above = view;
		addView(view);
		setOffset(offset);
	}

	public void setMenu(View view) {
		behind = view;
		addView(view, 0);
		setOffset(offset);
	}

	/** Toggles the menu. */
	public void toggle() {
		if (open)
			showContent();
		else
			open();
	}

	/** Closes the menu, showing the content; nothing happens when it is closed already. */
	public void showContent() {
		if (!open)
			return;
		open = false;
		if (closeListener != null)
			closeListener.onMenuClose();
		setOffset(0);
		if (closedListener != null)
			closedListener.onMenuClosed();
	}

	/** Tells whether the menu shows. */
	public boolean isMenuShowing() {
		return open;
	}

	private void open() {
		open = true;
		setOffset(menuWidth());
		if (openListener != null)
			openListener.onMenuOpen();
	}

	public void setOnOpenListener(OnMenuOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnMenuCloseListener listener) {
		closeListener = listener;
	}

	public void setOnClosedListener(OnMenuClosedListener listener) {
		closedListener = listener;
	}

	/** A fixed width for the menu. */
	public void setBehindWidthRes(int resId) {
		behindWidth = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** The width of the content that stays visible beside the open menu. */
	public void setBehindOffsetRes(int resId) {
		behindWidth = 0;
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	/**
	 * Without a call here the mode stays 0, which in the library means touch from the margin, but
	 * this stub ignores all touches unless the mode is fullscreen.
	 */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	private int menuWidth() {
		return menuWidth(getWidth());
	}

	private int menuWidth(int width) {
		return behindWidth > 0 ? Math.min(behindWidth, width) : Math.max(0, width - behindOffset);
	}

	/**
	 * Moves the content in one jump with no animation, unlike the library, which scrolls the
	 * content smoothly when the menu opens or closes.
	 */
	private void setOffset(int x) {
		offset = x;
		if (above != null)
			above.setTranslationX(x);
		if (behind != null)
			behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (above != null)
			above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		if (behind != null)
			behind.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (behind != null)
			behind.layout(0, 0, behind.getMeasuredWidth(), b - t);
		if (above != null)
			above.layout(0, 0, r - l, b - t);
		if (open)
			setOffset(menuWidth());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (offset <= 0)
			return;
		// dims the menu while it shows only in part
		int menuWidth = menuWidth();
		if (fadeEnabled && offset < menuWidth) {
			fadePaint.setAlpha((int) (255 * fadeDegree * (menuWidth - offset) / menuWidth));
			canvas.drawRect(0, 0, offset, getHeight(), fadePaint);
		}
		// the shadow at the content's edge
		if (shadow != null) {
			shadow.setBounds(offset - shadowWidth, 0, offset, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN)
			return false;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startDrag(event);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(event.getX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN)
			return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startDrag(event);
				break;
			case MotionEvent.ACTION_MOVE:
				setOffset(Math.max(0, Math.min(menuWidth(), downOffset + (int) (event.getX() - downX))));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				// the menu settles on the side it was dragged past the middle
				if (offset > menuWidth() / 2) {
					if (open)
						setOffset(menuWidth());
					else
						open();
				} else if (open) {
					showContent();
				} else {
					setOffset(0);
				}
				break;
		}
		return true;
	}

	private void startDrag(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		downOffset = offset;
		dragging = false;
	}
}

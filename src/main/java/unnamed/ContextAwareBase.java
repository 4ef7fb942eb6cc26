package unnamed;

import android.content.Context;

/**
 * Base for classes that need the Context they were created with.
 */
public class ContextAwareBase {
    protected final Context context;

    public ContextAwareBase(Context context) {
        this.context = context;
    }
}

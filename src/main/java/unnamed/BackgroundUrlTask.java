/*
 * Hands one URL on a background thread to the FeatureFlags object from AnalyticsProvider, but only
 * when that object exists and is enabled.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class BackgroundUrlTask extends AsyncTask
{
    private String url;
    private Context context;

    public BackgroundUrlTask(Context context, String url)
    {
        this.url = url;
        this.context = context;
        // The task starts itself as soon as it is built, so callers never call execute(); a second
        // execute() on the same AsyncTask would throw.
        execute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        FeatureFlags featureFlags = AnalyticsProvider.get(context);
        if(featureFlags != null && featureFlags.isEnabled())
        {
            featureFlags.handleUrl(url);
        }
        return null;
    }
}

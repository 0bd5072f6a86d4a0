/*
 * Looks a view up by its id in an Activity context and fires its click handler through
 * performClick.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Runs the action of a view, given by its id, in the screen that the context belongs to.
 */
public final class ContextRunner {

    private ContextRunner() {
    }

    public static void run(Context context, int id) {
        // Any other Context, including a wrapper around an Activity, is ignored, and so is an id
        // that has no view.
        if (context instanceof Activity) {
            View view = ((Activity) context).findViewById(id);
            if (view != null) {
                view.performClick();
            }
        }
    }
}

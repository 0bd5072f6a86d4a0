/*
 * Base for the pages of the lesson input screen; it reads the host as the input activity once, at
 * attach time.
 */
package base;

import android.content.Context;

import com.jalrolix.smas.ui.activity.TeachingScheduleDetailInputActivity;

/**
 * A page of the lesson input screen. The host is read as TeachingScheduleDetailInputActivity under
 * the names the pages use; a page attached to any other activity must not be created.
 */
public abstract class BaseInputFragment extends BaseFragment2 {

    protected TeachingScheduleDetailInputActivity activity;
    protected TeachingScheduleDetailInputActivity host;
    protected TeachingScheduleDetailInputActivity lessonHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after the base onAttach, so the base fields are set too; any other host throws
        // ClassCastException here. This activity field hides the base class's FragmentActivity
        // field of the same name.
        activity = (TeachingScheduleDetailInputActivity) context;
        host = activity;
        lessonHost = activity;
    }
}

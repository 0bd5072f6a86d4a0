/*
 * Holds one boolean flag and one listener: setListening changes the flag at once and posts the
 * report to the main Looper, and release drops the listener.
 */
package speech;

import android.os.Handler;
import android.os.Looper;

/**
 * The on/off state of a voice input. Each change of state is reported to its listener on a later
 * turn of the main loop, as a voice service reports back, so the caller finishes its own step
 * first; after release it reports nothing more.
 */
public class SpeechController {

    private ListeningListener listener;
    private boolean listening;

    /**
     * The constructor is package-private, so code outside this package builds controllers through
     * SpeechControllerFactory.
     */
    SpeechController(ListeningListener listener) {
        this.listener = listener;
    }

    public boolean isActive() {
        return listening;
    }

    /**
     * Setting the state it already has reports nothing.
     */
    public void setListening(boolean listening) {
        if (this.listening == listening) {
            return;
        }
        this.listening = listening;
        // The lambda captures this call's value, so quick calls of true and then false post two
        // reports in that order, each with its own value.
        new Handler(Looper.getMainLooper()).post(() -> {
            // listener is read when the post runs, so a release() between the call and the run
            // suppresses the report.
            if (listener != null) {
                listener.onListeningChanged(listening);
            }
        });
    }

    public void release() {
        // Clearing the flag here reports nothing to the listener.
        listening = false;
        listener = null;
    }

    public interface ListeningListener {
        void onListeningChanged(boolean isListening);
    }
}

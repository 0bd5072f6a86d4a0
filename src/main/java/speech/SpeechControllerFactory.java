/*
 * Builds a SpeechController from outside its package; the context argument is not used.
 */
package speech;

import android.content.Context;

/**
 * Creates the voice input controller of a view.
 */
public final class SpeechControllerFactory {

    private SpeechControllerFactory() {
    }

    public static SpeechController create(Context context, SpeechController.ListeningListener listener) {
        return new SpeechController(listener);
    }
}

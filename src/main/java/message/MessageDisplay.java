/*
 * Wraps toast creation around one stored Context, so callers pass only the text, its length and
 * its position.
 */
package message;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user as a toast.
 */
public class MessageDisplay {

    private final Context context;

    public MessageDisplay(Context context) {
        this.context = context;
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     * @param align    a Gravity value for the toast's position; 0 keeps the default position
     */
    public void show(String msg, int duration, int align) {
        // A null context or message shows nothing instead of failing.
        if (context == null || msg == null) {
            return;
        }
        // Any duration other than LENGTH_LONG, such as 5 or -1, falls back to LENGTH_SHORT.
        Toast toast = Toast.makeText(context, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (align != 0) {
            // The offsets stay 0, so the toast sits right at the gravity's edge.
            toast.setGravity(align, 0, 0);
        }
        toast.show();
    }
}

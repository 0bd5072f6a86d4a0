/*
 * Base class for clickable spans: subclasses supply onClick and keep the text's own styling.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that leaves the text's look to the other spans on the same range: it draws no
 * link colour and no underline.
 */
public abstract class SafeClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour is never applied; only the underline is turned
        // off.
        ds.setUnderlineText(false);
    }
}

/*
 * Maps a touch point to a character offset through the TextView's Layout, then looks up
 * ClickableSpans at that offset in the stored Spannable. That Spannable must be the text the view
 * shows, or the offsets will not line up.
 */
package touch;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView that shows the given spannable: a tap that lifts over a
 * ClickableSpan runs that span's onClick. Touches elsewhere are left to the view.
 */
public class LinkTouchListener implements View.OnTouchListener {
    private final Spannable text;

    public LinkTouchListener(Spannable text) {
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) return false;
        int action = event.getAction();
        // Only DOWN and UP are handled; MOVE, CANCEL and other actions are left to the view.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false;
        TextView textView = (TextView) v;
        Layout layout = textView.getLayout();
        // There is no Layout before the first layout pass, so the touch is passed on.
        if (layout == null) return false;
        // Converts view coordinates to layout coordinates: for example, a tap at x=40 with 16 px
        // of left padding and no scroll lands at 24.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        // The nearest offset on the line is taken, so a tap past a line's end maps to that end.
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) return false;
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(textView);
        }
        // Consuming DOWN as well keeps the view's own touch handling from acting on the start of
        // this gesture.
        return true;
    }
}

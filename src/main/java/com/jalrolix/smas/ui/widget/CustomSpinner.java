/*
 * openInitiated links performClick and onWindowFocusChanged. A click sets the flag and reports
 * onOpened; the next time the window gets focus back, performClosedEvent clears the flag,
 * refreshes a SpinnerItemAdapter, and reports onClosed. Both setSelection overloads forward the
 * new position to such an adapter. With any other adapter, the adapter callbacks are skipped and
 * only the listener events remain.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * Spinner that tells its listener when the drop-down opens and closes, and tells a
 * {@link SpinnerItemAdapter} when an item is selected or the drop-down closes without a pick.
 */
public class CustomSpinner extends AppCompatSpinner {

    private SpinnerEventsListener spinnerEventsListener;
    /**
     * True from a click until the window next regains focus. Focus changes that no click preceded
     * therefore report no close.
     */
    private boolean openInitiated = false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener) {
        this.spinnerEventsListener = spinnerEventsListener;
    }

    /**
     * A click opens the drop-down, so onOpened is reported before it is shown.
     */
    @Override
    public boolean performClick() {
        openInitiated = true;
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onOpened(this);
        }
        return super.performClick();
    }

    /**
     * The drop-down takes the window focus while it is open, so focus coming back after an open
     * means it has closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus (false) is ignored; only regaining it after a click counts as a close.
        if (openInitiated && hasWindowFocus) {
            performClosedEvent();
        }
    }

    private void performClosedEvent() {
        // Cleared first, so a later focus gain without a new click reports no second close.
        openInitiated = false;
        SpinnerAdapter adapter = getAdapter();
        if (adapter instanceof SpinnerItemAdapter) {
            ((SpinnerItemAdapter<?>) adapter).notifyDataRefresh();
        }
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onClosed(this);
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Called after super has stored the position, so the adapter sees the new selection
        // already in place.
        notifyItemSelected(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        notifyItemSelected(position);
    }

    private void notifyItemSelected(int position) {
        SpinnerAdapter adapter = getAdapter();
        if (adapter instanceof SpinnerItemAdapter) {
            ((SpinnerItemAdapter<?>) adapter).notifyItemSelected(position);
        }
    }

    public interface SpinnerEventsListener {

        void onOpened(CustomSpinner spinner);

        void onClosed(CustomSpinner spinner);
    }

    /**
     * Array adapter for a CustomSpinner. The spinner calls notifyItemSelected when a position is
     * selected and notifyDataRefresh when the drop-down closes; both do nothing here.
     */
    public static class SpinnerItemAdapter<T> extends ArrayAdapter<T> {

        public SpinnerItemAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        /**
         * position is the newly selected index. A subclass overrides this and notifyDataRefresh to
         * react.
         */
        public void notifyItemSelected(int position) {
        }

        public void notifyDataRefresh() {
        }
    }
}

/*
 * Wraps a spinner adapter so that one backing item acts as a hint. getCount hides one element,
 * getItem and getDropDownView shift positions by one, and getView can append a grey, italic, small
 * HTML suffix to the closed spinner's text. hintSelected stays true until a drop-down row is first
 * built, dropDownShown marks an open list, and hintSelectable makes closed-spinner positions skip
 * the hint. notifyItemSelected stores the chosen position, and selectedPosition decides which
 * drop-down row is activated.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.smas.ui.widget.CustomSpinner;

import java.util.List;

public class SpinnerWithHintAdapter<T> extends CustomSpinner.SpinnerItemAdapter<T> {

    private boolean forceHint = false;
    private boolean hasHint;
    private boolean hintSelected;
    private boolean hintAtTop;
    private boolean hintSelectable;
    private boolean dropDownShown;
    private int selectedPosition;
    /**
     * HTML fragment that buildHintLabel places after the item label, separated by a space.
     */
    private static String mHintStr = "<i><font color=#818181><small>(Bắt buộc)</small></font></i>";

    public SpinnerWithHintAdapter(Context context, int resource, List<T> objects, boolean hasHint, boolean hintAtTop) {
        super(context, resource, objects);
        this.hasHint = hasHint;
        this.hintSelected = true;
        this.hintAtTop = hintAtTop;
        // Only a top hint is selectable from the start; a bottom hint becomes selectable at the
        // first notifyItemSelected.
        this.hintSelectable = hasHint && hintAtTop;
    }

    private Spanned buildHintLabel(String labelText) {
        Spanned span;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            span = Html.fromHtml((String.format("%1s %2s", labelText, mHintStr)), Html.FROM_HTML_MODE_COMPACT);
        } else {
            span = Html.fromHtml((String.format("%1s %2s", labelText, mHintStr)));
        }
        return span;
    }

    @Override
    public void notifyItemSelected(int position) {
        if (hasHint) {
            hintSelectable = true;
            dropDownShown = false;
            notifyDataSetChanged();
        }
        this.selectedPosition = position;
    }

    @Override
    public void notifyDataRefresh() {
        if (hasHint) {
            dropDownShown = false;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setForceHint(boolean forceHint) {
        this.forceHint = forceHint;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int select) {
        this.selectedPosition = select;
    }

    @Override
    public int getCount() {
        // One backing item is hidden when there is a hint, e.g. 5 backing items report 4; an empty
        // list still reports 0.
        return (hasHint && super.getCount() > 0) ? super.getCount() - 1 : super.getCount();
    }

    @Override
    public T getItem(int position) {
        if (hasHint) {
            if (hintSelected) {
                // While the hint is still selected, a top hint shifts positions by one, so
                // position 0 maps to backing item 1.
                position += hintAtTop ? 1 : 0;
            } else if (!dropDownShown && hintSelectable) {
                // Once the list has closed again and the hint is selectable, positions skip the
                // hint in the same way.
                position++;
            }
            // Positions past the end are clamped to the last backing item.
            return super.getItem(position < super.getCount() ? position : super.getCount() - 1);
        }
        // Without a hint, out-of-range positions fall back to the last item; e.g. position 7 in a
        // list of 5 returns item 4.
        return super.getItem(position < getCount() ? position : getCount() - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // forceHint adds the suffix even without hasHint, but only at position 0 while the hint is
        // still selected and the hint is not at the top.
        if ((hasHint || forceHint)
                && view instanceof TextView
                && 0 == position && hintSelected && !hintAtTop) {
            T item = getItem(position);
            if (item != null) {
                TextView text = (TextView) view;
                text.setText(buildHintLabel(item.toString()));
            }
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (hasHint) {
            // Building any drop-down row ends the initial hint state and marks the list as open,
            // which changes how getItem shifts positions.
            hintSelected = false;
            dropDownShown = true;
            // With a hint, drop-down row n shows backing item n + 1, so backing item 0 never
            // appears in the list.
            view = super.getDropDownView(position + 1, convertView, parent);
        } else {
            view = super.getDropDownView(position, convertView, parent);
        }
        if (view instanceof TextView) {
            if (!hasHint) {
                // Only the row at selectedPosition is activated; with a hint, this waits until the
                // hint is selectable.
                view.setActivated((position == selectedPosition) ? true : false);
            } else if (hintSelectable) {
                view.setActivated((position == selectedPosition) ? true : false);
            }
        }
        return view;
    }
}

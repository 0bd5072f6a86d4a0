/*
 * Fills a ListView with parent contacts, showing each parent's label and mobile number beside an
 * action icon. A row is inflated the first time getView sees it. Its three views go into a holder
 * stored in the row's tag, and later calls for that row read the holder back. The action string
 * given to the constructor sets the same icon for every row: a phone icon or a message icon.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.smas.model.ContactParentInfo;
import com.jalrolix.smasplus.R;

import java.util.List;

public class ContactParentAdapter2 extends ArrayAdapter<ContactParentInfo> {

    private final Activity activity;
    private final List<ContactParentInfo> parents;
    private String action;

    /**
     * action must not be null, because getView calls equals on it. Any value other than "call"
     * gives the message icon.
     */
    public ContactParentAdapter2(Activity activity, List<ContactParentInfo> studentInfos, String action) {
        super(activity, R.layout.item_dialogcustom, studentInfos);
        this.activity = activity;
        this.parents = studentInfos;
        this.action = action;
    }

    static class ContactParentViewHolder {
        protected TextView nameText;
        TextView phoneText;
        ImageView callButton;
    }

    @Override
    public View getView(int position, View classView, ViewGroup parent) {
        View rowView = classView;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.item_dialogcustom, null);
            ContactParentViewHolder viewHolder = new ContactParentViewHolder();

            viewHolder.nameText = rowView.findViewById(R.id.name);
            viewHolder.phoneText = rowView.findViewById(R.id.phone);
            viewHolder.callButton = rowView.findViewById(R.id.button_call);

            // The icon is chosen only when a row is first inflated. Recycled rows still show the
            // right icon because action never changes after construction.
            if (action.equals("call")) {
                viewHolder.callButton.setImageResource(R.drawable.ic_phone_2);
            } else {
                viewHolder.callButton.setImageResource(R.drawable.ic_message);
            }

            rowView.setTag(viewHolder);
        }

        ContactParentViewHolder holder = (ContactParentViewHolder) rowView.getTag();
        if (parents != null) {
            // A missing label or number is shown as a dash, so a recycled row never keeps the
            // previous contact's text.
            holder.nameText.setText("");
            ContactParentInfo item = parents.get(position);
            if (item.getLabel() != null) {
                holder.nameText.setText(item.getLabel());
            } else {
                holder.nameText.setText("-");
            }
            if (item.getMobileNumberParents() != null) {
                holder.phoneText.setText(item.getMobileNumberParents());
            } else {
                holder.phoneText.setText("-");
            }
        }
        return rowView;
    }
}

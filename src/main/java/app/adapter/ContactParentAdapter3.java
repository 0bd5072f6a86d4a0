/*
 * Renders parent contacts as list rows, each showing "label: username", a phone number and an icon
 * that marks whether the contact's username is in the selected list. Rows reuse the view holder
 * type declared in ContactParentAdapter2, which is kept in each row's tag so recycled rows skip
 * the view lookups. The public selectedUsernames list is read again on every bind, so a caller
 * that changes it has to refresh the list before the icons update.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.smas.model.ContactParentInfo;
import com.jalrolix.smasplus.R;

import java.util.List;

public class ContactParentAdapter3 extends ArrayAdapter<ContactParentInfo> {
    private final Activity activity;
    private final List<ContactParentInfo> contacts;
    private String searchText;
    public List<String> selectedUsernames;

    public ContactParentAdapter3(Activity activity, List<ContactParentInfo> contacts, List<String> selectedUsernames) {
        super(activity, R.layout.item_dialogcustom, contacts);
        this.activity = activity;
        this.contacts = contacts;
        this.searchText = this.searchText;
        this.selectedUsernames = selectedUsernames;
    }

    /**
     * Linear scan using equals. A null selection list means no contact is selected, and a null
     * username matches no String entry.
     */
    public boolean isSelected(String username) {

        if (selectedUsernames != null) {
            for (String item : selectedUsernames) {
                if (item.equals(username))
                    return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        if (view == null) {
            rowView = activity.getLayoutInflater().inflate(R.layout.item_dialogcustom, null);
            ContactParentAdapter2.ContactParentViewHolder viewHolder = new ContactParentAdapter2.ContactParentViewHolder();
            viewHolder.nameText = (TextView) rowView.findViewById(R.id.name);
            viewHolder.phoneText = (TextView) rowView.findViewById(R.id.phone);
            viewHolder.callButton = (ImageView) rowView.findViewById(R.id.button_call);
            rowView.setTag(viewHolder);
        }

        // New rows and recycled rows both reach this point with a holder in their tag; for new
        // rows it is set just above.
        ContactParentAdapter2.ContactParentViewHolder holder = (ContactParentAdapter2.ContactParentViewHolder) rowView.getTag();
        if (this.contacts != null) {
            holder.nameText.setText("");
            ContactParentInfo contactChatInfo = this.contacts.get(position);

            if (contactChatInfo.getLabel() != null) {
                // For label "Parent" and username "u01" the row reads "Parent: u01". A null label
                // shows only "-", even when a username exists.
                holder.nameText.setText(contactChatInfo.getLabel() + ": " + contactChatInfo.getUsername());
            } else {
                holder.nameText.setText("-");
            }
            TextView textView = holder.phoneText;
            String phoneNumber = "-";
            if (contactChatInfo.getMobileNumberParents() != null) {
                phoneNumber = contactChatInfo.getMobileNumberParents();
            }

            textView.setText(phoneNumber);
            // The icon is set on every bind, in both branches, because a recycled row still shows
            // the previous row's icon.
            if (isSelected(contactChatInfo.getUsername())) {
                holder.callButton.setImageResource(R.drawable.check);
            } else {
                holder.callButton.setImageResource(R.drawable.add);
            }
        }

        return rowView;
    }

}

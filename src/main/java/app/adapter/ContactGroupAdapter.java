/*
 * Lists contact groups by name and sends taps to a GroupCallback. A tap on a row's image or name
 * reports onGroupLongClick, and a tap on its message icon reports onGroupSelected. Groups and
 * listener come from setters, and no default is set for either.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.ui.adapter.viewholder.ContactGroupViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.GroupCallback;

import java.util.List;

public class ContactGroupAdapter extends RecyclerView.Adapter<ContactGroupViewHolder> {
    private List<ListGroup> groups;
    private GroupCallback listener;

    /**
     * The image and name taps lead to the same callback. The listener must be set before any row
     * is tapped.
     */
    private void onImageClicked(int position, View v) {
        listener.onGroupLongClick(groups.get(position));
    }

    private void onNameClicked(int position, View v) {
        listener.onGroupLongClick(groups.get(position));
    }

    private void onMessageClicked(int position, View v) {
        listener.onGroupSelected(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }


    @Override
    public void onBindViewHolder(ContactGroupViewHolder holder, final int position) {
        final ListGroup item = groups.get(position);
        holder.mTvName.setText(item.getGroupName());
        // position is captured when the row is bound, and the click listeners are replaced each
        // time the row is bound again.
        holder.mImgView.setOnClickListener(v -> onImageClicked(position, v));
        holder.mTvName.setOnClickListener(v -> onNameClicked(position, v));
        holder.mImgMessage.setOnClickListener(v -> onMessageClicked(position, v));
    }

    @Override
    public ContactGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_group, parent, false);
        return new ContactGroupViewHolder(view);
    }


    public void setListener(GroupCallback listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and does not refresh the view, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setGroups(List<ListGroup> groups) {
        this.groups = groups;
    }

}

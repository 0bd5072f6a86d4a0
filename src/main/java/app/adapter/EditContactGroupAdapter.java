/*
 * Shows users by name, each with a delete icon whose tap hands the row position and user to the
 * listener through onUserStatusChanged. No method here adds users, so the public users list is
 * filled directly.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ChatModel.UserModel;
import com.jalrolix.smas.ui.adapter.viewholder.EditContactGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.view.UserChatCallback;

public class EditContactGroupAdapter extends RecyclerView.Adapter<EditContactGroupViewHolder> {
    public List<UserModel> users = new ArrayList<>();
    public UserChatCallback listener;

    private void onDeleteClick(int position, UserModel model, View v) {
        if (listener != null) {
            listener.onUserStatusChanged(position, model);
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the user name's hashCode, so two users with the same name share an id.
        // These ids are used only after setEditable(true) turns stable ids on.
        return users.get(position).getUserName().hashCode();
    }

    @Override
    public void onBindViewHolder(EditContactGroupViewHolder holder, int position) {
        UserModel userModel = users.get(position);
        holder.tvName.setText(userModel.getUserName());
        holder.imgDelete.setImageResource(R.drawable.delete);
        // The lambda captures the position at bind time, so it goes stale if rows move without a
        // rebind.
        holder.imgDelete.setOnClickListener(v->onDeleteClick(position,userModel,v));
    }

    @Override
    public EditContactGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_teacher_to_add, parent, false);
        return new EditContactGroupViewHolder(view);
    }

    public void setListener(UserChatCallback listener) {
        this.listener = listener;
    }

    /**
     * Editing screens keep rows tied to their items across refreshes through stable ids.
     */
    public void setEditable(boolean editable) {
        // RecyclerView throws IllegalStateException if this changes while observers are
        // registered, so call it before the adapter is attached.
        setHasStableIds(editable);
    }
}

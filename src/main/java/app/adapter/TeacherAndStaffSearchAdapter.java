/*
 * Shows teacher and staff search results with avatar, name, position, working place, phone and
 * email. Results build up over calls: addItems appends without notifying, clearItems empties the
 * list and redraws, and getItems exposes the live list. Empty fields show a "not updated" string
 * in a muted color. Tapping a row's detail view reports the position and item to the callback.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import app.listener.StaffSearchCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeacherAndStaffSearchItem;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherAndStaffSearchViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherAndStaffSearchAdapter extends RecyclerView.Adapter<TeacherAndStaffSearchViewHolder> {
    private Context context;
    private StaffSearchCallback listener;
    /**
     * Created once in the constructor and never replaced, so a list obtained through getItems
     * reflects later additions and clears.
     */
    private List<TeacherAndStaffSearchItem> items;

    public TeacherAndStaffSearchAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * At the shown call site both indexes are equal; the item is read at positionRealItem.
     */
    private void onItemClick(final int position, final int positionRealItem, final View view) {
        if (listener != null) {
            listener.onStaffSelected(position, items.get(positionRealItem));
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<TeacherAndStaffSearchItem> getItems() {
        // Returns the live list, so changes made through it bypass the adapter's notifications.
        return items;
    }

    @Override
    public void onBindViewHolder(final TeacherAndStaffSearchViewHolder holder, final int position) {
        final TeacherAndStaffSearchItem teacher = items.get(position);

        // For an empty URL, clearing Glide's pending load on this recycled view keeps an earlier
        // avatar request from landing on this row before the default icon is set.
        if (!TextUtils.isEmpty(teacher.getImageUrl())) {
            Glide.with(context).load(teacher.getImageUrl()).into(holder.imgViewAvatar);
        } else {
            Glide.with(context).clear(holder.imgViewAvatar);
            holder.imgViewAvatar.setImageResource(R.drawable.ic_avatar_staff);
        }
        // Each text field follows one pattern: the real value in its normal color, or the
        // not-updated string in the muted color. Both text and color are set in each branch
        // because holders are recycled.
        if (!TextUtils.isEmpty(teacher.getStaffName())) {
            holder.tvStaffName.setText(String.valueOf(teacher.getStaffName()));
            holder.tvStaffName.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.black));
        } else {
            holder.tvStaffName.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
            holder.tvStaffName.setText(R.string.search_cbgv_not_updated);
        }
        if (!TextUtils.isEmpty(teacher.getPosition())) {

            holder.tvPosition.setText(String.valueOf(teacher.getPosition()));
            holder.tvPosition.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        } else {
            holder.tvPosition.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
            holder.tvPosition.setText(R.string.search_cbgv_not_updated);
        }
        if (!TextUtils.isEmpty(teacher.getWorkingPlace())) {
            holder.tvWorkingPlace.setText(String.valueOf(teacher.getWorkingPlace()));
            holder.tvWorkingPlace.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        } else {
            holder.tvWorkingPlace.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
            holder.tvWorkingPlace.setText(R.string.search_cbgv_not_updated);
        }
        if (!TextUtils.isEmpty(teacher.getPhoneNumber())) {
            holder.tvPhoneNumber.setText(String.valueOf(teacher.getPhoneNumber()));
            holder.tvPhoneNumber.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        } else {
            holder.tvPhoneNumber.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
            holder.tvPhoneNumber.setText(R.string.search_cbgv_not_updated);
        }
        if (!TextUtils.isEmpty(teacher.getEmail())) {
            holder.tvEmail.setText(String.valueOf(teacher.getEmail()));
            holder.tvEmail.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        } else {
            holder.tvEmail.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
            holder.tvEmail.setText(R.string.search_cbgv_not_updated);
        }

        // Only the detail view is clickable, not the whole row.
        holder.detailCBGV.setOnClickListener(view -> {
            onItemClick(position, position, view);
        });
    }

    @Override
    public TeacherAndStaffSearchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_and_class_search, parent, false);
        return new TeacherAndStaffSearchViewHolder(itemView);
    }

    public void addItems(List<TeacherAndStaffSearchItem> teacherList) {
        // No notify is sent here, so new rows appear only after the caller notifies the adapter.
        items.addAll(teacherList);
    }

    /**
     * Taps before this is set are ignored by onItemClick.
     */
    public void setOnItemClickListener(final StaffSearchCallback listener) {
        this.listener = listener;
    }
}

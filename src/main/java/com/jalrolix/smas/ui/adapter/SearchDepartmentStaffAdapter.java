/*
 * Shows staff found by a department search as RecyclerView rows and records which staff the user
 * opens. Rows are inflated from item_list_staff, and ButterKnife binds each holder's views.
 * onBindViewHolder fills the avatar, the name and four text fields, showing placeholder text and
 * color where a value is blank. Tapping a row's info icon adds that employee to a saved search
 * history of at most four entries, stored as JSON in preferences, and then opens the staff details
 * screen. The list grows through addItems and is emptied through clear.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;
import com.jalrolix.smas.model.ItemSeachEmployeeHistory;
import com.jalrolix.smas.ui.activity.InfoDepartmentStaffActivity;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class SearchDepartmentStaffAdapter extends RecyclerView.Adapter<SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder> {

    private Context context;

    /**
     * Backing list: getItemCount reads its size, and both onBindViewHolder and the click handler
     * index into it by position.
     */
    private List<EmployeeForSupervisingDeptItem> items = new ArrayList<>();

    public SearchDepartmentStaffAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends without calling any notify method, so new rows appear only after the caller notifies
     * the adapter.
     */
    public void addItems(List<EmployeeForSupervisingDeptItem> objects) {
        this.items.addAll(objects);
    }

    /**
     * Empties the list and notifies, so RecyclerView redraws with zero rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    class SearchDepartmentStaffViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rltItem)
        RelativeLayout rltItem;
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvStaffName)
        TextView tvStaffName;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvDepartment)
        TextView tvDepartment;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvEmail)
        TextView tvEmail;
        @BindView(R.id.ivMoveInfo)
        ImageView ivMoveInfo;

        public SearchDepartmentStaffViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A value counts as missing when it is null, empty or only whitespace, so "  " shows the
     * search_not_update text in the text_not_update color. Both branches set the color because
     * holders are reused, and a row that once showed the placeholder would otherwise keep the
     * placeholder color.
     */
    private void setTextOrDefault(TextView textView, String value) {
        if (!TextUtils.isEmpty(value) && !value.trim().isEmpty()) {
            textView.setText(value);
            textView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.search_cbgv_advanced_normal_text));
        } else {
            textView.setText(R.string.search_not_update);
            textView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.text_not_update));
        }
    }

    @Override
    public SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_staff, parent, false);
        return new SearchDepartmentStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder holder, final int position) {
        final EmployeeForSupervisingDeptItem item = items.get(position);
        // With no image URL, any pending Glide load on this reused view is cleared before the
        // default avatar is set, so a late image from an earlier row cannot replace it.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Glide.with(context)
                    .load(item.getImageUrl())
                    .into(holder.ivAvatar);
        } else {
            Glide.with(context).clear(holder.ivAvatar);
            holder.ivAvatar.setImageResource(R.drawable.ic_avatar_staff);
        }
        holder.tvStaffName.setText(item.getFull_name());

        // Logs the name, phone and email at verbose level on every bind.
        AppLogger.logVerbose(SearchDepartmentStaffAdapter.class.getSimpleName(),
                item.getFull_name() + "; " + item.getPhone_number() + "; " + item.getEmail());
        setTextOrDefault(holder.tvPosition, item.getStaff_position_name());
        setTextOrDefault(holder.tvDepartment, item.getSupervising_dept_name());
        setTextOrDefault(holder.tvPhone, item.getPhone_number());
        setTextOrDefault(holder.tvEmail, item.getEmail());

        holder.ivMoveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<EmployeeForSupervisingDeptItem> listEmployee = new ArrayList<EmployeeForSupervisingDeptItem>();
                listEmployee.add(items.get(position));

                ItemSeachEmployeeHistory itemSeachEmployeeHistory = AppUtils.getSavedEmployeeItem();
                EmployeeForSupervisingDeptItem objectTemp = items.get(position);

                // Keep at most 4 recent entries: drop the oldest when a new employee is added to a full history
                if (itemSeachEmployeeHistory != null) {
                    // With four entries saved and an employee not among them, the entry at index 0
                    // is dropped and the new one appended, so the size stays four. For example,
                    // ids [1,2,3,4] plus 5 become [2,3,4,5]. An id already present leaves the list
                    // unchanged in both branches, so there are no duplicates and no reordering.
                    if (itemSeachEmployeeHistory.getListEmployeeSearchHistory() != null
                            && itemSeachEmployeeHistory.getListEmployeeSearchHistory().size() == 4
                            && !containsEmployee(itemSeachEmployeeHistory.getListEmployeeSearchHistory(), objectTemp.getEmployee_id())) {

                        itemSeachEmployeeHistory.getListEmployeeSearchHistory().remove(0);
                        itemSeachEmployeeHistory.getListEmployeeSearchHistory().add(objectTemp);
                    } else {
                        if (!containsEmployee(itemSeachEmployeeHistory.getListEmployeeSearchHistory(), objectTemp.getEmployee_id())) {
                            itemSeachEmployeeHistory.getListEmployeeSearchHistory().add(objectTemp);
                        }
                    }
                } else {
                    // With no saved history yet, a new one is started holding only this employee.
                    itemSeachEmployeeHistory = new ItemSeachEmployeeHistory(listEmployee);
                }
                // The whole history object is serialized with Gson and written under the
                // EMPLOYEE_ITEM key, replacing the stored value, before the details screen opens.
                AppUtils.savePreferenceString("EMPLOYEE_ITEM", new Gson().toJson(itemSeachEmployeeHistory));
                // Passes item.cloneItem(false) to the details screen, not the list element itself.
                InfoDepartmentStaffActivity.start(context, item.cloneItem(false));
            }
        });
    }

    /**
     * Linear scan that matches on employee_id only and returns false for an empty list.
     */
    private boolean containsEmployee(List<EmployeeForSupervisingDeptItem> list, long employee_id) {
        for (EmployeeForSupervisingDeptItem object : list) {
            if (object.getEmployee_id() == employee_id) {
                return true;
            }
        }
        return false;
    }
}

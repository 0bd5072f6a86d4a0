/*
 * Shows school search results, one row per school, with name, type, phone number and standard
 * code. Empty fields show placeholder text in a muted color. The info button adds the school to a
 * saved search history of at most four entries, stored as JSON under the "SCHOOL_ITEM" preference,
 * and then opens the school's profile. The teacher and student buttons report the school's
 * district and id through OnSeeListClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ItemSchoolSearchHistory;
import com.jalrolix.smas.model.SearchSchoolItem;
import com.jalrolix.smas.ui.activity.ProfileSchoolActivity;
import com.jalrolix.smas.ui.adapter.viewholder.ListSchoolSearchViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchAdapter extends RecyclerView.Adapter<ListSchoolSearchViewHolder> {
    Context context;
    private List<SearchSchoolItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnSeeListClickListener listener;

    public SchoolSearchAdapter(Context context, OnSeeListClickListener listener, ViewPager viewPager) {
        this.items = new ArrayList<>();
        this.context = context;
        this.viewPager = viewPager;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @SuppressLint("DefaultLocale")
    private void bindCodeText(TextView view, String text, boolean isSchoolStdCode) {
        int textColorRes;

        if (isSchoolStdCode) {
            if (!TextUtils.isEmpty(text)) {
                text = String.format("Mã chuẩn: %s", text);
                view.setText(text);
                textColorRes = R.color.search_cbgv_advanced_normal_text;
            } else {
                view.setText(R.string.search_code_item_update_not_yet_school);
                textColorRes = R.color.text_not_update;
            }
        } else {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
                textColorRes = R.color.search_cbgv_advanced_normal_text;
            } else {
                view.setText(R.string.search_not_update);
                textColorRes = R.color.text_not_update;
            }
        }
        // The color is looked up through the application's resources, not the row's context.
        view.setTextColor(SMASApp.getInstance().getResources().getColor(textColorRes));
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without refreshing, unlike clear, so the caller must call a notify method
     * afterwards.
     */
    public void addAll(List<SearchSchoolItem> addItems) {
        items.addAll(addItems);
    }

    /**
     * Linear scan that compares schoolId with equals.
     */
    private boolean containsSchool(List<SearchSchoolItem> items, String schoolId) {
        for (SearchSchoolItem item : items) {
            if (item.getSchoolId().equals(schoolId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ListSchoolSearchViewHolder holder, final int position) {
        bindCodeText(holder.tvSchoolName, items.get(position).getSchoolName(), false);
        // Overrides the color set by bindCodeText, so the school name is always black, even when
        // the placeholder is shown.
        holder.tvSchoolName.setTextColor(
                SMASApp.getInstance()
                        .getResources()
                        .getColor(R.color.black));
        bindCodeText(holder.tvSchoolType, items.get(position).getSchoolType(), false);
        bindCodeText(holder.tvSchoolPhoneNumber, items.get(position).getPhoneNumber(), false);
        bindCodeText(holder.tvStandardCode, items.get(position).getStandardCode(), true);
        // The position is stored on the button and read back on click to find the row's item.
        holder.ibMoveInfo.setTag(position);
        holder.ibMoveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<SearchSchoolItem> schoolItems  = new ArrayList<SearchSchoolItem>();
                schoolItems.add(items.get(position));
                ItemSchoolSearchHistory itemSchool = AppUtils.getSavedSchoolItem();
                SearchSchoolItem schoolItem=items.get(position);
                if(itemSchool!=null){
                    // When the history already holds four schools and this one is not among them,
                    // the oldest entry (index 0) is dropped and this school appended, so the size
                    // stays at four. For example, [A,B,C,D] plus E gives [B,C,D,E].
                    if(itemSchool.getListSchoolSearchHistory()!=null&&itemSchool.getListSchoolSearchHistory().size()==4&&!containsSchool(itemSchool.getListSchoolSearchHistory(), schoolItem.getSchoolId())){
                        itemSchool.getListSchoolSearchHistory().remove(0);
                        itemSchool.getListSchoolSearchHistory().add(schoolItem);
                    }else {
                        // Otherwise the school is appended only if absent, so choosing A again
                        // with [A,B] stored leaves [A,B].
                        if(!containsSchool(itemSchool.getListSchoolSearchHistory(), schoolItem.getSchoolId()))
                        itemSchool.getListSchoolSearchHistory().add(schoolItem);
                    }
                }else {
                    // With no saved history, a new one is started with just this school.
                    itemSchool =new ItemSchoolSearchHistory(schoolItems);
                }
                // The whole history is saved before the profile screen opens.
                AppUtils.savePreferenceString("SCHOOL_ITEM",new Gson().toJson(itemSchool));
                int pos = (int) v.getTag();
                SearchSchoolItem model = items.get(pos);
                ProfileSchoolActivity.start(context, model);
            }
        });
        holder.btnSeeTeacher.setTag(position);
        holder.btnSeeTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                SearchSchoolItem item = items.get(pos);
                // isStudent=false here and true on the student button; isSeeList is true for both.
                listener.onSeeListClick(false, true, item.getDistrict_id(), item.getSchoolId());
            }
        });
        holder.btnSeeStudent.setTag(position);
        holder.btnSeeStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                SearchSchoolItem item = items.get(pos);
                listener.onSeeListClick(true, true, item.getDistrict_id(), item.getSchoolId());
            }
        });
    }

    @Override
    public ListSchoolSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_school, parent, false);

        return new ListSchoolSearchViewHolder(view);
    }

    public interface OnSeeListClickListener {
        void onSeeListClick(boolean isStudent, boolean isSeeList, String districtId, String schoolId);
    }

}

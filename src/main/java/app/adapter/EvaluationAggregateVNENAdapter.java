/*
 * Shows per-student evaluation results as an expandable list: each group is a student and each
 * child is one evaluated field of that student. setItems keeps two copies: allItems as the full
 * set and items as what is shown. filterByName rebuilds items from allItems. Child binding formats
 * the value, picks its text color from categoryOrder, styles the last child of each group as the
 * card's bottom, and sends taps on editable fields to the callback. getChildItemViewType supplies
 * the viewType that onCreateChildViewHolder uses to choose the child layout.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.listener.StudentScoreCallback;
import app.util.AppUtils;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.ui.adapter.viewholder.EvaluationAggregateVNENChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAggregateVNENAdapter extends AbstractExpandableItemAdapter<ScoreGroupViewHolder, EvaluationAggregateVNENChildViewHolder> {
    private StudentScoreCallback listener;
    /**
     * items is what the list shows; allItems is the unfiltered set that filterByName draws from.
     */
    private List<ScoreListEvaluationGeneralDataVNEN> items = new ArrayList<>();
    private List<ScoreListEvaluationGeneralDataVNEN> allItems;

    public EvaluationAggregateVNENAdapter(StudentScoreCallback listener) {
        this.listener = listener;
    }

    private void onChildClick(final boolean isEditable, final int position, final int section, final Student student, final ListFieldsScoreListEvaluationDataVNEN field, final View view) {
        if (listener != null && isEditable) {
            listener.onScoreChanged(position, section, student, field);
        }
    }

    private void onGroupClick(final Student student, final View view) {
        // A group tap reports only the student; editability plays no part here.
        listener.onStudentSelected(student);
    }

    @Override
    public long getChildId(int position, int section) {
        // The child id is the field's index inside its group.
        return section;
    }

    @Override
    public int getGroupCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ListFieldsScoreListEvaluationDataVNEN> listFields = items.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs();

        if (listFields != null) {
            return listFields.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int position) {
        // Group ids are student ids, so a student keeps the same id whatever filtering does to its
        // position.
        return items.get(position).getStudentId();
    }

    /**
     * Clears only the adapter's own copies, since setItems builds fresh lists instead of keeping
     * the caller's.
     */
    public void clearItems() {
        if (allItems != null) {
            allItems.clear();
        }
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindGroupViewHolder(ScoreGroupViewHolder holder, int position, int categoryOrder) {
        ScoreListEvaluationGeneralDataVNEN student = items.get(position);
        holder.image.setVisibility(View.GONE);
        int index = position + 1;
        holder.textGroup.setText(String.format("%d. %s", index, student.getStudentName()));

        // The callback receives a new Student built from name and id, not the row model itself.
        final Student studentClick = new Student(student.getStudentName(), student.getStudentId());
        holder.itemView.setOnClickListener(view -> {
            onGroupClick(studentClick, view);
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ScoreGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false means a tap on a group never expands or collapses it, so group taps
        // reach only the click listener.
        return false;
    }

    /**
     * Rebuilds items from allItems. Empty text restores everyone. Otherwise it keeps students
     * whose lowercased name contains the lowercased text, so "an" matches both "Lan" and "An". If
     * called before setItems, it leaves an empty list.
     */
    public void filterByName(final String text) {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        if (allItems == null) {
            allItems = new ArrayList<>();
        }

        if (text.isEmpty()) {
            items.addAll(allItems);
        } else {
            String newText = text.toLowerCase();
            for (ScoreListEvaluationGeneralDataVNEN item : allItems) {
                if (item.getStudentName().toLowerCase().contains(newText)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public ListFieldsScoreListEvaluationDataVNEN getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition);
    }

    @Override
    public void onBindChildViewHolder(EvaluationAggregateVNENChildViewHolder holder, final int position, final int section, final int categoryOrder) {

        final ScoreListEvaluationGeneralDataVNEN scoreItem = items.get(position);
        final ListFieldsScoreListEvaluationDataVNEN scoreChild = scoreItem.getListFieldsScoreListEvaluationDataVNENs().get(section);
        final Student student = new Student(scoreItem.getStudentName(), scoreItem.getStudentId());

        // Fields flagged editable, and every field in category 4 or 5, forward taps to the
        // callback.
        boolean isEditable = scoreChild.isFieldEdit() || categoryOrder == 4 || categoryOrder == 5;

        holder.textFieldName.setText(scoreChild.getFieldName());

        final Context context = holder.itemView.getContext();
        String value = scoreChild.getFieldValue();
        String displayValue = value;
        // 0 is only a starting value; every branch that applies a color assigns a resource first.
        int color = 0;
        // Strips a trailing ".0", so "8.0" shows as "8" and "7.5" is unchanged. A null value shows
        // as empty text.
        if (!TextUtils.isEmpty(value) && value.endsWith(".0")) {
            displayValue = value.substring(0, value.length() - 2);
        } else if (value == null) {
            displayValue = "";
        }

        holder.textFieldValue.setText(displayValue);

        // doi mau diem thap hon 5
        if (value != null) {
            // "CN" (trimmed) is red in every category, and this is checked before the switch.
            if (value.trim().equals("CN")) {
                color = R.color.red;
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, color));
            } else {
                switch (categoryOrder) {
                    case 1:
                    case 3:
                        color = R.color.evaluation_detail_th_nx;

                        // In categories 1 and 3, the marks CN, CĐ, C and CHT turn red, and any
                        // other value keeps the normal color.
                        if (!TextUtils.isEmpty(value) && (value.trim().equals("CN") || value.trim().equals("CĐ") || value.trim().equals("C") || value.trim().equals("CHT"))) {
                            color = R.color.red;
                        }
                        holder.textFieldValue.setTextColor(ContextCompat.getColor(context, color));
                        break;
                    case 2:
                        // Category 2 colors by number: "4.5" is red and "5" is normal. Non-numbers
                        // map "CĐ" to 0, which is red, while "Đ" and anything else map to 6, which
                        // is normal.
                        double valueDouble;
                        try {
                            valueDouble = Double.parseDouble(value);
                        } catch (NumberFormatException n) {
                            if (value.trim().equals("Đ")) {
                                valueDouble = 6;
                            } else if (value.trim().equals("CĐ")) {
                                valueDouble = 0;
                            } else {
                                valueDouble = 6;
                            }
                            n.getMessage();
                            n.getCause();
                        }
                        color = R.color.evaluation_detail_th_nx;

                        if (!TextUtils.isEmpty(value) && valueDouble < 5) {
                            color = R.color.red;
                        }
                        holder.textFieldValue.setTextColor(ContextCompat.getColor(context, color));
                        break;
                    case 5:
                        // this field type is hidden
                        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.height = 0;
                        holder.itemView.setLayoutParams(param);
                        holder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        color = R.color.evaluation_detail_th_nx;
                        holder.textFieldValue.setTextColor(ContextCompat.getColor(context, color));
                        break;
                }
            }
        }

        if (holder.rootView != null) {
            ViewGroup.MarginLayoutParams rawRootParams;
            // Index of the group's last child, e.g. 4 fields gives 3.
            int countChildOfItem = getChildCount(position) - 1; // get count child of item position
            if (section == countChildOfItem) { // last item child
                // The last child gets the card's closing background, no underline and a 5dp bottom
                // margin before the next student. Other children are reset to white, an underline
                // and zero margin, because holders are recycled.
                holder.rootView.setBackgroundResource(R.drawable.custom_final_item_score_general);
                holder.underLines.setVisibility(View.GONE);
                // The cast relies on rootView's layout params being RecyclerView.LayoutParams.
                rawRootParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
                rawRootParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            } else {
                holder.rootView.setBackgroundResource(0);
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.underLines.setVisibility(View.VISIBLE);
                rawRootParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
                rawRootParams.setMargins(0, 0, 0, 0);
            }
            holder.rootView.setLayoutParams(rawRootParams);
        }

        // Position, section and the editable flag are captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            onChildClick(isEditable, position, section, student, scoreChild, view);
        });
    }

    public void setItems(List<ScoreListEvaluationGeneralDataVNEN> list) {

        // Two fresh copies, so filtering never changes the caller's list or the full set.
        items = new ArrayList<>();
        items.addAll(list);

        allItems = new ArrayList<>();
        allItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Fields coded "DG" or "DGCN" always get view type 1; every other field uses its own field
        // type.
        if (items.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition).getFieldCode().equals("DG")
        || items.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition).getFieldCode().equals("DGCN")) {
            return 1;
        }
        return items.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition).getFieldType();
    }

    @Override
    public ScoreGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_aggregate_group, parent, false);
        return new ScoreGroupViewHolder(itemView);
    }

    @Override
    public EvaluationAggregateVNENChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // grade 1 schools also use the layout without text for view type 3
        String SCHOOL_STATE = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        boolean isContinue;
        if (SCHOOL_STATE.equalsIgnoreCase(String.valueOf(1))) {
            // When true, the standard score layout is used. Types 1 and 2 always get the no-text
            // layout. Type 3 gets it only when the grade preference equals "1" ignoring case, e.g.
            // type 3 gets the no-text layout at a grade "1" school and the standard one elsewhere.
            isContinue = viewType != 2 && viewType != 1 && viewType != 3;
        } else {
            isContinue = viewType != 2 && viewType != 1;
        }
        View itemView;
        if (!isContinue) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evalution_list_detail_grade1_child_no_text, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_list_vnen_child, parent, false);
        }
        return new EvaluationAggregateVNENChildViewHolder(itemView);
    }

    /**
     * Redraws all rows without touching items or allItems.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}

/*
 * Lists students as groups and their evaluation fields as children of an expandable list, with a
 * name filter over the groups. setItems keeps two lists: the unfiltered fullList and the
 * displayedItems that are actually bound. filterByName rebuilds displayedItems from fullList, and
 * every position-based method indexes displayedItems. Each child's field type is its view type,
 * which picks the layout, the colour rule and whether the row is hidden. Clicks on a student row,
 * or on an editable field row, go to the callback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.ui.adapter.viewholder.EvaluationAggregateChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreGroupViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.listener.StudentScoreCallback;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAggregateAdapter extends AbstractExpandableItemAdapter<ScoreGroupViewHolder, EvaluationAggregateChildViewHolder> {

    private StudentScoreCallback listener;
    /**
     * Unfiltered source; it stays null until setItems or filterByName creates it.
     */
    private List<ScoreListEvaluationGeneralDataVNEN> fullList;
    /**
     * Positions passed to every bind, count and id method refer to this list.
     */
    private List<ScoreListEvaluationGeneralDataVNEN> displayedItems = new ArrayList<>();

    public EvaluationAggregateAdapter(StudentScoreCallback listener) {
        this.listener = listener;
    }

    /**
     * Clicks on fields that are not editable, or made while no listener is set, are dropped.
     */
    private void onFieldClick(boolean isEnable, int position, int fieldPos, Student student, ListFieldsScoreListEvaluationDataVNEN field, View v) {
        if (listener != null && isEnable) {
            listener.onScoreChanged(position, fieldPos, student, field);
        }
    }

    private void onStudentClick(Student student, View v) {
        listener.onStudentSelected(student);
    }

    @Override
    public int getGroupCount() {
        return displayedItems != null ? displayedItems.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A student whose field list is null shows no child rows.
        List<ListFieldsScoreListEvaluationDataVNEN> listFieldsScore = displayedItems.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs();
        return listFieldsScore != null ? listFieldsScore.size() : 0;
    }

    public void clear() {
        if (fullList != null) {
            fullList.clear();
        }
        if (displayedItems != null) {
            displayedItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * query must be non-null. Matching is a case-insensitive substring test on the student name,
     * lowercased in the default locale, so "AN" keeps any name containing "an". An empty query
     * restores every student.
     */
    public void filterByName(String query) {
        if (displayedItems != null) {
            displayedItems.clear();
        } else {
            displayedItems = new ArrayList<>();
        }
        if (fullList == null) {
            fullList = new ArrayList<>();
        }

        // Chuỗi rỗng thì trả về list đầy đủ
        if (query.isEmpty()) {
            displayedItems.addAll(fullList);
            notifyDataSetChanged();
            return;
        }

        String lowerCaseQuery = query.toLowerCase();
        for (ScoreListEvaluationGeneralDataVNEN score : fullList) {
            // So sánh lowercase và lọc
            if (score.getStudentName().toLowerCase().contains(lowerCaseQuery)) {
                displayedItems.add(score);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions are those of the filtered view, not of fullList.
     */
    public ListFieldsScoreListEvaluationDataVNEN getField(int groupPosition, int childPosition) {
        return displayedItems.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition);
    }
    /**
     * Returns the unfiltered list itself, so a filter never hides students from the caller, and
     * changes the caller makes to it affect the adapter's source.
     */
    public List<ScoreListEvaluationGeneralDataVNEN> getAllItems() {
        return fullList;
    }
    @Override
    public long getGroupId(int groupPosition) {
        // The student id gives each group the same id whether or not a filter is applied; child
        // ids are only their index, so they are unique within a group only.
        return displayedItems.get(groupPosition).getStudentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public void onBindChildViewHolder(EvaluationAggregateChildViewHolder holder, int position, int subPosition, int type) {
        ScoreListEvaluationGeneralDataVNEN score = displayedItems.get(position);
        ListFieldsScoreListEvaluationDataVNEN field = score.getListFieldsScoreListEvaluationDataVNENs().get(subPosition);
        Student student = new Student(score.getStudentName(), score.getStudentId());
        // Fields of type 4 and 5 are clickable even when they are not marked editable.
        boolean isEnable = field.isFieldEdit() || type == 4 || type == 5;
        holder.textFieldName.setText(field.getFieldName());
        Context context = holder.itemView.getContext();
        String textValue = field.getFieldValue();
        String replace = "";
        // A trailing ".0" is cut so that whole numbers read as integers: "8.0" becomes "8", while
        // "8.50" and "8" stay as they are. A null value shows as empty.
        if (!TextUtils.isEmpty(textValue) && textValue.endsWith(".0")) {
            replace = textValue.substring(0, textValue.length() - 2);
        } else {
            if (textValue != null) {
                replace = textValue;
            }
        }
        holder.textFieldValue.setText(replace);
        // Colour rule by field type: types 1 and 3 turn red for one of three trimmed codes, type 2
        // turns red below 5, and type 4 and all other types use the normal colour.
        switch (type) {
            case 1:
            case 3: {
                if (textValue != null) {
                    holder.textFieldValue.setTextColor(ContextCompat.getColor(context, !TextUtils.isEmpty(textValue) && (textValue.trim().equals("C\u0110") || textValue.trim().equals("C") || textValue.trim().equals("CHT")) ? R.color.red : R.color.evaluation_detail_th_nx));
                }
                break;
            }
            case 2: {
                double score2;
                try {
                    // An empty, null or non-numeric value falls back to 6, which is not below 5,
                    // so it keeps the normal colour: "4.5" is red, while "5" and "abc" are not.
                    score2 = Double.parseDouble(textValue);
                } catch (NumberFormatException | NullPointerException e) {
                    e.getMessage();
                    e.getCause();
                    score2 = 6;
                }
                if (!TextUtils.isEmpty(textValue) && score2 < 5) {
                    holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.evaluation_detail_th_nx));
                }
                break;
            }
            case 5: {
                // this row type is collapsed and hidden
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The zero height and GONE are applied only when the bound type is 5; since the
                // type is also the view type, these holders are kept for type 5 rows.
                lp.height = 0;
                holder.itemView.setLayoutParams(lp);
                holder.itemView.setVisibility(View.GONE);
                break;
            }
            default:
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.evaluation_detail_th_nx));
                break;
        }
        // The click carries the group and child positions from bind time, together with a new
        // Student built from the group's name and id.
        holder.itemView.setOnClickListener(view -> onFieldClick(isEnable, position, subPosition, student, field, view));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindGroupViewHolder(ScoreGroupViewHolder holder, int position, int type) {
        ScoreListEvaluationGeneralDataVNEN score = displayedItems.get(position);
        // Numbering follows the displayed position, so it restarts from 1 in a filtered list.
        String studentName = String.format("%d. %s", position + 1, score.getStudentName());
        holder.textGroup.setText(studentName);
        Student student = new Student(score.getStudentName(), score.getStudentId());
        holder.itemView.setOnClickListener(view -> onStudentClick(student, view));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ScoreGroupViewHolder holder, int position, int subPosition, int flatPosition, boolean isSelected) {
        // Returning false means touching a group never toggles it; the group's click listener
        // opens the student instead.
        return false;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return displayedItems.get(groupPosition).getListFieldsScoreListEvaluationDataVNENs().get(childPosition).getFieldType();
    }

    @Override
    public EvaluationAggregateChildViewHolder onCreateChildViewHolder(ViewGroup view, int type) {
        // The school grade preference is read for each new holder. With grade "1", types 1 to 3
        // get the layout without a text field; otherwise only types 1 and 2 do, so type 3 gets the
        // other layout.
        String codeGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        boolean isGrade1 = codeGrade.equalsIgnoreCase(String.valueOf(1));
        boolean isNoTextChild = (isGrade1 && (type == 1 || type == 2 || type == 3)
                || !isGrade1 && (type == 1 || type == 2));
        int layoutId = isNoTextChild ? R.layout.item_evalution_list_detail_grade1_child_no_text : R.layout.item_score_list_grade1_child;
        return new EvaluationAggregateChildViewHolder(LayoutInflater.from(view.getContext()).inflate(layoutId, view, false));
    }

    @Override
    public ScoreGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ScoreGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_aggregate_group, parent, false));
    }

    /**
     * Both lists are fresh copies of items, so later changes to the caller's list do not reach the
     * adapter, and any previous filter is dropped until filterByName runs again.
     */
    public void setItems(List<ScoreListEvaluationGeneralDataVNEN> items) {
        this.displayedItems = new ArrayList<>();
        displayedItems.addAll(items);

        this.fullList = new ArrayList<>();
        fullList.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Empties the list before a new load; same as clear.
     */
    public void reset() {
        clear();
    }
}

/*
 * Shows each student's evaluation fields as an expandable list, with one group per student and one
 * child row per field, built on the advrecyclerview expandable adapter. setData keeps two copies
 * of the data: allItems is the full set and visibleItems is what is shown. filterByStudentName
 * rebuilds visibleItems from allItems, and every position-based callback reads visibleItems. Child
 * rows get their layout and colour from the field type. Tapping an editable field reports the
 * student, the field and both positions to the ScoreEntryCallback.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreDetailChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.listener.ScoreEntryCallback;

public class ScoreDetailExpandableAdapter
        extends AbstractExpandableItemAdapter<ScoreGroupViewHolder, ScoreDetailChildViewHolder> {

    private ScoreEntryCallback fieldEditListener;
    private List<ScoreListEvaluationDataVNEN> allItems;
    /**
     * Starts empty so the counts are 0 before setData. Every groupPosition argument indexes this
     * list, not allItems.
     */
    private List<ScoreListEvaluationDataVNEN> visibleItems = new ArrayList<>();

    public ScoreDetailExpandableAdapter(ScoreEntryCallback fieldEditListener) {
        this.fieldEditListener = fieldEditListener;
    }

    /**
     * Taps on fields whose isFieldEdit is false are ignored; these are the same fields for which
     * onBindChildViewHolder hides the edit icon.
     */
    private void onChildClicked(ListFieldsScoreListEvaluationDataVNEN field, int groupPosition, int childPosition, Student student, View view) {
        if (fieldEditListener != null && field.isFieldEdit()) {
            fieldEditListener.onScoreEntered(groupPosition, childPosition, student, field);
        }
    }

    @Override
    public int getGroupCount() {
        return visibleItems != null ? visibleItems.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ListFieldsScoreListEvaluationDataVNEN> fields = visibleItems.get(groupPosition).getListFieldsScoreListEvalutionDataVNENs();
        return fields != null ? fields.size() : 0;
    }

    /**
     * Clears both lists in place, so a later filter starts from nothing until setData runs again.
     */
    public void clearData() {
        if (allItems != null) {
            allItems.clear();
        }
        if (visibleItems != null) {
            visibleItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps students whose name contains the query as a substring, ignoring case with the default
     * locale. For example, the query "AN" keeps any name containing "an". An empty or null query
     * restores every student. Student names must not be null here.
     */
    public void filterByStudentName(String query) {
        if (visibleItems != null) {
            visibleItems.clear();
        } else {
            visibleItems = new ArrayList<>();
        }
        if (allItems == null) {
            allItems = new ArrayList<>();
        }

        if (TextUtils.isEmpty(query)) {
            visibleItems.addAll(allItems);
        } else {
            String lowerQuery = query.toLowerCase();

            for (ScoreListEvaluationDataVNEN student : allItems) {
                if (student.getStudentname().toLowerCase().contains(lowerQuery)) {
                    visibleItems.add(student);
                }
            }
        }

        notifyDataSetChanged();
    }

    public ListFieldsScoreListEvaluationDataVNEN getChildItem(int groupPosition, int childPosition) {
        return visibleItems.get(groupPosition).getListFieldsScoreListEvalutionDataVNENs().get(childPosition);
    }

    @Override
    public void onBindChildViewHolder(ScoreDetailChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Reset first because holders are recycled; the final visibility is set further down.
        holder.image.setVisibility(View.INVISIBLE);
        ScoreListEvaluationDataVNEN group = visibleItems.get(groupPosition);
        ListFieldsScoreListEvaluationDataVNEN field = group.getListFieldsScoreListEvalutionDataVNENs().get(childPosition);
        // The Student is built at bind time so that the click lambda carries this group's name and
        // id.
        Student student = new Student(group.getStudentname(), group.getStudentid());
        String fieldValue = field.getFieldValue() != null ? field.getFieldValue() : "";
        holder.textFieldName.setText(field.getFieldName() != null ? field.getFieldName() : "");
        String value = field.getFieldValue() != null ? field.getFieldValue() : "";
        // Drops a trailing ".0" for display only: "7.0" shows as "7" while "7.5" stays as it is.
        // The colouring below still checks the unchanged fieldValue.
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }

        holder.textFieldValue.setText(value != null ? value : "");
        holder.image.setVisibility(field.isFieldEdit() ? View.VISIBLE : View.INVISIBLE);
        Context context = holder.itemView.getContext();
        // Type 1 fields hold text codes. Exactly the three codes listed turn red; any other value,
        // including empty, uses the ok colour.
        if (viewType == 1) {
            if (TextUtils.isEmpty(fieldValue) || (!fieldValue.equals("C\u0110") && !fieldValue.equals("C") && !fieldValue.equals("CHT"))) {
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.scoreOk));
            } else {
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        }

        // Type 2 fields hold numbers. A value below 5.0, such as "4.5", turns red; an empty value
        // or anything from 5.0 up uses the ok colour. Any non-empty value must parse as a double.
        if (viewType == 2) {
            if (!TextUtils.isEmpty(fieldValue) && Double.parseDouble(fieldValue) < 5.0) {
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.textFieldValue.setTextColor(ContextCompat.getColor(context, R.color.scoreOk));
            }
        }

        holder.itemView.setOnClickListener(view -> onChildClicked(field, groupPosition, childPosition, student, view));
    }

    @Override
    public void onBindGroupViewHolder(ScoreGroupViewHolder holder, int groupPosition, int flatPosition) {
        ScoreListEvaluationDataVNEN item = visibleItems.get(groupPosition);
        holder.textGroup.setText(item.getStudentname());
        int expandState = holder.getExpandStateFlags();

        // Toggle the expand/collapse icon based on the state flags
        if ((expandState & 0x80000000) != 0) {
            // Flag 4 set gives the minus icon and clear gives the plus icon. When the outer bit
            // test fails, the holder keeps its previous drawable.
            if ((expandState & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ScoreGroupViewHolder holder, int groupPosition, int childPosition, int flatPosition, boolean isExpanded) {
        // Every group expands or collapses when tapped.
        return true;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The student id is the group's stable id, so ids are expected to be unique per student.
        return visibleItems.get(groupPosition).getStudentid();
    }

    @Override
    public ScoreDetailChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Types 1 and 2 use the no-text layout, and every other type uses the regular child
        // layout.
        if (viewType != 2 && viewType != 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_evalution_list_detail_child, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_evalution_list_detail_child_no_text, parent, false);
        }

        return new ScoreDetailChildViewHolder(itemView);
    }

    @Override
    public ScoreGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_score_list_group, parent, false);
        return new ScoreGroupViewHolder(itemView);
    }

    /**
     * Copies into two new lists, so filtering never changes the caller's list and clearData does
     * not empty it.
     */
    public void setData(List<ScoreListEvaluationDataVNEN> data) {
        visibleItems = new ArrayList<>();
        visibleItems.addAll(data);
        allItems = new ArrayList<>();
        allItems.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // The field's own type drives both the layout choice and the value colouring.
        return visibleItems.get(groupPosition)
                .getListFieldsScoreListEvalutionDataVNENs()
                .get(childPosition)
                .getFieldType();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only unique within a single group; groups are told apart by getGroupId.
        return childPosition;
    }
}

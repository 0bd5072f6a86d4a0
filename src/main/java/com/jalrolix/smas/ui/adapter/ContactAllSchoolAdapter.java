/*
 * Lists grades, each with a checkbox and a nested row per class, and keeps grade and class checked
 * states in step. Each ViewHolder rebuilds its class views on every bind and passes itself to them
 * as the AllSchoolView.OnCheckChangedListener, so class taps come back to onItemChecked. Grade
 * changes reach the OnGradeCheckedListener with the adapter position. The holder's updating flag
 * must be set while bind runs, so that programmatic setChecked calls do not echo back as user
 * actions. Classes with zero students are never checked or unchecked in bulk and do not count when
 * deciding whether a grade is fully checked.
 */
package com.jalrolix.smas.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.ui.custom.AllSchoolView;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ContactAllSchoolAdapter extends RecyclerView.Adapter<ContactAllSchoolAdapter.ViewHolder> {
    private List<GradleItem> items = new ArrayList<>();

    private OnGradeCheckedListener listener;

    public ContactAllSchoolAdapter(OnGradeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list can be null after setItems(null), so a null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Checks or unchecks every grade and every class with students, then redraws all rows. A class
     * with zero students keeps whatever state it had.
     */
    public void setAllChecked(boolean checked) {
        for (GradleItem gradleItem : items) {
            gradleItem.setChecked(checked);
            for (ClassItem classItem : gradleItem.getClassItems()) {
                if (classItem.getNumStudents() > 0)
                    classItem.setChecked(checked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. The holders change the same GradleItem and ClassItem objects, so
     * callers read the current selections here.
     */
    public List<GradleItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_all_school_adapter, parent, false);
        return new ViewHolder(view, listener);
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up here.
     */
    public void setItems(List<GradleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The elements are copied into a fresh list, so later adds or removes on the caller's list do
     * not change the adapter. The items themselves are still shared.
     */
    public void replaceItems(List<GradleItem> gradeItems) {
        items = new ArrayList<>();
        items.addAll(gradeItems);
        notifyDataSetChanged();
    }

    public interface OnGradeCheckedListener {
        void onGradeChecked(int position, GradleItem gradeItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements AllSchoolView.OnCheckChangedListener {
        @BindView(R.id.tvGradleName)
        TextView textViewName;
        @BindView(R.id.cbselect)
        CheckBox cbSelect;
        @BindView(R.id.llListClass)
        LinearLayout llListClass;

        private GradleItem gradeItem;
        private boolean updating;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View view, OnGradeCheckedListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // RecyclerView does not put a non-recyclable holder back in its pool.
            setIsRecyclable(false);
            // Writes the given listener into the adapter's field. onCreateViewHolder passes the
            // adapter's own listener, so the value does not change.
            ContactAllSchoolAdapter.this.listener = listener;

            cbSelect.setOnCheckedChangeListener((buttonView1, isChecked) -> onGradeCheckedChanged(buttonView1, isChecked));
            cbSelect.setOnTouchListener((v, event) -> onTouch(v, event));
        }

        /**
         * Sets the grade model, the model of each class with students, and all class row views to
         * the same state.
         */
        private void setGradeChecked(boolean checked) {
            gradeItem.setChecked(checked);
            for (ClassItem classItem : gradeItem.getClassItems()) {
                if (classItem.getNumStudents() > 0)
                    classItem.setChecked(checked);
            }

            setClassViewsChecked(checked);
        }

        /**
         * Decides whether the grade checkbox is enabled. A grade whose classes all have zero
         * students, or that has no classes, cannot be selected.
         */
        private boolean hasStudents() {
            for (ClassItem classItem : gradeItem.getClassItems()) {
                if (classItem.getNumStudents() > 0)
                    return true;
            }
            return false;
        }

        /**
         * The listener is reached only when the checkbox state changes outside bind. Taps are
         * consumed in onTouch, so this mainly fires from cbSelect.setChecked in onItemChecked.
         */
        private void onGradeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (updating)
                return;

            ContactAllSchoolAdapter.this.listener.onGradeChecked(getAdapterPosition(), gradeItem);
        }

        /**
         * Returns true on ACTION_UP, which consumes the tap, so the CheckBox does not toggle
         * itself. Instead the models and class views flip to the opposite of the box's current
         * state, and the box catches up when the adapter rebinds.
         */
        private boolean onTouch(View v, MotionEvent event) {
            if (updating)
                return true;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                setGradeChecked(!cbSelect.isChecked());
                return true;
            }

            return false;
        }

        /**
         * Classes with zero students are skipped. A grade with no classes, or none with students,
         * therefore counts as all checked.
         */
        private boolean allClassesChecked() {
            for (ClassItem classItem : gradeItem.getClassItems()) {
                if (classItem.getNumStudents() > 0 && !classItem.isChecked())
                    return false;
            }

            return true;
        }

        private void setClassViewsChecked(boolean checked) {
            if (llListClass == null)
                return;

            int count = llListClass.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = llListClass.getChildAt(i);
                if (view instanceof AllSchoolView)
                    ((AllSchoolView) view).setChecked(checked);
            }
        }

        public void bind(GradleItem gradeItem) {
            updating = true;
            this.gradeItem = gradeItem;

            // For example, a grade named "6" with 3 classes reads "6 - 3 lớp". A null name leaves
            // the label empty.
            textViewName.setText(gradeItem.getGradeName() != null ? gradeItem.getGradeName() + " - " + gradeItem.getClassItems().size() + " lớp" : "");

            cbSelect.setEnabled(hasStudents());
            cbSelect.setChecked(gradeItem.isChecked());

            // Class views are rebuilt from scratch each time, so no stale rows are left from an
            // earlier grade.
            llListClass.removeAllViews();
            for (ClassItem classItem : gradeItem.getClassItems()) {
                AllSchoolView allSchoolView = new AllSchoolView(itemView.getContext().getApplicationContext(), true, this);
                // indexOf gives the first equal element, so equal class items would share the
                // lower index. That index is what onItemChecked later looks up.
                allSchoolView.bindItem(classItem, this.gradeItem.getClassItems().indexOf(classItem));
                llListClass.addView(allSchoolView);
                // Only the last class row drops its divider.
                if (gradeItem.getClassItems().indexOf(classItem) == gradeItem.getClassItems().size() - 1) {
                    allSchoolView.hideDivider();
                }
            }

            updating = false;
        }

        @Override
        public void onItemChecked(int position, boolean isChecked) {
            if (updating)
                return;

            try {
                ClassItem classItem = gradeItem.getClassItems().get(position);

                if (classItem != null)
                    classItem.setChecked(isChecked);

                boolean allChecked = allClassesChecked();

                gradeItem.setChecked(allChecked);

                if (allChecked == cbSelect.isChecked())
                    ContactAllSchoolAdapter.this.listener.onGradeChecked(getAdapterPosition(), gradeItem);
                else
                    cbSelect.setChecked(allChecked);

                // Rebinds every row, which rebuilds the class views from the models just changed.
                ContactAllSchoolAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                AppLogger.logException(ContactAllSchoolAdapter.class.getName(), "onCheckedChanged", e);
            }
        }
    }
}

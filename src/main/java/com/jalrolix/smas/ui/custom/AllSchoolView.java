/*
 * Builds one class row as a vertical LinearLayout inflated from layout_all_school_item. bindItem
 * writes a ClassItem into the row and remembers its position, and the checkbox listener reports
 * that position. setChecked raises the updating flag so that changes made in code never reach the
 * listener.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smasplus.R;

/**
 * One class row under a grade of the whole-school contact list: the class name, its student
 * count and a checkbox. Only a change made by the user is reported to the listener, with the
 * row's position in its grade.
 */
public class AllSchoolView extends LinearLayout {

    private final TextView tvClassName;
    private final TextView tvNumStudents;
    private final CheckBox cbClass;
    private final View divider;
    private final OnCheckChangedListener listener;
    /**
     * Set by bindItem and sent with every reported change, so bindItem must run before the user
     * can tap the box.
     */
    private int position;
    /**
     * True only while setChecked runs. It lets the listener tell a change made in code from a user
     * tap.
     */
    private boolean updating;

    /**
     * @param checkable whether the row shows its checkbox
     */
    public AllSchoolView(Context context, boolean checkable, OnCheckChangedListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_all_school_item, this, true);
        tvClassName = findViewById(R.id.tvClassName);
        tvNumStudents = findViewById(R.id.tvNumStudents);
        cbClass = findViewById(R.id.cbClass);
        divider = findViewById(R.id.divider);
        cbClass.setVisibility(checkable ? VISIBLE : GONE);
        cbClass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Nothing is reported while setChecked is running, or when no listener was given.
            if (!updating && this.listener != null) {
                this.listener.onItemChecked(position, isChecked);
            }
        });
    }

    /**
     * A class without students can't be checked.
     */
    public void bindItem(ClassItem classItem, int position) {
        this.position = position;
        tvClassName.setText(classItem.getClassName());
        tvNumStudents.setText(getContext().getString(R.string.all_school_num_students, classItem.getNumStudents()));
        // A class with zero students gets a disabled box, but its stored checked state is still
        // shown below.
        cbClass.setEnabled(classItem.getNumStudents() > 0);
        // Goes through setChecked, so rebinding a recycled row never fires the listener.
        setChecked(classItem.isChecked());
    }

    /**
     * Sets the box without reporting it, as the caller already knows the new state.
     */
    public void setChecked(boolean checked) {
        updating = true;
        // CheckBox.setChecked calls the change listener synchronously, which is why the flag is
        // raised around this call.
        cbClass.setChecked(checked);
        updating = false;
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public interface OnCheckChangedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}

/*
 * ButterKnife binding for a row holder of the all-school grade list: the constructor looks up the
 * grade label, the grade checkbox and the class container in the inflated row and stores them in
 * the holder's fields. unbind() clears the fields again.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactAllSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactAllSchoolAdapter.ViewHolder target;

    /**
     * Each lookup fails with an exception naming the field if the row layout lacks that id or
     * holds a view of another type.
     */
    public ContactAllSchoolAdapter$ViewHolder_ViewBinding(ContactAllSchoolAdapter.ViewHolder target, View source) {
        this.target = target;
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.tvGradleName, "field 'textViewName'", TextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbselect, "field 'cbSelect'", CheckBox.class);
        target.llListClass = Utils.findRequiredViewAsType(source, R.id.llListClass, "field 'llListClass'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactAllSchoolAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewName = null;
        target.cbSelect = null;
        target.llListClass = null;
    }
}

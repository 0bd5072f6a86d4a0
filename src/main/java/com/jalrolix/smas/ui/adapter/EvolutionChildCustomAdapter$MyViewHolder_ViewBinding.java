/*
 * Connects the three views of an EvolutionChildCustomAdapter row to its MyViewHolder fields and
 * later releases them. The constructor looks each view up by id and casts it to its widget type,
 * and unbind drops the holder reference before nulling the same three fields.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvolutionChildCustomAdapter$MyViewHolder_ViewBinding implements Unbinder
{
    private EvolutionChildCustomAdapter.MyViewHolder target;
    
    /**
     * Every lookup is required, so the inflated row must contain txtname, cb_achieve and
     * cb_un_achieve with these widget types; the quoted field names only appear in the failure
     * message.
     */
    public EvolutionChildCustomAdapter$MyViewHolder_ViewBinding(final EvolutionChildCustomAdapter.MyViewHolder target, final View view) {
        this.target = target;
        target.textViewName = Utils.findRequiredViewAsType(view, R.id.txtname, "field 'textViewName'", TextView.class);
        target.cbAchieve = Utils.findRequiredViewAsType(view, R.id.cb_achieve, "field 'cbAchieve'", CheckBox.class);
        target.cbUnAchieve = Utils.findRequiredViewAsType(view, R.id.cb_un_achieve, "field 'cbUnAchieve'", CheckBox.class);
    }
    
    @Override
    public void unbind() {
        // Clearing target before the fields means a second unbind finds null and throws instead of
        // running twice.
        final EvolutionChildCustomAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.textViewName = null;
        target.cbAchieve = null;
        target.cbUnAchieve = null;
    }
}

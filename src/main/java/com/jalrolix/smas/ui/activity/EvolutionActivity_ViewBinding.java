/*
 * ButterKnife view binding for EvolutionActivity: the constructor finds each required view in the
 * source by id, assigns it to the activity's fields and routes taps on the save icon to
 * saveStudentList. unbind reverses this by clearing the fields and the listener, and it may run
 * only once per binding.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvolutionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private EvolutionActivity target;

    private View imgExtView;

    public EvolutionActivity_ViewBinding(final EvolutionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws an exception naming the field if the layout lacks the id or
        // the view has the wrong type.
        target.mLayoutEvolutionType = Utils.findRequiredViewAsType(source, R.id.layout_evolution_type, "field 'mLayoutEvolutionType'", ViewGroup.class);
        target.mSpinnerEvolutionType = Utils.findRequiredViewAsType(source, R.id.spinner_evolution_type, "field 'mSpinnerEvolutionType'", Spinner.class);
        target.mLayoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'mLayoutOption'", ViewGroup.class);
        target.mSpinnerOption = Utils.findRequiredViewAsType(source, R.id.spinner_option, "field 'mSpinnerOption'", Spinner.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // One lookup serves both the field and the click binding; the view is kept so that unbind
        // can remove its listener.
        View view = Utils.findRequiredView(source, R.id.imgExt, "field 'mImageSendMessageList' and method 'saveStudentList'");
        target.mImageSendMessageList = Utils.castView(view, R.id.imgExt, "field 'mImageSendMessageList'", ImageView.class);
        imgExtView = view;
        // Debouncing drops rapid repeated taps, so one burst of taps opens a single save
        // confirmation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveStudentList();
            }
        });
         target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", EditText.class);
         target.achieveAll = Utils.findRequiredViewAsType(source, R.id.label_achieve, "field 'achieveAll'", CircleImageView.class);
         target.unAchieveAll = Utils.findRequiredViewAsType(source, R.id.label_un_achieve, "field 'unAchieveAll'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        EvolutionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mLayoutEvolutionType = null;
        target.mSpinnerEvolutionType = null;
        target.mLayoutOption = null;
        target.mSpinnerOption = null;
        target.mRecycler = null;
        target.mImageSendMessageList = null;
        target.searchView = null;
        target.achieveAll = null;
        target.unAchieveAll = null;

        // Removing the listener stops later taps from reaching the activity after unbinding.
        imgExtView.setOnClickListener(null);
        imgExtView = null;

        // Base-class bindings are cleared last.
        super.unbind();
    }
}

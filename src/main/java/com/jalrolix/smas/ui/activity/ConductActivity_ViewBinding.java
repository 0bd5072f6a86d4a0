/*
 * Binds the conduct screen's views to fields on ConductActivity and routes clicks on four views to
 * its handlers. The constructor looks up each view by id. ButterKnife's required-view lookups
 * throw if a view is missing or has the wrong type, and the quoted description is used in that
 * error. Clickable views are also kept in fields here, so that unbind can detach their listeners
 * after nulling every activity field. unbind may run only once; the target is cleared first, and a
 * second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class ConductActivity_ViewBinding implements Unbinder {
    private ConductActivity target;
    /**
     * These four views are held only so their click listeners can be removed in unbind; ctlTop and
     * imgBack have no field on the activity.
     */
    private View markAllView;
    private View actionMoreView;
    private View imgBackView;
    private View ctlTopView;

    public ConductActivity_ViewBinding(ConductActivity target, View source) {
        this.target = target;

        // The field names do not follow the ids: tvTitle is bound to messageView and tvFilter to
        // title.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.rcvConduct = Utils.findRequiredViewAsType(source, R.id.rcvConduct, "field 'rcvConduct'", RecyclerView.class);
        target.imgMarkAll = Utils.findRequiredViewAsType(source, R.id.imgMarkAll, "field 'imgMarkAll'", AppCompatImageView.class);
        target.tvMarkAll = Utils.findRequiredViewAsType(source, R.id.tvMarkAll, "field 'tvMarkAll'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvFilter'", TextView.class);
        target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
        target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'llMainLayout'", LinearLayout.class);
        View markAll = Utils.findRequiredView(source, R.id.ll_mark_all, "field 'llMarkAll' and method 'markAll'");
        target.llMarkAll = Utils.castView(markAll, R.id.ll_mark_all, "field 'llMarkAll'", LinearLayout.class);
        markAllView = markAll;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a rapid double tap runs markAll once.
        markAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.markAll();
            }
        });
        target.llNotConfigRankConduct = Utils.findRequiredViewAsType(source, R.id.layoutNotConfigRankConduct, "field 'llNotConfigRankConduct'", LinearLayout.class);
        target.llNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.layoutNotFoundPupil, "field 'llNotFoundPupil'", LinearLayout.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'rlData'", RelativeLayout.class);
        target.tvNotConfigRankConduct = Utils.findRequiredViewAsType(source, R.id.tvNotConfigRankConduct, "field 'tvNotConfigRankConduct'", TextView.class);
        target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
        View actionMore = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
        target.actionMore = Utils.castView(actionMore, R.id.actionMore, "field 'actionMore'", AppCompatImageView.class);
        actionMoreView = actionMore;
        // actionMore receives the tapped view, unlike markAll, which takes no argument.
        actionMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionMore(v);
            }
        });
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", LinearLayout.class);
        // imgBack and ctlTop share the activity's onClick(View), so that handler must branch on
        // the view's id to tell them apart.
        View back = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View ctl = Utils.findRequiredView(source, R.id.ctlTop, "method 'onClick'");
        ctlTopView = ctl;
        ctl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * This class implements Unbinder directly and has no base binding, so there is no super.unbind
     * to call.
     */
    @Override
    public void unbind() {
        ConductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvTitle = null;
            target.rcvConduct = null;
            target.imgMarkAll = null;
            target.tvMarkAll = null;
            target.tvFilter = null;
            target.customScoreInput = null;
            target.llMainLayout = null;
            target.llMarkAll = null;
            target.llNotConfigRankConduct = null;
            target.llNotFoundPupil = null;
            target.rlData = null;
            target.tvNotConfigRankConduct = null;
            target.tvNotFoundPupil = null;
            target.actionMore = null;
            target.rootView = null;
            target.skeletonLayer = null;

            // Removing the listeners drops the anonymous listeners that capture the activity, so
            // the views no longer reach it after unbinding.
            markAllView.setOnClickListener(null);
            markAllView = null;
            actionMoreView.setOnClickListener(null);
            actionMoreView = null;
            imgBackView.setOnClickListener(null);
            imgBackView = null;
            ctlTopView.setOnClickListener(null);
            ctlTopView = null;
        }
    }
}

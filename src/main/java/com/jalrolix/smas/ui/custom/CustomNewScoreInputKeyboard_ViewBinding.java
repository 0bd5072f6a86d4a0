/*
 * Connects a CustomNewScoreInputKeyboard to its layout's views. The constructor assigns the
 * keyboard's view fields and gives 29 keys one shared click handler, and unbind undoes both. Each
 * key is kept at a fixed index of clickViews, which unbind walks to remove the listeners. unbind
 * must follow the constructor and works only once; afterwards the keyboard's fields are null and
 * its keys no longer respond.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;
import com.suke.widget.SwitchButton;

/**
 * Fills the keyboard's fields from layout_new_score_input by id and routes every key's click to
 * onItemClicked. Every id is required, so a layout missing any of them fails during binding.
 */
public class CustomNewScoreInputKeyboard_ViewBinding implements Unbinder {
    /**
     * The keyboard being bound. unbind nulls it, so a second unbind is detected and rejected.
     */
    private CustomNewScoreInputKeyboard target;

    /**
     * The clickable keys, kept so unbind can detach their listeners.
     */
    private View[] clickViews;

    public CustomNewScoreInputKeyboard_ViewBinding(final CustomNewScoreInputKeyboard target, View source) {
        this.target = target;

        // Reused for each key: it holds the found view while its field is cast, its slot is stored
        // and its listener is set.
        View view;
        // A single debouncing listener serves every key. ButterKnife's debouncing drops a click
        // that arrives before the previous one has been handled, so a quick double tap reaches
        // onItemClicked once.
        DebouncingOnClickListener onItemClicked = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so onItemClicked tells keys apart by the
                // view it receives.
                target.onItemClicked(p0);
            }
        };
        // Sized for the 29 keys bound below, at indices 0 to 28. Adding a key needs both a larger
        // array and the next free index.
        clickViews = new View[29];
        // Plain fields come first: each is found, type-checked and assigned, with no click
        // listener.
        target.cslTopAction = Utils.findRequiredViewAsType(source, R.id.cslTopAction, "field 'cslTopAction'", View.class);
        target.cslAction = Utils.findRequiredViewAsType(source, R.id.cslAction, "field 'cslAction'", View.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", View.class);
        target.clNumberInput = Utils.findRequiredViewAsType(source, R.id.clNumberInput, "field 'clNumberInput'", View.class);
        target.clRecordVoice = Utils.findRequiredViewAsType(source, R.id.clRecordVoice, "field 'clRecordVoice'", View.class);
        target.clEvaluateInput = Utils.findRequiredViewAsType(source, R.id.clEvaluateInput, "field 'clEvaluateInput'", View.class);
        target.clEvaluatePrimaryInput = Utils.findRequiredViewAsType(source, R.id.clEvaluatePrimaryInput, "field 'clEvaluatePrimaryInput'", View.class);
        target.clEvaluateSecondInput = Utils.findRequiredViewAsType(source, R.id.clEvaluateSecondInput, "field 'clEvaluateSecondInput'", View.class);
        target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.titleTemplate, "field 'titleTemplate'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", View.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", View.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
        target.vBgRecord = Utils.findRequiredViewAsType(source, R.id.vBgRecord, "field 'vBgRecord'", View.class);
        // A click-only key is found and given the listener but not stored on the keyboard, so
        // clickViews holds its only reference here.
        view = Utils.findRequiredView(source, R.id.evaluateT, "method 'onItemClicked'");
        clickViews[0] = view;
        view.setOnClickListener(onItemClicked);
        // A key that is both a field and a click target is found once and then cast to the field's
        // type. Its message names both uses, so a missing id reports the field and the method
        // together.
        view = Utils.findRequiredView(source, R.id.evaluateH, "field 'evaluateH' and method 'onItemClicked'");
        target.evaluateH = Utils.castView(view, R.id.evaluateH, "field 'evaluateH'", View.class);
        clickViews[1] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.evaluateC, "method 'onItemClicked'");
        clickViews[2] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.evaluateD, "field 'evaluateD' and method 'onItemClicked'");
        target.evaluateD = Utils.castView(view, R.id.evaluateD, "field 'evaluateD'", View.class);
        clickViews[3] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.evaluateSecondD, "method 'onItemClicked'");
        clickViews[4] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.evaluateSecondCD, "method 'onItemClicked'");
        clickViews[5] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onItemClicked'");
        clickViews[6] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num0, "method 'onItemClicked'");
        clickViews[7] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num1, "method 'onItemClicked'");
        clickViews[8] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num2, "method 'onItemClicked'");
        clickViews[9] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num3, "method 'onItemClicked'");
        clickViews[10] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num4, "method 'onItemClicked'");
        clickViews[11] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num5, "method 'onItemClicked'");
        clickViews[12] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num6, "method 'onItemClicked'");
        clickViews[13] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num7, "method 'onItemClicked'");
        clickViews[14] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num8, "method 'onItemClicked'");
        clickViews[15] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.num9, "method 'onItemClicked'");
        clickViews[16] = view;
        view.setOnClickListener(onItemClicked);
        // dot is cast to TextView, so a view of another type under this id fails during binding.
        view = Utils.findRequiredView(source, R.id.dot, "field 'dot' and method 'onItemClicked'");
        target.dot = Utils.castView(view, R.id.dot, "field 'dot'", TextView.class);
        clickViews[17] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivDown, "field 'ivDown' and method 'onItemClicked'");
        target.ivDown = Utils.castView(view, R.id.ivDown, "field 'ivDown'", View.class);
        clickViews[18] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivDownTop, "field 'ivDownTop' and method 'onItemClicked'");
        target.ivDownTop = Utils.castView(view, R.id.ivDownTop, "field 'ivDownTop'", View.class);
        clickViews[19] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivUp, "field 'ivUp' and method 'onItemClicked'");
        target.ivUp = Utils.castView(view, R.id.ivUp, "field 'ivUp'", View.class);
        clickViews[20] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivUpTop, "field 'ivUpTop' and method 'onItemClicked'");
        target.ivUpTop = Utils.castView(view, R.id.ivUpTop, "field 'ivUpTop'", View.class);
        clickViews[21] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivNoneTop, "field 'ivNoneTop' and method 'onItemClicked'");
        target.ivNoneTop = Utils.castView(view, R.id.ivNoneTop, "field 'ivNoneTop'", View.class);
        clickViews[22] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivRecord, "method 'onItemClicked'");
        clickViews[23] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.clearNumber, "method 'onItemClicked'");
        clickViews[24] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.evaluateClear, "method 'onItemClicked'");
        clickViews[25] = view;
        view.setOnClickListener(onItemClicked);
        // Both switch keys are cast to ImageView; a view of another type under these ids fails the
        // cast during binding.
        view = Utils.findRequiredView(source, R.id.ivSwitchKeyTop, "field 'ivSwitchKeyTop' and method 'onItemClicked'");
        target.ivSwitchKeyTop = Utils.castView(view, R.id.ivSwitchKeyTop, "field 'ivSwitchKeyTop'", ImageView.class);
        clickViews[26] = view;
        view.setOnClickListener(onItemClicked);
        view = Utils.findRequiredView(source, R.id.ivSwitchKey, "field 'ivSwitchKey' and method 'onItemClicked'");
        target.ivSwitchKey = Utils.castView(view, R.id.ivSwitchKey, "field 'ivSwitchKey'", ImageView.class);
        clickViews[27] = view;
        view.setOnClickListener(onItemClicked);
        // Index 28 is the last slot. Every index from 0 to 28 is filled before the constructor
        // returns, so unbind never meets an empty slot.
        view = Utils.findRequiredView(source, R.id.ivClearVoiceRecord, "method 'onItemClicked'");
        clickViews[28] = view;
        view.setOnClickListener(onItemClicked);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of unbind still reaches the
        // keyboard.
        CustomNewScoreInputKeyboard target = this.target;
        // A second call finds the field already null and throws, instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the keyboard no longer holds these views
        // after unbind.
        target.cslTopAction = null;
        target.cslAction = null;
        target.llAction = null;
        target.clNumberInput = null;
        target.clRecordVoice = null;
        target.clEvaluateInput = null;
        target.clEvaluatePrimaryInput = null;
        target.clEvaluateSecondInput = null;
        target.titleTemplate = null;
        target.dot = null;
        target.tvResult = null;
        target.ivSwitchKey = null;
        target.ivSwitchKeyTop = null;
        target.ivNoneTop = null;
        target.ivUp = null;
        target.ivDown = null;
        target.ivUpTop = null;
        target.ivDownTop = null;
        target.ivSave = null;
        target.evaluateD = null;
        target.evaluateH = null;
        target.tvSwitch = null;
        target.switchButton = null;
        target.vBgRecord = null;

        // Listeners are removed through the stored array, because click-only keys have no keyboard
        // field through which to reach them.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Cleared last. The target check above stops a repeat call before this loop could run on a
        // null array.
        clickViews = null;
    }
}

/*
 * Edits the teaching aid of the lesson held by the host, as one input page. onResume fills the
 * switch, fields and radio group from the lesson and then attaches listeners. After that, valid
 * edits call process, which writes a new TeachingAid, or null when the switch is off, back through
 * host.setLesson. The host's done button validates this page and either finishes or moves the
 * pager.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseInputFragment;

import butterknife.BindView;

import com.jalrolix.smas.model.TeachingAid;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

public class TeachingScheduleInputTeachingAidFragment extends BaseInputFragment {

    @BindView(R.id.switchTeachingAid)
    Switch switchTeachingAid;
    @BindView(R.id.inputTeachingAidName)
    EditText inputTeachingAidName;
    @BindView(R.id.inputTeachingAidQuantity)
    EditText inputTeachingAidQuantity;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbAvailable)
    RadioButton rbAvailable;
    @BindView(R.id.rbSelfMade)
    RadioButton rbSelfMade;
    @BindView(R.id.tvTeachingAidNameError)
    TextView tvTeachingAidNameError;
    @BindView(R.id.tvTeachingAidQuantityError)
    TextView tvTeachingAidQuantityError;

    private void setupTextListeners() {
        // Focusing a field hides its error label; typing then revalidates the field and stores the
        // result.
        inputTeachingAidName.setOnFocusChangeListener(this::onNameFocusChanged);
        inputTeachingAidName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A valid edit is stored at once, so the lesson always holds the latest complete
                // input.
                if (validateTeachingAid()) {
                    process();
                }
            }
        });

        inputTeachingAidQuantity.setOnFocusChangeListener(this::onQuantityFocusChanged);
        inputTeachingAidQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (validateTeachingAid()) {
                    process();
                }
            }
        });
    }

    private void setupRadioListener() {
        radioGroup.setOnCheckedChangeListener(this::onClassifyChecked);
    }

    private void setupSwitchListener() {
        switchTeachingAid.setOnCheckedChangeListener(this::onSwitchToggled);
    }

    private void onNameFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            tvTeachingAidNameError.setVisibility(View.GONE);
        }
    }

    private void onQuantityFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            tvTeachingAidQuantityError.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new classification only when both fields have text after trimming, then hides the
     * keyboard opened by the text fields.
     */
    private void onClassifyChecked(RadioGroup radioGroup, int i) {
        if (!inputTeachingAidName.getText().toString().trim().isEmpty()
                && !inputTeachingAidQuantity.getText().toString().trim().isEmpty()) {
            process();
        }
        AppUtils.hideKeyboardForView(requireActivity(), radioGroup);
    }

    /**
     * Enables or disables every input together with the switch.
     */
    private void onSwitchToggled(CompoundButton view, boolean isChecked) {
        inputTeachingAidName.setEnabled(isChecked);
        inputTeachingAidQuantity.setEnabled(isChecked);
        radioGroup.setEnabled(isChecked);
        rbAvailable.setEnabled(isChecked);
        rbSelfMade.setEnabled(isChecked);
        TeachingScheduleLesson lesson;
        // Restores the radio choice from the lesson when the stored classify is non-zero: 1 checks
        // Available, any other non-zero value checks Self-made.
        if (isChecked && (lesson = host.getLesson()) != null && lesson.getTeachingAid() != null
                && lesson.getTeachingAid().getClassify() != 0) {
            radioGroup.check(lesson.getTeachingAid().getClassify() == 1 ?
                    R.id.rbAvailable : R.id.rbSelfMade);
        } else {
            radioGroup.clearCheck();
        }
        // The keyboard is shown only while this page is the visible one.
        if (isChecked && getUserVisibleHint()) {
            inputTeachingAidName.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputTeachingAidName, InputMethodManager.SHOW_IMPLICIT);
        }
        // Turning the switch off always goes through process, which then stores a null aid;
        // turning it on does so only when both fields hold text.
        if (!isChecked || (!inputTeachingAidName.getText().toString().isEmpty()
                && !inputTeachingAidQuantity.getText().toString().isEmpty())) {
            process();
        }
    }

    /**
     * Called by the host's done button: valid input finishes, otherwise the host's pager moves to
     * page index 3.
     */
    private void onDoneClicked(View view) {
        if (validateTeachingAid()) {
            host.finishWithResult();
        } else {
            host.pager.setCurrentItem(3);
        }
    }

    /**
     * An off switch is always valid; with the switch on, each field that is empty after trimming
     * shows its error label and fails. For example, a name of "  " shows the name error and
     * returns false.
     */
    private boolean validateTeachingAid() {
        if (!switchTeachingAid.isChecked()) {
            return true;
        }
        boolean isValid = true;
        if (inputTeachingAidName.getText().toString().trim().isEmpty()) {
            tvTeachingAidNameError.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            tvTeachingAidNameError.setVisibility(View.GONE);
        }

        if (inputTeachingAidQuantity.getText().toString().trim().isEmpty()) {
            tvTeachingAidQuantityError.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            tvTeachingAidQuantityError.setVisibility(View.GONE);
        }
        if (isValid) {
            tvTeachingAidNameError.setVisibility(View.GONE);
            tvTeachingAidQuantityError.setVisibility(View.GONE);
        }
        return isValid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching_schedule_input_teaching_aid;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Takes over the host's done button once the activity exists.
        host.btnDone.setOnClickListener(this::onDoneClicked);
    }

    public void process() {
        TeachingScheduleLesson lesson = host.getLesson();
        // Classify becomes 1 when Available is checked and 2 otherwise, including when no button
        // is checked.
        lesson.setTeachingAid(switchTeachingAid.isChecked() ? new TeachingAid(
                inputTeachingAidName.getText().toString().trim(),
                Integer.parseInt(inputTeachingAidQuantity.getText().toString()),
                radioGroup.getCheckedRadioButtonId() == R.id.rbAvailable ? 1 : 2) : null);
        host.setLesson(lesson);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before setChecked below so the switch change runs onSwitchToggled and updates the
        // controls.
        setupSwitchListener();
        TeachingScheduleLesson lesson = host.getLesson();
        if (lesson.getTeachingAid() == null) {
            switchTeachingAid.setChecked(false);
        } else {
            // The fields are filled before the text watchers are added below, so filling them
            // doesn't trigger those watchers.
            inputTeachingAidName.setText(lesson.getTeachingAid().getName());
            inputTeachingAidQuantity.setText(String.valueOf(lesson.getTeachingAid().getQuantity()));
            radioGroup.check(lesson.getTeachingAid().getClassify() == 1 ?
                    R.id.rbAvailable : R.id.rbSelfMade);
            switchTeachingAid.setChecked(true);
        }
        setupTextListeners();
        setupRadioListener();
    }
}

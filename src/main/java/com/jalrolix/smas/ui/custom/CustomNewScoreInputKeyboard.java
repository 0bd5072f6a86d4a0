/*
 * Implements an on-screen score-entry keyboard view that inflates a layout of number, evaluation
 * and voice panels, shows the one matching the current InputType, and reports key presses,
 * dictation results and state changes to one KeyboardListener as KeyAction values. Expanding
 * selects an input type, and applyInputType then swaps panels and starts or stops recording;
 * collapsing through showActions stops speech and clears the type, panel and result line. Two
 * voice paths share the view: a platform SpeechRecognizer driven by startListening and
 * stopRecognition, and a SpeechController from SpeechControllerFactory that is paused while the
 * recognizer records and resumed afterwards. Visibility changes go through setVisibilityDeferred,
 * so they land on a later main-loop pass rather than at once. Record-audio permission is read on
 * each activity start and requested on demand before the voice switch keys take effect.
 */
package com.jalrolix.smas.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.res.StyleableAttrs;

import com.suke.widget.SwitchButton;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.PermissionUtil;

import speech.SpeechController;
import speech.SpeechControllerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * As a LifecycleObserver it gets the hosting activity's start and stop events, but only when the
 * context is an AppCompatActivity, because init registers it only in that case.
 */
public class CustomNewScoreInputKeyboard extends FrameLayout implements LifecycleObserver {

    /**
     * ButterKnife.bind in init fills every bound field below from the inflated child layout, so
     * they are null until the constructor has reached that step.
     */
    @BindView(R.id.cslTopAction)
    View cslTopAction;

    @BindView(R.id.cslAction)
    View cslAction;

    @BindView(R.id.llAction)
    View llAction;

    @BindView(R.id.clNumberInput)
    View clNumberInput;

    @BindView(R.id.clRecordVoice)
    View clRecordVoice;

    @BindView(R.id.clEvaluateInput)
    View clEvaluateInput;

    @BindView(R.id.clEvaluatePrimaryInput)
    View clEvaluatePrimaryInput;

    @BindView(R.id.clEvaluateSecondInput)
    View clEvaluateSecondInput;

    @BindView(R.id.titleTemplate)
    TextView titleTemplate;

    @BindView(R.id.dot)
    TextView dot;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.ivSwitchKey)
    ImageView ivSwitchKey;

    @BindView(R.id.ivSwitchKeyTop)
    ImageView ivSwitchKeyTop;

    @BindView(R.id.ivNoneTop)
    View ivNoneTop;

    @BindView(R.id.ivUp)
    View ivUp;

    @BindView(R.id.ivDown)
    View ivDown;

    @BindView(R.id.ivUpTop)
    View ivUpTop;

    @BindView(R.id.ivDownTop)
    View ivDownTop;

    @BindView(R.id.ivSave)
    View ivSave;

    @BindView(R.id.evaluateD)
    View evaluateD;

    @BindView(R.id.evaluateH)
    View evaluateH;

    @BindView(R.id.tvSwitch)
    View tvSwitch;

    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    @BindView(R.id.vBgRecord)
    View vBgRecord;

    /**
     * Main-thread handler used for the 150, 250 and 300 ms delays that let posted visibility
     * changes and voice-controller pauses settle before the next step runs.
     */
    private Handler handler;
    private boolean actionBarEnabled = false;
    /**
     * True while the keyboard is open. setExpandedWithType guards on it, and selectInputType
     * ignores types while it is false.
     */
    private boolean expanded = false;
    /**
     * True while the keyboard is in voice mode, meaning its panel is hidden and the record area is
     * meant to be shown. This is distinct from listening, which tracks whether the recognizer
     * itself is running.
     */
    private boolean recording = false;
    /**
     * The number or evaluation panel that is currently shown. It is null for OTHER and after a
     * collapse, and toggleRecording hides or shows it when recording flips.
     */
    private View currentPanel = null;
    private InputType inputType;
    /**
     * Type that was active before the latest selectInputType. applyInputType delays restoring the
     * action bar when leaving OTHER.
     */
    private InputType previousInputType;
    private int measuredHeight;
    /**
     * Set by callers so that the next applyInputType enters recording straight away.
     * applyInputType clears it once it has been used.
     */
    private boolean recordPending;
    /**
     * These two fields remember which switch key started a permission request, so toggleRecording
     * can be replayed on the same path once permission is granted or toggleDefaultRecord is
     * called.
     */
    private boolean topSwitch = false;
    private boolean speechReady;
    /**
     * While set, onRecordToggled does not report onRecordStopped. The switch and quick-comment
     * keys set it when they pause the voice controller themselves; resumeVoice and a new listening
     * start clear it.
     */
    private boolean suppressVoice;
    private boolean showResult;
    private View pendingSwitchView;
    private SpeechRecognizer speechRecognizer = null;
    private Intent recognizerIntent;
    /**
     * True between startListening and stopRecognition. The recognition callbacks restart the
     * recognizer only while it holds, which gives continuous dictation.
     */
    private boolean listening;
    /**
     * Guards startPulseAnimation so that repeated onReadyForSpeech calls during one session do not
     * restart the pulse. stopRecognition clears it.
     */
    private boolean animating;
    private boolean switchChecked = true;
    /**
     * One lock shared by the up and down keys, so a press of either blocks both for 300 ms.
     */
    private boolean scrollLocked;
    private KeyboardListener listener;
    private AnimationSet animationSet;
    /**
     * Cached result of the record-audio permission check. It is refreshed on each ON_START and
     * after each permission request.
     */
    private boolean audioPermitted;
    private SpeechController voiceController;
    private RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            // Each restart after a result or an error raises this callback again, and the
            // animating flag keeps the pulse from being restarted mid-session.
            startPulseAnimation();
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onError(int errorCode) {
            String errorMessage = "Not recognised";
            // client and permission errors are not retried
            boolean restartListener = true;
            switch (errorCode) {
                case SpeechRecognizer.ERROR_NO_MATCH:
                    errorMessage = "No match";
                    break;
                case SpeechRecognizer.ERROR_AUDIO:
                    errorMessage = "Audio recording error";
                    break;

                case SpeechRecognizer.ERROR_CLIENT:
                    errorMessage = "Client side error";
                    restartListener = false;
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    errorMessage = "Network error";
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    errorMessage = "Network timeout";
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    errorMessage = "error from server";
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    errorMessage = "No speech input";

                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    errorMessage = "Insufficient permissions";
                    restartListener = false;
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    errorMessage = "RecognitionService busy";

                    break;
            }
            AppLogger.logDebug(CustomNewScoreInputKeyboard.class.getSimpleName(), "onError: " + errorMessage);
            // Cancelling first clears the failed session, so that startListening can open a fresh
            // one on the same recognizer.
            speechRecognizer.cancel();
            // Retrying only while listening means a stopRecognition call made before the error
            // arrived is respected. For example, ERROR_NO_MATCH while listening restarts at once,
            // but ERROR_CLIENT leaves the recognizer idle.
            if (listening && restartListener) {
                speechRecognizer.startListening(recognizerIntent);
            }

        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> strlist = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // KeyAction.SPEECH is a single enum constant, so the value set here is shared state
            // that stays on it until the next setValue call. The listener must read it during
            // onAction.
            KeyAction action = KeyAction.SPEECH;
            AppLogger.logDebug(CustomNewScoreInputKeyboard.class.getSimpleName(), "onResults: " + (strlist==null?"":strlist.toString()));
            action.setValue(strlist);
            listener.onAction(action);

            // Restarting after each result keeps dictation going until stopRecognition clears
            // listening.
            if(listening){
                speechRecognizer.startListening(recognizerIntent);
            }
            
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

    };

    public CustomNewScoreInputKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Constructor used when inflating from XML. init must finish before any bound view or the
        // recognizer is used.
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
        }
        boolean revert = false;
        if (attrs != null) {
            // Reads three booleans from the styled attributes: index 1 sets actionBarEnabled
            // (default true), index 3 sets showResult (default true), and index 2 sets revert
            // (default false), which decides whether ivNoneTop is visible or invisible.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ATTRS_7F04011F_6);
            actionBarEnabled = typedArray.getBoolean(1, true);
            showResult = typedArray.getBoolean(3, true);
            revert = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }
        // Inflating with attachToRoot false and then adding the view by hand gives ButterKnife a
        // root to bind against before the child joins this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_score_input, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        handler = new Handler(Looper.getMainLooper());
        // Save starts disabled until a caller enables it through setSaveButtonEnabled or
        // setSaveEnabled.
        ivSave.setEnabled(false);
        if (!showResult) {
            tvResult.setVisibility(GONE);
        }
        switchButton.setOnCheckedChangeListener(this::onSwitchCheckedChanged);
        // Applying the initial switchChecked value after the listener is attached keeps the field
        // and the widget in step from the start.
        switchButton.setChecked(switchChecked);
        setVisibilityDeferred(ivNoneTop, revert ? VISIBLE : INVISIBLE);
        // A single recognizer is created per view and reused for every session.
        // onDetachedFromWindow destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        speechRecognizer.setRecognitionListener(recognitionListener);
        // The intent asks for up to three final results in the "vi" language tag, with no partial
        // results, and sets a 900 ms silence length through a string extra key.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,getContext().getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "vi");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "vi");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "vi");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
        recognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 900L);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        // startListening re-posts itself every 300 ms until this flag is set.
        speechReady = true;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Each of these setters drives both the bottom and the top copy of a key, so the two rows
     * always match.
     */
    public void setUpDownEnabled(boolean enabled) {
        this.ivDown.setEnabled(enabled);
        this.ivDownTop.setEnabled(enabled);
        this.ivUp.setEnabled(enabled);
        this.ivUpTop.setEnabled(enabled);
    }

    public void setSaveButtonEnabled(boolean enabled) {
        this.ivSave.setEnabled(enabled);
    }

    public void setDownEnabled(boolean enabled) {
        this.ivDown.setEnabled(enabled);
        this.ivDownTop.setEnabled(enabled);
    }

    public void setUpEnabled(boolean enabled) {
        this.ivUp.setEnabled(enabled);
        this.ivUpTop.setEnabled(enabled);
    }

    public void hideTopBar() {
        // Looks the view up by id on each call instead of using a bound field.
        findViewById(R.id.rlTop).setVisibility(GONE);
    }

    public boolean isSwitchChecked() {
        return this.switchChecked;
    }

    private void onSwitchCheckedChanged(SwitchButton compoundButton, boolean isChecked) {
        this.switchChecked = isChecked;
    }

    /**
     * The voice controller is resumed only when the keyboard is not in recording mode, so it never
     * competes with the recognizer. The suppress flag is cleared in every case.
     */
    public void resumeVoice() {
        if (this.voiceController != null && !this.recording) {
            this.voiceController.setListening(true);
        }

        this.suppressVoice = false;
    }

    /**
     * Callback from the SpeechController. A stop is reported to the listener only in the OTHER
     * type and only when no key has suppressed it, while a start clears any earlier suppression.
     */
    private void onRecordToggled(boolean isListening) {
        if (!isListening && this.listener != null && !this.suppressVoice && this.inputType == InputType.OTHER) {
            this.listener.onRecordStopped();
        } else if (isListening) {
            this.suppressVoice = false;
        }

    }

    /**
     * The top key, used in OTHER, starts recording after a 300 ms delay and hides the bottom
     * action row; the bottom key starts at once and marks the whole action row activated. Trace
     * with recording false and the bottom key: BEGIN_RECORD is sent, listening starts, the icon
     * becomes ic_switch_keyboard, recording becomes true and the current panel is hidden.
     */
    private void toggleRecording(View view, boolean top) {
        if (view == null) {
            return;
        }
        boolean isNotRecording = !this.recording;

        if (top) {
            if (isNotRecording) {
                // The delay gives the posted visibility changes and the voice-controller pause
                // time to take effect before the recognizer starts.
                this.handler.postDelayed(this::beginRecording, 300L);
            } else {
                this.listener.onAction(KeyAction.STOP_RECORD);
                this.setVisibilityDeferred(this.llAction, View.GONE);
                // stopRecording already sets recording to false. The assignment below then writes
                // the same false value, so both paths leave the field consistent.
                this.stopRecording();
            }
            setVisibilityDeferred(this.cslAction, isNotRecording ? View.GONE : View.VISIBLE);
        } else {
            setActivatedRecursive(cslAction, isNotRecording);
            this.listener.onAction(isNotRecording ? KeyAction.BEGIN_RECORD : KeyAction.STOP_RECORD);
            if (isNotRecording) {
                this.startListening();
            } else {
                this.stopRecording();
            }
            setVisibilityDeferred(this.llAction, View.VISIBLE);
        }
        view.setActivated(isNotRecording);
        if(view instanceof ImageView){
            ((ImageView)view).setImageResource(isNotRecording?R.drawable.ic_switch_keyboard:R.drawable.ic_record_new_audio);
        }
        // The flag is flipped only after the start or stop calls, so these branches still see the
        // old state through isNotRecording.
        this.recording = isNotRecording;
        if (currentPanel != null) {
            setVisibilityDeferred(currentPanel, this.recording ? View.GONE : View.VISIBLE);
        }
        // The switch widget is hidden only while recording in the OTHER type.
        updateSwitchVisibility(inputType == InputType.OTHER && recording);
        if (this.inputType == InputType.OTHER) {
            // Leaving recording in OTHER hands the microphone back to the voice controller.
            if (!this.recording) {
                this.voiceController.setListening(true);
            } else {
                // When the controller was active, the record area appears only after a 300 ms
                // delay so the controller can release first. Otherwise the layout is set at once.
                if (this.voiceController.isActive()) {
                    this.voiceController.setListening(false);
                    this.handler.postDelayed(() -> {
                        updateRecordLayout(isNotRecording);
                    }, 300L);
                } else {
                    setVisibilityDeferred(this.llAction, this.expanded && inputType == InputType.OTHER && isNotRecording ? VISIBLE : GONE);
                    this.setVisibilityDeferred(this.clRecordVoice, isNotRecording ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            setVisibilityDeferred(this.clRecordVoice, isNotRecording ? View.VISIBLE : View.GONE);
        }

    }

    private void notifyTypeChanged() {
        this.listener.onKeyboardShown();
    }

    /**
     * Runs on the handler after the top-key delay. It sends BEGIN_RECORD before listening starts,
     * matching the order used by the bottom key.
     */
    private void beginRecording() {
        this.listener.onAction(KeyAction.BEGIN_RECORD);
        this.startListening();
    }

    /**
     * Shows the action row only when the keyboard is expanded, in OTHER and recording, and shows
     * the record area exactly when recording is true.
     */
    private void updateRecordLayout(boolean recording) {
        setVisibilityDeferred(this.llAction, this.expanded && inputType == InputType.OTHER && recording ? VISIBLE : GONE);
        this.setVisibilityDeferred(this.clRecordVoice, !recording ? View.GONE : View.VISIBLE);
    }

    public void setRecordPending(boolean pending) {
        this.recordPending = pending;
    }

    public void setInputState(boolean shown) {
        // Passing a null type makes an expand call set expanded without choosing a panel, because
        // selectInputType returns early on null.
        this.setExpandedWithType(shown, null);
    }

    public void setExpandedWithType(boolean expanded, InputType type) {
        // Repeat calls with the same state do nothing, so a second expand does not reselect a type
        // here.
        if (this.expanded == expanded) {
            return;
        }
        // When the voice controller is running and a panel type is requested, the controller is
        // paused first and the change is applied 250 ms later through applyExpanded. Other cases
        // take effect immediately.
        if (this.voiceController != null && this.voiceController.isActive() && type != null && type != InputType.OTHER) {
            this.voiceController.setListening(false);
            (new Handler()).postDelayed(() -> {
                this.applyExpanded(expanded, type);
            }, 250L);
        } else {
            this.expanded = expanded;

            if (!expanded) {
                // With the action bar disabled, the whole keyboard view is hidden instead of the
                // action row.
                this.showActions(actionBarEnabled ? this.llAction : this, false);
            } else {
                this.selectInputType(type);
            }
        }

    }

    /**
     * Same steps as the immediate branch of setExpandedWithType, run after the delay.
     */
    private void applyExpanded(boolean expanded, InputType type) {
        this.expanded = expanded;
        if (!expanded) {
            this.showActions(actionBarEnabled ? this.llAction : this, false);
        } else {
            this.selectInputType(type);
        }
    }

    public void toggleDefaultRecord() {
        // Replays the last switch key's path. If no switch key has been pressed yet,
        // pendingSwitchView is null and toggleRecording returns at once.
        this.toggleRecording(this.pendingSwitchView, this.topSwitch);
    }

    public void setResultText(String evaluationInput) {
        this.setResultTextWithType(evaluationInput, null);
    }

    /**
     * The result line is hidden while the top action bar is visible. For the three evaluation
     * types, text that matches a key's title is shown as that key's description; any other text is
     * shown as given.
     */
    public void setResultTextWithType(String input, InputType type) {
        if (!showResult) {
            return;
        }
        if (tvResult != null) {
            setVisibilityDeferred(tvResult, cslTopAction.getVisibility() == VISIBLE ? View.GONE : VISIBLE);
            if (type != null && (type == InputType.EVALUATION_PRIMARY
                    || type == InputType.EVALUATION_PRIMARY_NLPC
                    || type == InputType.EVALUATION_SECONDARY)) {
                KeyAction action = KeyAction.fromText(input, type);
                if (action != null) {
                    tvResult.setText(action.getDescription());
                    return;
                }
            }
            tvResult.setText(input);
        }
    }

    /**
     * The SwitchButton and its label are hidden or shown together.
     */
    private void updateSwitchVisibility(boolean recording) {
        this.setVisibilityDeferred(this.switchButton, recording ? View.GONE : View.VISIBLE);
        this.setVisibilityDeferred(this.tvSwitch, !recording ? View.VISIBLE : View.GONE);
    }

    /**
     * Expanding only schedules onKeyboardShown after 300 ms. Collapsing stops both voice paths,
     * reports onRecordStopped, disables the arrows and clears type, panel and result text, so the
     * next expand starts from no type.
     */
    private void showActions(View actionBar, boolean shown) {
        setVisibilityDeferred(actionBar, shown ? View.VISIBLE : View.GONE);
        if (this.expanded) {
            if (this.listener != null) {
                this.handler.postDelayed(this::notifyOpened, 300L);
            }
        } else {
            this.stopRecording();
            if (this.voiceController != null) {
                this.voiceController.setListening(false);
            }

            if (this.listener != null) {
                this.listener.onRecordStopped();
            }

            this.setVisibilityDeferred(this.cslTopAction, View.GONE);
            this.setUpDownEnabled(false);
            this.currentPanel = null;
            this.inputType = null;
            this.setResultText("");
        }

    }

    private void notifyOpened() {
        this.listener.onKeyboardShown();
    }

    /**
     * ON_START covers returning from the system settings or permission screens, so a permission
     * granted there is picked up here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        this.audioPermitted = PermissionUtil.areAllPermissionsGranted(getContext(), new String[]{"android.permission.RECORD_AUDIO"});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    /**
     * Disabled keys are ignored, which is how the dot key is blocked in the INTEGER type. Text
     * keys send their action or their label, and the other keys drive navigation, recording and
     * permissions.
     */
    @OnClick({R.id.evaluateT, R.id.evaluateH, R.id.evaluateC, R.id.evaluateD, R.id.evaluateSecondD, R.id.evaluateSecondCD, R.id.tvSave, R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.dot, R.id.ivDown, R.id.ivDownTop, R.id.ivUp, R.id.ivUpTop, R.id.ivNoneTop, R.id.ivRecord, R.id.clearNumber, R.id.evaluateClear, R.id.ivSwitchKeyTop, R.id.ivSwitchKey, R.id.ivClearVoiceRecord})
    public void onItemClicked(View v) {
        if (this.listener == null || !v.isEnabled()) {
            return;
        }
        if (v instanceof TextView) {
            KeyAction action;
            switch (v.getId()) {
                case R.id.evaluateT:
                    action = KeyAction.EVALUATE_T;
                    // T and C get a description that depends on whether the current type is the
                    // NLPC variant. They are sent from inside the case and return, skipping the
                    // shared send below.
                    action.setDescription(inputType==InputType.EVALUATION_PRIMARY_NLPC?R.string.t_nlpc_desc:R.string.t_desc);
                    listener.onAction(action);
                    return;
                case R.id.evaluateH:
                    action = KeyAction.EVALUATE_H;
                    break;
                case R.id.evaluateC:
                    action = KeyAction.EVALUATE_C;
                    action.setDescription(inputType==InputType.EVALUATION_PRIMARY_NLPC?R.string.c_nlpc_desc:R.string.c_desc);
                    listener.onAction(action);
                    return;
                case R.id.evaluateSecondD:
                case R.id.evaluateD:
                    action = KeyAction.EVALUATE_D;
                    break;
                case R.id.evaluateSecondCD:
                    action = KeyAction.EVALUATE_CD;
                    break;
                case R.id.tvSave:
                    this.listener.onAction(KeyAction.SAVE);
                    // Save collapses the keyboard, which also stops recording and clears the
                    // result line.
                    setInputState(false);
                    return;
                default:
                    // Any other text key, such as a digit or the dot, is sent as TEXT with its own
                    // label as the value.
                    action = KeyAction.TEXT;
                    action.setValue(((TextView) v).getText().toString());
                    this.listener.onAction(action);
                    return;
            }
            this.listener.onAction(action);
        } else {
            KeyAction action;
            switch (v.getId()) {
                case R.id.ivDown:
                case R.id.ivDownTop:
                    // The lock is cleared 300 ms later, so fast repeated taps move only one row
                    // per window.
                    if (scrollLocked) {
                        return;
                    }
                    scrollLocked = true;
                    listener.onAction(KeyAction.DOWN);
                    handler.postDelayed(this::resetDownClick, 300L);
                    break;
                case R.id.ivUp:
                case R.id.ivUpTop:
                    if (scrollLocked) {
                        return;
                    }
                    scrollLocked = true;
                    listener.onAction(KeyAction.UP);
                    handler.postDelayed(this::resetUpClick, 300L);
                    break;
                case R.id.ivNoneTop:
                    if (voiceController != null) {
                        this.voiceController.setListening(false);
                    }

                    // Pausing the controller triggers onRecordToggled(false), and the suppress
                    // flag keeps that pause from being reported as onRecordStopped.
                    this.suppressVoice = true;
                    this.listener.onAction(KeyAction.NHAN_XET_NHANH);
                    break;
                case R.id.ivRecord:
                    if (listening) {
                        stopRecognition();
                    } else {
                        startListening();
                    }
                    // The action is chosen after the toggle: once listening has started
                    // PAUSE_RECORD is sent, and once it has stopped RESUME_RECORD is sent.
                    action = KeyAction.RESUME_RECORD;
                    if (listening) {
                        action = KeyAction.PAUSE_RECORD;
                    }
                    listener.onAction(action);
                    break;
                case R.id.clearNumber:
                    action = KeyAction.CLEAR_ONE;
                    listener.onAction(action);
                    break;
                case R.id.evaluateClear:
                    action = KeyAction.CLEAR_EVALUATION;
                    listener.onAction(action);
                    break;
                case R.id.ivSwitchKeyTop:
                    // When permission is already known to be granted, recording toggles now.
                    // Otherwise the view remembers the key and path, pauses the controller, and
                    // continues in onTopPermissionResult. This needs an Activity context, and with
                    // any other context the tap does nothing.
                    if (audioPermitted) {
                        this.suppressVoice = true;
                        topSwitch = true;
                        pendingSwitchView = v;
                        toggleRecording(v, true);
                        break;
                    }
                    if (this.getContext() instanceof Activity) {
                        if (this.voiceController != null) {
                            this.voiceController.setListening(false);
                        }
                        topSwitch = true;
                        this.pendingSwitchView = v;
                        this.suppressVoice = true;
                        PermissionUtil.requestPermissions((Activity) this.getContext(), new String[]{"android.permission.RECORD_AUDIO"},
                                1111, isGranted -> {
                                    this.onTopPermissionResult(isGranted);
                                });
                    }
                    break;
                case R.id.ivSwitchKey:
                    // Same flow as the top key, but on the bottom path and with a different
                    // request code, resolved in onPermissionResult.
                    if (audioPermitted) {
                        this.suppressVoice = true;
                        topSwitch = false;
                        pendingSwitchView = v;
                        toggleRecording(v, false);
                    } else {
                        if (getContext() instanceof Activity) {
                            if (this.voiceController != null) {
                                this.voiceController.setListening(false);
                            }
                            topSwitch = false;
                            pendingSwitchView = v;
                            suppressVoice = true;
                            PermissionUtil.requestPermissions(((Activity) getContext()),
                                    new String[]{"android.permission.RECORD_AUDIO"},
                                    1000,
                                    (isGranted) -> {
                                        this.onPermissionResult(isGranted);
                                    });
                        }
                    }
                    break;
                case R.id.ivClearVoiceRecord:
                    action = KeyAction.CLEAR_TEXT;
                    listener.onAction(action);
                    break;
            }
        }
    }

    /**
     * A grant replays toggleRecording with the remembered key and path. A permanent denial shows
     * the settings snackbar, and any other denial is reported to the listener.
     */
    private void onTopPermissionResult(boolean isGranted) {
        this.audioPermitted = isGranted;
        if (isGranted) {
            this.toggleRecording(this.pendingSwitchView, this.topSwitch);
        } else if (PermissionUtil.hasPermanentlyDeniedAny((Activity) this.getContext(), new String[]{"android.permission.RECORD_AUDIO"})) {
            PermissionUtil.showPermissionSnackbar((Activity) this.getContext(), true);
        } else if (this.listener != null) {
            this.listener.onPermissionDenied();
        }
    }

    /**
     * Works the same as onTopPermissionResult. Both methods use topSwitch and not the request code
     * to choose the path.
     */
    private void onPermissionResult(boolean isGranted) {
        this.audioPermitted = isGranted;
        if (isGranted) {
            this.toggleRecording(this.pendingSwitchView, this.topSwitch);
        } else if (PermissionUtil.hasPermanentlyDeniedAny((Activity) this.getContext(), new String[]{"android.permission.RECORD_AUDIO"})) {
            PermissionUtil.showPermissionSnackbar((Activity) this.getContext(), true);
        } else if (this.listener != null) {
            this.listener.onPermissionDenied();
        }
    }

    public void selectInputType(InputType type) {
        if (type == null) {
            return;
        }
        // Types are applied only while expanded. Selecting the current type again just re-sends
        // onKeyboardShown after 150 ms.
        if (this.expanded) {
            AppLogger.logDebug(CustomNewScoreInputKeyboard.class.getSimpleName(), "type: "+type);
            if (this.inputType == type) {
                if (this.listener != null) {
                    this.handler.postDelayed(this::notifyReselected, 150L);
                }
                return;
            }
            this.previousInputType = this.inputType;
            this.inputType = type;
            this.applyInputType(type);
        }

    }

    private void notifyReselected() {
        this.listener.onKeyboardShown();
    }

    /**
     * Hides every panel first and then shows the one for the type. OTHER uses the top bar and the
     * voice controller and returns early, while the number and evaluation types pause the
     * controller and restore the bottom action row.
     */
    private void applyInputType(InputType inputType) {
        if (inputType == null) {
            return;
        }
        int recordIconRes = R.drawable.ic_switch_keyboard;
        setVisibilityDeferred(cslAction, inputType == InputType.OTHER ? View.GONE : View.VISIBLE);
        setVisibilityDeferred(tvResult, inputType == InputType.OTHER ? View.GONE : View.VISIBLE);
        setVisibilityDeferred(clNumberInput, View.GONE);
        setVisibilityDeferred(clEvaluateInput, View.GONE);
        setVisibilityDeferred(clEvaluateSecondInput, View.GONE);
        setVisibilityDeferred(cslTopAction, inputType == InputType.OTHER ? View.VISIBLE : View.GONE);
        // A pending record request opens the record area at once and starts listening after 300
        // ms. The values 0 and 8 are View.VISIBLE and View.GONE.
        if (this.recordPending) {
            if (this.voiceController != null) {
                this.voiceController.setListening(false);
            } else {
                this.setVisibilityDeferred(this.llAction, 0);
            }

            this.setVisibilityDeferred(this.clRecordVoice, 0);
            if (this.currentPanel != null) {
                this.setVisibilityDeferred(this.currentPanel, 8);
            }

            this.handler.postDelayed(this::startListening, 300L);
        }

        switch (inputType) {
            case INTEGER:
            case DOUBLE:
                // The dot key is enabled and labelled only for DOUBLE, so in INTEGER it is blank
                // and onItemClicked ignores it.
                boolean isDouble = inputType == InputType.DOUBLE;
                dot.setEnabled(isDouble);
                dot.setBackgroundResource(isDouble ? R.drawable.bg_new_score_input : R.drawable.bg_new_score_input_normal);
                dot.setText(isDouble ? "." : "");
                if (this.currentPanel == clNumberInput) {
                    this.setVisibilityDeferred(this.currentPanel, View.VISIBLE);
                } else {
                    if (this.currentPanel != null) {
                        this.setVisibilityDeferred(this.currentPanel, View.GONE);
                    }
                    this.currentPanel = clNumberInput;
                    if (this.currentPanel != null) {
                        this.setVisibilityDeferred(this.currentPanel, View.VISIBLE);
                    }
                }
                break;
            case EVALUATION_SECONDARY:
            case EVALUATION_PRIMARY:
            case EVALUATION_PRIMARY_NLPC:
                View v;
                // EVALUATION_SECONDARY shows the second row and hides the primary row.
                // EVALUATION_PRIMARY shows H and hides D, and the NLPC variant shows D and hides
                // H. The view chosen as v is the one hidden below.
                if (inputType == InputType.EVALUATION_SECONDARY) {
                    this.setVisibilityDeferred(this.clEvaluateSecondInput, View.VISIBLE);
                    v = this.clEvaluatePrimaryInput;
                } else {
                    this.setVisibilityDeferred(this.clEvaluatePrimaryInput, 0);
                    this.setVisibilityDeferred(this.clEvaluateSecondInput, View.GONE);
                    if (inputType == InputType.EVALUATION_PRIMARY) {
                        this.setVisibilityDeferred(this.evaluateH, View.VISIBLE);
                        v = this.evaluateD;
                    } else {
                        this.setVisibilityDeferred(this.evaluateD, View.VISIBLE);
                        v = this.evaluateH;
                    }

                }

                this.setVisibilityDeferred(v, View.GONE);
                if (this.currentPanel == this.clEvaluateInput) {
                    this.setVisibilityDeferred(this.currentPanel, View.VISIBLE);
                } else {
                    if (this.currentPanel != null) {
                        this.setVisibilityDeferred(this.currentPanel, View.GONE);
                    }

                    this.currentPanel = this.clEvaluateInput;
                    if (this.currentPanel != null) {
                        this.setVisibilityDeferred(this.currentPanel, View.VISIBLE);
                    }
                }
                break;
            case OTHER:
                // A pending request turns straight into recording mode. When already recording,
                // listening restarts without the controller; otherwise recording stops and the
                // controller resumes.
                if (this.recordPending) {
                    this.recordPending = false;
                    recording = true;
                } else if (this.recording) {
                    if (this.voiceController != null) {
                        this.voiceController.setListening(false);
                    }
                    this.setVisibilityDeferred(this.clRecordVoice, 0);
                    this.startListening();
                } else {
                    this.stopRecording();
                    if (this.voiceController != null) {
                        this.voiceController.setListening(true);
                    }
                }
                // In OTHER the bottom action row is shown only while recording.
                this.showActions(llAction, this.recording);
                if (ivSwitchKeyTop != null) {
                    ivSwitchKeyTop.setImageResource(this.recording ? recordIconRes : R.drawable.ic_record_new_audio);
                }
                // OTHER has no panel, so clearing currentPanel keeps toggleRecording from showing
                // a stale one later.
                this.currentPanel = null;
                updateSwitchVisibility(inputType == InputType.OTHER && recording);
                if (this.listener != null) {
                    this.handler.postDelayed(this::notifyTypeChanged, 300L);
                }

                return;
        }

        if (this.voiceController != null) {
            this.voiceController.setListening(false);
        }

        if (this.recordPending) {
            this.recordPending = false;
            recording = true;
        } else if (this.recording) {
            if (this.voiceController != null) {
                this.voiceController.setListening(false);
            }
            setVisibilityDeferred(this.clRecordVoice,View.VISIBLE);
            this.startListening();
        } else {
            this.stopRecording();
        }
        // In recording mode the chosen panel is hidden again, because the record area takes its
        // place.
        if (this.recording && this.currentPanel != null) {
            this.setVisibilityDeferred(this.currentPanel, View.GONE);
        }

        if (this.ivSwitchKey != null) {
            this.ivSwitchKey.setImageResource(this.recording ? recordIconRes : R.drawable.ic_record_new_audio);
        }

        setActivatedRecursive(cslAction, recording);
        updateSwitchVisibility(inputType == InputType.OTHER && recording);
        // Coming from OTHER, the bottom row is restored after 300 ms so the top bar's posted hide
        // runs first.
        if (this.previousInputType == InputType.OTHER) {
            this.handler.postDelayed(this::restoreActionBar, 300L);
        } else {
            this.showActions(this.llAction, true);
        }

    }

    /**
     * Stops the recognizer (which does nothing if it is not listening), hides the record area and
     * leaves recording mode.
     */
    private void stopRecording() {
        stopRecognition();
        this.setVisibilityDeferred(this.clRecordVoice, View.GONE);
        this.recording = false;
    }

    private void restoreActionBar() {
        this.showActions(llAction, true);
    }

    /**
     * Sets the activated state on the view and on every descendant at any depth. Children that are
     * themselves groups are set twice, which has no further effect.
     */
    private void setActivatedRecursive(View view, boolean recording) {
        view.setActivated(recording);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, n = group.getChildCount(); i < n; i++) {
                View child = group.getChildAt(i);
                child.setActivated(recording);
                if (child instanceof ViewGroup) {
                    setActivatedRecursive(child, recording);
                }
            }
        }
    }

    private void stopRecognition() {
        // Returning early when not listening keeps the title text and animation alone if the
        // recognizer was never started.
        if (!this.listening) return;
        this.animating = false;
        this.listening = false;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
        }
        vBgRecord.clearAnimation();
        // The title changes to the resume prompt, while startPulseAnimation sets the pause prompt
        // once speech is ready.
        titleTemplate.setText(getContext().getString(R.string.tapToResume));
    }

    private void startListening() {
        if (listening) {
            return;
        }
        // Setting listening before the call lets onError and onResults restart the recognizer
        // within the same session.
        if (speechReady) {
            listening = true;
            speechRecognizer.startListening(recognizerIntent);
        } else {
            // retry until the recognizer has been set up
            AppLogger.logDebug(CustomNewScoreInputKeyboard.class.getSimpleName(), "start record request");
            handler.postDelayed(this::startListening, 300);
        }
    }

    private void startPulseAnimation() {
        if (animating) {
            return;
        }
        this.animating = true;
        this.titleTemplate.setText(getContext().getString(R.string.tapToPause));
        if (animationSet == null) {
            // The scale shrinks from full size to 60% around the centre while the alpha rises from
            // 0.25 to 1. Each animation takes 1000 ms and reverses forever, so one full pulse
            // lasts 2000 ms. The set is built once and reused.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1f, 0.6f, 1f, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setInterpolator(new LinearInterpolator());

            final AlphaAnimation alphaAnimation = new AlphaAnimation(0.25f, 1);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setInterpolator(new LinearInterpolator());

            animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
        }

        vBgRecord.startAnimation(animationSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only the first measure, while measuredHeight is still 0, records the height and applies
        // the collapsed layout.
        if (measuredHeight == 0) {
            this.measuredHeight = heightSize;
            this.showActions(this.actionBarEnabled ? this.llAction : this, false);
        }

        this.setMeasuredDimension(widthSize, heightSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new controller is created on each attach, and its listening changes reach
        // onRecordToggled.
        this.voiceController = SpeechControllerFactory.create(this.getContext(), (isListening)-> {
            this.onRecordToggled(isListening);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the controller and destroys the recognizer. init creates the recognizer only
        // once, in the constructor.
        if (this.voiceController != null) {
            this.voiceController.release();
        }
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Callers enable the save key through this; the view's own state saving follows as usual.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
        // ivSave is null until ButterKnife has bound it in init, so calls made before that point
        // only affect the view's own state saving.
        if (ivSave != null) {
            setSaveButtonEnabled(enabled);
        }
    }

    /**
     * Stops dictation and hides the voice area.
     */
    public void stopSpeechInput() {
        stopRecording();
    }

    /**
     * Stops dictation and clears the result line, as before a save.
     */
    public void resetState() {
        stopRecording();
        setResultText("");
    }

    private void resetDownClick() {
        this.scrollLocked = false;
    }

    private void resetUpClick() {
        this.scrollLocked = false;
    }

    /**
     * Posting puts the change on the view's message queue, so it applies after the current call
     * finishes. Posts for the same view run in order, so the last one requested wins.
     */
    private void setVisibilityDeferred(View view, final int visibility) {
        if (view == null) {
            return;
        }
        view.post(() -> {
            view.setVisibility(visibility);
        });
    }

    /**
     * Callbacks run on the main thread. onAction receives shared enum constants whose value and
     * description may already be replaced by the next event.
     */
    public interface KeyboardListener {

        void onAction(KeyAction action);

        void onPermissionDenied();

        void onKeyboardShown();

        void onPause();

        void onRecordStopped();
    }

    /**
     * Maps external numeric codes to keyboard types, and DOUBLE accepts two codes.
     */
    public enum InputType {
        OTHER(-1),
        INTEGER(0),
        DOUBLE(1, 2),
        EVALUATION_PRIMARY(4),
        EVALUATION_PRIMARY_NLPC(5),
        EVALUATION_SECONDARY(3);

        private Integer[] codes;

        InputType(Integer... code) {
            this.codes = code;
        }

        /**
         * Returns the first type whose codes contain the value, or OTHER when none does. For
         * example, fromCode(2) gives DOUBLE, while fromCode(7) and fromCode(null) give OTHER.
         */
        public static InputType fromCode(Integer code) {
            for (InputType type : InputType.values()) {
                List<Integer> codes = Arrays.asList(type.codes);
                if (codes.contains(code)) {
                    return type;
                }
            }
            return InputType.OTHER;
        }

        /**
         * Returns the first listed code, so DOUBLE reports 1.
         */
        public int getCode() {
            return codes[0];
        }


    }

    /**
     * The constructor resolves integer arguments as string resources. Because enum constants are
     * single shared instances, setValue and setDescription change state that every user of that
     * constant sees.
     */
    public enum KeyAction {
        CLEAR_ONE(null, null),
        CLEAR_EVALUATION(null, null),
        CLEAR_TEXT(null, null),
        UP(null, null),
        DOWN(null, null),
        SAVE(null, null),
        EVALUATE_D(R.string.d_title, R.string.d_desc),
        EVALUATE_CD(R.string.cd_title, R.string.cd_desc),
        EVALUATE_T(R.string.t_title, R.string.t_desc),
        EVALUATE_H(R.string.h_title, R.string.h_desc),
        EVALUATE_C(R.string.c_title, R.string.c_desc),
        PAUSE_RECORD(null, null),
        STOP_RECORD(null, null),
        RESUME_RECORD(null, null),
        BEGIN_RECORD(null, null),
        NHAN_XET_NHANH(null, null),
        TEXT(null, null),
        SPEECH(null, null);

        private Object value;
        private String description;

        KeyAction(Object value, Object description) {
            this.setValue(value);
            this.setDescription(description);
        }

        /**
         * Only the five EVALUATE_ keys carry a value, namely their resolved title string, so only
         * they can match. The match ignores case, and T and C have their description reset for the
         * given type. Text with no match returns null.
         */
        public static KeyAction fromText(String body, InputType inputType) {
            for (KeyAction action : values()) {
                if (action.value != null) {
                    String value = action.value.toString().toLowerCase();
                    if (value.equals(body.toLowerCase())) {
                        if (action == EVALUATE_T) {
                            action.setDescription(inputType==InputType.EVALUATION_PRIMARY_NLPC?R.string.t_nlpc_desc:R.string.t_desc);
                        } else if (action == EVALUATE_C) {
                            action.setDescription(inputType==InputType.EVALUATION_PRIMARY_NLPC?R.string.c_nlpc_desc:R.string.c_desc);
                        }
                        return action;
                    }
                }
            }
            return null;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The text shown in the result line for this key: its description.
         */
        public String getResultText() {
            return description;
        }

        /**
         * An Integer is resolved through the application instance as a string resource and becomes
         * null if that lookup throws. Any other argument, including null, is stored by cast as a
         * String.
         */
        public void setDescription(Object desc) {
            if (desc == null) {
                this.description = null;
            }
            if (desc instanceof Integer) {
                try {
                    this.description = SMASApp.getInstance() != null ? SMASApp.getInstance().getString((Integer) desc) : null;
                } catch (Exception e) {
                    AppLogger.logException("CustomNewScoreInputKeyboard", "setDesc", e);
                    this.description = null;
                }

            } else {
                this.description = (String) desc;
            }
        }

        public Object getValue() {
            return value;
        }

        /**
         * Uses the same resolution rules as setDescription, but non-Integer values such as the
         * speech result list are stored as they are.
         */
        public void setValue(Object value) {
            if (value == null) {
                this.value = null;
            }
            if (value instanceof Integer) {
                try {
                    this.value = SMASApp.getInstance() != null ? SMASApp.getInstance().getString((Integer) value) : null;
                } catch (Exception e) {
                    AppLogger.logException("CustomNewScoreInputKeyboard", "setValue", e);
                    this.value = null;
                }
            } else {
                this.value = value;
            }

        }
    }


}

/*
 * A sliding keypad for score entry that turns key taps into listener calls. Taps reach
 * onItemClicked through the binder: text keys pass their label, and the other keys pass a
 * KeyAction. The first measure pass stores the height and hides the panel instantly, and a SAVE
 * tap, or any tap while no listener is set, hides it again. The view that slides is ctlInput when
 * ctlInputMode is set, and otherwise the whole keyboard.
 */
package com.jalrolix.smas.ui.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class CustomScoreInputKeyboard extends FrameLayout {

    enum InputType {
        OTHER(-1), INTEGER(0), DOUBLE_1(1), DOUBLE_2(2), EVALUATION(3);

        private int value;

        InputType(int value) {
            this.value = value;
        }
    }

    public enum KeyAction {
        CLEAR_ONE,
        VOICE_RECORD,
        PRE,
        NEXT,
        SAVE,
        CLEAR_EVALUATION, EVALUATE_D, EVALUATE_CD
    }

    private InputType inputType;

    @BindView(R.id.ctlInput)
    ViewGroup ctlInput;
    @BindView(R.id.clNumberInput)
    ViewGroup clNumberInput;
    @BindView(R.id.clEvaluation)
    ViewGroup clEvaluation;
    @BindView(R.id.dot)
    TextView dot;
    @BindView(R.id.ivSave)
    AppCompatImageView ivSave;
    @BindView(R.id.ivPre)
    AppCompatImageView ivPre;
    @BindView(R.id.ivNext)
    AppCompatImageView ivNext;

    /**
     * Chooses which view animatePanel moves; false, the default, moves this whole view.
     */
    private boolean ctlInputMode;

    /**
     * Zero until a measure pass stores the measured height, which is the distance a hide shifts
     * the panel down.
     */
    private int panelHeight;

    private KeyListener listener;

    public interface KeyListener {
        void onTextEntered(String input);
        void onKeyAction(KeyAction action);
    }

    private void animatePanel(final View target, boolean show, boolean instant) {
        // Showing goes to translationY 0 over 200 ms, and hiding moves down by panelHeight with no
        // duration; instant changes only what happens at the end of a hide, not its timing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, show ? 0 : panelHeight);
        animator.setDuration(show ? 200 : 0);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    target.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    target.setVisibility(GONE);
                    // After an instant hide, the previous and next keys are disabled and the input
                    // type is cleared, so the keyboard shows again without navigation.
                    if(instant) {
                        setNavigationEnabled(false);
                        inputType = null;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * ivNext and ivPre are assigned by the binder, so this must run after binding.
     */
    public void setNavigationEnabled(boolean enabled){
        ivNext.setEnabled(enabled);
        ivPre.setEnabled(enabled);
    }

    @OnClick({R.id.dot, R.id.ivSave, R.id.ivPre, R.id.ivNext, R.id.ivRecord, R.id.clearOne, R.id.number9, R.id.number8, R.id.number7, R.id.number6, R.id.number5, R.id.number4, R.id.number3, R.id.number2, R.id.number1, R.id.number0, R.id.evaluation3, R.id.evaluation2, R.id.evaluation1})
    public void onItemClicked(View view) {
        if (listener != null) {
            // TextView keys send their label; for example, a digit key labelled "7" gives
            // onTextEntered("7"). evaluation1 and evaluation2 are caught first and give actions
            // instead.
            if (view instanceof TextView) {
                switch (view.getId()) {
                    case R.id.evaluation1:
                        listener.onKeyAction(KeyAction.EVALUATE_D);
                        return;
                    case R.id.evaluation2:
                        listener.onKeyAction(KeyAction.EVALUATE_CD);
                        return;
                    default:
                        listener.onTextEntered(((TextView) view).getText().toString());
                        return;
                }
            } else {
                // Non-text keys map to actions; evaluation3 is matched only here, so it gives
                // CLEAR_EVALUATION only when its view is not a TextView.
                switch (view.getId()) {
                    case R.id.clearOne:
                        listener.onKeyAction(KeyAction.CLEAR_ONE);
                        return;
                    case R.id.ivRecord:
                        listener.onKeyAction(KeyAction.VOICE_RECORD);
                        return;
                    case R.id.evaluation3:
                        listener.onKeyAction(KeyAction.CLEAR_EVALUATION);
                        return;
                    case R.id.ivSave:
                        listener.onKeyAction(KeyAction.SAVE);
                        // break, not return: after SAVE is reported, control falls through to the
                        // instant hide below.
                        break;
                    case R.id.ivNext:
                        listener.onKeyAction(KeyAction.NEXT);
                        return;
                    case R.id.ivPre:
                        listener.onKeyAction(KeyAction.PRE);
                        return;
                    default:
                        return;
                }
            }
        }
        // Reached after SAVE, or for any tap while no listener is set.
        animatePanel(ctlInputMode?ctlInput:this, false, true);
    }

    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth  = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Repeats until a pass stores a nonzero height, and hides the keyboard at once so it
        // starts hidden.
        if(panelHeight==0){
            panelHeight = originalHeight;
            animatePanel(ctlInputMode?ctlInput:this, false, true);
        }
        setMeasuredDimension(originalWidth, originalHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    protected CustomScoreInputKeyboard(Context context) {
        super(context);
    }
}

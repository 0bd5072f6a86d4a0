/*
 * Presents four scheduling choices and turns the tapped button into a numeric type from 1 to 4.
 * Callers launch it through start, which packs a TeachingScheduleBundle and a reschedule flag into
 * the intent extras; onCreate reads them back and picks the label text from the flag. In normal
 * mode a choice stores the type on the bundle, opens TeachingScheduleActivity and closes this
 * screen. In reschedule mode the choice must first be confirmed in a dialog, and the type then
 * goes back to the caller as an ARG_TYPE result extra.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.dialog.MessageDialogBuilder;

import org.parceler.Parcels;

public class TeachingScheduleLecturesActivity extends BaseActivity {

    protected static final String ARG_BUNDLE = "ARG_BUNDLE";
    protected static final String ARG_IS_RESCHEDULE = "ARG_IS_RESCHEDULE";

    /**
     * Result extra key under which finishWithType returns the chosen type; public so the calling
     * activity can read it.
     */
    public static final String ARG_TYPE = "ARG_TYPE";

    @BindView(R.id.messageView)
    TextView tvTittleName;
    @BindView(R.id.btnPPCT)
    TextView btnPPCT;
    @BindView(R.id.btnTKB)
    TextView btnTKB;
    @BindView(R.id.btnPCGD)
    TextView btnPCGD;
    @BindView(R.id.btnManualScheduling)
    TextView btnManualScheduling;
    @BindView(R.id.vBlur)
    View vBlur;
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    private TeachingScheduleBundle scheduleBundle;
    private boolean rescheduleMode;

    /**
     * Dims the view while pressed and restores it on release or cancel.
     */
    private static boolean onButtonTouch(View v, View v1, MotionEvent event) {
        // Alpha becomes 0.7 for the listed release-style actions and 0.4 for any other action,
        // such as ACTION_DOWN or ACTION_MOVE.
        v.setAlpha(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE
                || event.getAction() == MotionEvent.ACTION_POINTER_UP
                ? 0.7f : 0.4f);
        // Returning false leaves the event unconsumed, so the button's click listener still
        // receives the tap.
        return false;
    }

    /**
     * The manual scheduling button is left out here; it gets its own touch listener only once it
     * is clicked, in reschedule.
     */
    private void initButtons() {
        AppUtils.attachDimTouchListener(btnPPCT);
        AppUtils.attachDimTouchListener(btnTKB);
        AppUtils.attachDimTouchListener(btnPCGD);
    }

    /**
     * vBlur is shown before the dialog and hidden again only in onDismiss.
     */
    private void showRescheduleDialog(View v) {
        vBlur.setVisibility(View.VISIBLE);
        MessageDialogBuilder.getInstance().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.dialog_confirm_reschedule_title))
                .setMessage(getString(R.string.dialog_confirm_reschedule_message))
                .setListener(new MessageDialogBuilder.MessageDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // Passes on the originally clicked button, so reschedule maps the same
                        // view id to its type.
                        reschedule(v);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onDismiss() {
                        vBlur.setVisibility(View.GONE);
                    }
                })
                .setButtonTexts(getString(R.string.dialog_confirm_reschedule_positive),
                        getString(R.string.dialog_confirm_reschedule_negative))
                .setAllCaps(false)
                .setButtonType(1)
                .show(this);
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Without extras scheduleBundle would stay null, and a later normal-mode click would
            // fail on setType.
            throw new IllegalArgumentException("MUST create TeachingScheduleLecturesActivity starter static function");
        } else {
            scheduleBundle = (TeachingScheduleBundle) Parcels.unwrap(bundle.getParcelable(ARG_BUNDLE));
            // getBoolean returns false when the key is absent, which selects normal mode.
            rescheduleMode = bundle.getBoolean(ARG_IS_RESCHEDULE);
        }
    }

    /**
     * Set result code and finish
     */
    private void finishWithType(int type) {
        Intent intent = new Intent();
        intent.putExtra(ARG_TYPE, type);
        // In the shown code only reschedule mode reaches here, and the caller reads RESULT_OK and
        // ARG_TYPE in onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void start(Context context, TeachingScheduleBundle bundle, boolean rescheduleMode, int requestCode) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_BUNDLE, Parcels.wrap(bundle));
        args.putBoolean(ARG_IS_RESCHEDULE, rescheduleMode);
        Intent intent = new Intent(context, TeachingScheduleLecturesActivity.class);
        intent.putExtras(args);
        // Only reschedule mode expects a result, so only then is context cast to BaseActivity; a
        // non-activity context here would throw ClassCastException.
        if (rescheduleMode) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_teaching_schedule_lectures;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.imgBack, R.id.btnInformation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnInformation:
                TeachingScheduleLecturesInformationActivity.start(TeachingScheduleLecturesActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the label is set, because the label text depends on rescheduleMode.
        readArguments();
        tvTittleName.setText(R.string.teaching_schedule);
        initButtons();
        tvLabel.setText(getString(rescheduleMode ? R.string.label_len_lich_bao_giang_reschedule : R.string.label_len_lich_bao_giang));
    }

    @OnClick({R.id.btnPPCT, R.id.btnTKB, R.id.btnPCGD, R.id.btnManualScheduling})
    public void onRescheduleClick(View v) {
        if (rescheduleMode) {
            showRescheduleDialog(v);
        } else {
            reschedule(v);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void reschedule(View v) {
        int type;
        // Maps btnPPCT to 1, btnTKB to 2, btnPCGD to 3 and btnManualScheduling to 4. In reschedule
        // mode the type is returned at once, so confirming btnTKB finishes with ARG_TYPE 2;
        // otherwise control breaks out to the launch below.
        switch (v.getId()) {
            case R.id.btnPPCT:
                type = 1;
                if (rescheduleMode) {
                    finishWithType(1);
                    return;
                }
                break;
            case R.id.btnTKB:
                type = 2;
                if (rescheduleMode) {
                    finishWithType(2);
                    return;
                }

                break;
            case R.id.btnPCGD:
                type = 3;
                if (rescheduleMode) {
                    finishWithType(3);
                    return;
                }
                break;
            case R.id.btnManualScheduling:
                // From now on, touches on this button change its alpha, and the released alpha is
                // applied right away.
                btnManualScheduling.setOnTouchListener((v1, event) -> onButtonTouch(v, v1, event));
                btnManualScheduling.setAlpha(0.7f);
                type = 4;
                if (rescheduleMode) {
                    finishWithType(4);
                    return;
                }
                break;
            default:
                // An unknown id sets no type and launches nothing.
                return;
        }
        // The bundle read from the extras is changed in place before it is handed to the next
        // screen.
        scheduleBundle.setType(type);
        TeachingScheduleActivity.start(getContext(), scheduleBundle);
        finish();
    }
}

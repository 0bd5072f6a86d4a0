/*
 * Shows a full-screen dialog fragment with a blurred backdrop and a message card whose height is
 * computed from the text it holds. newInstance stores the message in the arguments and onCreate
 * reads it back. onCreateView sets up the blur over the activity's rootView, onStart stretches the
 * window, and onViewCreated fills in the text and sizes the card. Tapping the close label or the
 * blur layer dismisses the fragment.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalrolix.smas.ui.widget.CustomScrollView;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import app.util.AppUtils;

public class InvalidScheduleDialogFragment extends DialogFragment {
    private String message;

    /**
     * Lays the text out with StaticLayout at the card's inner width and returns the resulting
     * pixel height. That width is the screen width minus two 25dp margins and two 16dp margins,
     * with no extra line spacing.
     */
    private int measureTextHeight(String content, int textSize) {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);

        int maxWidth = getResources().getDisplayMetrics().widthPixels
                - 2 * getResources().getDimensionPixelSize(R.dimen.margin_25dp)
                - 2 * getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        StaticLayout textLayout = new StaticLayout(content, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        return textLayout.getHeight();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onBlurClicked(View v) {
        dismiss();
    }

    /**
     * The message goes into the arguments so it survives the fragment being recreated. setMessage
     * also sets it directly, and onCreate then overwrites it from the arguments with the same
     * value.
     */
    public static InvalidScheduleDialogFragment newInstance(String message) {
        InvalidScheduleDialogFragment fragment = new InvalidScheduleDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.setMessage(message);
        return fragment;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
        setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invalid_teaching_schedule_dialog, container);
        FrameLayout transparentBackground = (FrameLayout) view.findViewById(R.id.transBackground);
        // Blurs the activity's rootView at radius 100 and draws the result into transBackground.
        BlurHelper.getInstance().with(getActivity()).setRadius(100).into(transparentBackground);
        BlurHelper.getInstance()
                .setSourceView(getActivity().findViewById(R.id.rootView));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of zero together with FLAG_DIM_BEHIND keeps the window flagged as
            // dimming while adding no darkening over the blur.
            params.dimAmount = 0.0f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener((v) -> onCloseClicked(v));
        AppUtils.attachDimTouchListener(tvClose);

        View blurFilter = view.findViewById(R.id.blurFilter);
        blurFilter.setOnClickListener((v) -> onBlurClicked(v));

        // The estimated card height is the label_save_teaching_schedule text measured at 18sp,
        // plus the message at 13sp, plus one 44dp row and two 16dp margins.
        int neededHeight = measureTextHeight(getString(R.string.label_save_teaching_schedule), getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
        neededHeight += measureTextHeight(tvMessage.getText().toString(), getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
        neededHeight += getResources().getDimensionPixelSize(R.dimen.dimen44dp);
        neededHeight += 2 * getResources().getDimensionPixelSize(R.dimen.margin_16dp);

        boolean isNeedScroll = false;
        CustomScrollView scrollView = (CustomScrollView) view.findViewById(R.id.scroll);

        // Cap the content at two thirds of the screen height and scroll the rest
        if (neededHeight > (2 * getResources().getDisplayMetrics().heightPixels / 3)) {
            // On a 1920px-high screen the cap is 2*1920/3 = 1280px. Integer division truncates, so
            // a 2000px screen gives a cap of 1333px.
            isNeedScroll = true;
            neededHeight = 2 * getResources().getDisplayMetrics().heightPixels / 3;
        }

        // Scrolling stays off unless the estimate exceeded the cap, so short messages render
        // without a scrollable area.
        scrollView.setEnableScrolling(isNeedScroll);

        RelativeLayout layoutDialog = view.findViewById(R.id.layoutDialog);
        ViewGroup.LayoutParams params = layoutDialog.getLayoutParams();

        // The card gets another 44dp on top of the possibly capped estimate, so with a 1280px cap
        // its height is 1280px plus 44dp.
        params.height = neededHeight + getResources().getDimensionPixelSize(R.dimen.dimen44dp);
    }
}

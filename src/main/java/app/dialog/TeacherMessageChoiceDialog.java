/*
 * A full-screen dialog fragment that offers two choices for sending a teacher message and reports
 * the chosen one to a caller-supplied ChoiceListener. newInstance stores the listener and onCreate
 * applies a no-title style. onCreateView inflates the layout and sets up the BlurHelper singleton
 * with the activity and its ctlMainLayout view, and onViewCreated binds the rows, texts and
 * buttons. A row tap moves the visible check mark and sets the checked flag, which Send hands to
 * the listener while leaving the dialog open. Cancel and a tap on the blurFilter view dismiss the
 * dialog and then call the listener's onDismiss.
 */
package app.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import blur.BlurHelper;
import androidx.core.content.res.ResourcesCompat;
import app.util.AppUtils;
import app.util.TypefaceSpan2;

import com.jalrolix.smasplus.R;

public class TeacherMessageChoiceDialog extends DialogFragment {

    private ChoiceListener listener;
    // true when the first option is selected
    private boolean checked = true;

    /**
     * Makes the first mark the only visible one and records that choice for Send.
     */
    private void selectFirstOption(ImageView imgFirst, ImageView imgSecond, View view) {
        imgFirst.setVisibility(View.VISIBLE);
        imgSecond.setVisibility(View.GONE);

        checked = true;
    }

    private void selectSecondOption(ImageView imgSecond, ImageView imgFirst, View view) {
        imgSecond.setVisibility(View.VISIBLE);
        imgFirst.setVisibility(View.GONE);

        checked = false;
    }

    /**
     * Reports the flag without dismissing; with no listener set the tap has no effect.
     */
    private void onSendClicked(View view) {
        if (listener != null) listener.onChoiceSelected(checked);
    }

    private void onCancelClicked(View view) {
        onDismiss();
    }

    /**
     * Cancel and the blurFilter view both go through onDismiss, so they behave identically.
     */
    private void onBlurClicked(View view) {
        onDismiss();
    }

    /**
     * The listener lives only in a field and is not put into arguments, so a system-recreated
     * instance has none; each listener call checks for null.
     */
    public static TeacherMessageChoiceDialog newInstance(ChoiceListener listener) {
        TeacherMessageChoiceDialog instance = new TeacherMessageChoiceDialog();
        instance.setListener(listener);
        return instance;
    }

    private void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The dismissal is requested before the listener is notified.
     */
    private void onDismiss() {
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called before the dialog is built, as setStyle requires for the theme and no-title flag
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_custom_choose_contact, container);

        FrameLayout frBlurContainer = rootView.findViewById(R.id.transBackground);
        // Configures the BlurHelper singleton with this activity, radius 100 and the
        // transBackground frame as target, then sets the activity's ctlMainLayout view as source;
        // getActivity() must not be null here.
        BlurHelper.getInstance()
                .with(getActivity())
                .setRadius(100)
                .into(frBlurContainer);
        BlurHelper.getInstance().setSourceView(getActivity().findViewById(R.id.ctlMainLayout));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Matches the parent in both directions so the layout, including the blurFilter view,
            // covers the display.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The dim flag is on but the amount is 0, so nothing behind the window is darkened.
            wlp.dimAmount = 0f;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        RelativeLayout rlFirst = view.findViewById(R.id.rlSendInformationPhoneAndAppEduOne);
        RelativeLayout rlSecond = view.findViewById(R.id.rlSendInformationAppEduOne);

        ImageView imgFirst = view.findViewById(R.id.imgSendInformationPhoneAndAppEduOne);
        ImageView imgSecond = view.findViewById(R.id.imgSendInformationAppEduOne);

        TextView tvFirst = view.findViewById(R.id.tvSendInformationPhoneAndAppEduOne);
        TextView tvSecond = view.findViewById(R.id.tvSendInformationAppEduOne);

        TextView btnCancel = view.findViewById(R.id.btnCancel);
        TextView btnSend = view.findViewById(R.id.btnSend);

        // init first option selected
        imgFirst.setVisibility(View.VISIBLE);
        imgSecond.setVisibility(View.GONE);

        String strFirst = getString(R.string.label_dialog_send_teacher_message_choose_one);
        SpannableString textFirst = new SpannableString(strFirst);
        // Bolds the first occurrence of "Smas.mobile" only. The resource must contain it, because
        // indexOf would give -1 and setSpan refuses a negative start. Example: in "Send via
        // Smas.mobile" the span covers 9 to 20.
        textFirst.setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)),
                strFirst.indexOf("Smas.mobile"),
                strFirst.indexOf("Smas.mobile") + "Smas.mobile".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFirst.setText(textFirst);

        String strSecond = getString(R.string.label_dialog_send_teacher_message_choose_two);
        SpannableString textSecond = new SpannableString(strSecond);
        // Applies the same bolding to the second option, with the same requirement on the resource
        // text.
        textSecond.setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)),
                strSecond.indexOf("Smas.mobile"),
                strSecond.indexOf("Smas.mobile") + "Smas.mobile".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecond.setText(textSecond);

        // Each click both swaps the marks and sets checked, so tapping the already selected row
        // changes nothing.
        rlFirst.setOnClickListener(v -> selectFirstOption(imgFirst, imgSecond, v));
        rlSecond.setOnClickListener(v -> selectSecondOption(imgSecond, imgFirst, v));

        AppUtils.attachDimTouchListener(btnSend);
        btnSend.setOnClickListener(this::onSendClicked);

        AppUtils.attachDimTouchListener(btnCancel);
        btnCancel.setOnClickListener(this::onCancelClicked);

        // A tap on the blurFilter view closes the dialog just as Cancel does.
        view.findViewById(R.id.blurFilter).setOnClickListener(this::onBlurClicked);
    }

    public interface ChoiceListener {
        /**
         * Callback when the send button is clicked
         *
         * @param group true when the first option is selected, false for the second one
         */
        void onChoiceSelected(boolean group);

        /**
         * Invoked after dismiss() from Cancel or a blurFilter tap, never from Send.
         */
        void onDismiss();
    }
}

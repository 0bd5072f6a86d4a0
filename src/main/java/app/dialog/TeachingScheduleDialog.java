/*
 * Shows a full-screen confirmation over a blurred view of the host activity, with its wording
 * chosen from the compensation flag and the mode. newInstance sets the fields, onCreate applies
 * the style, onCreateView inflates the layout and starts the blur, and onStart stretches the
 * window. onViewCreated then fills the texts and enables the save button only when the lesson
 * validates. Save reports to the listener and leaves the dialog open, while cancel or a tap on the
 * blurred area dismisses the dialog and then reports onDismiss.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;

public class TeachingScheduleDialog extends DialogFragment {

    private TeachingScheduleListener listener;
    private TeachingScheduleLesson lesson;
    private boolean compensation;
    private int mode;

    /**
     * Does not dismiss; in this class only onDismiss closes the dialog.
     */
    private void onSaveClick(View v) {
        if (null != listener) listener.onSave();
    }

    private void onCancelClick(View v) {
        onDismiss();
    }

    private void onBlurClick(View v) {
        onDismiss();
    }

    /**
     * State lives only in fields set here. lesson must be non-null, because onViewCreated reads it without a
     * check.
     */
    public static TeachingScheduleDialog newInstance(boolean compensation, int mode, TeachingScheduleLesson lesson, TeachingScheduleListener listener) {
        TeachingScheduleDialog dialog = new TeachingScheduleDialog();
        dialog.setCompensation(compensation);
        dialog.setMode(mode);
        dialog.setLesson(lesson);
        dialog.setListener(listener);
        return dialog;
    }

    private void setListener(TeachingScheduleListener listener) {
        this.listener = listener;
    }

    private void setCompensation(boolean compensation) {
        this.compensation = compensation;
    }

    private void setLesson(TeachingScheduleLesson lesson) {
        this.lesson = lesson;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The dialog is dismissed before the listener hears about it. The same path serves both the
     * cancel button and a tap on the blur area.
     */
    private void onDismiss() {
        dismiss();
        if (this.listener != null) listener.onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
        // Rebuilt by the system after the activity was recreated, the dialog has lost its lesson
        // and listener, so it closes.
        if (lesson == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_teaching_schedule_teaching_bugs, container);
        FrameLayout blurFilter = view.findViewById(R.id.transBackground);
        // The blur source and its root view both come from getActivity(), so that host's layout is expected
        // to contain R.id.rootView.
        BlurHelper.getInstance().with(getActivity()).setRadius(100).into(blurFilter);
        BlurHelper.getInstance().setSourceView(getActivity().findViewById(R.id.rootView));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            // FLAG_DIM_BEHIND is set with dimAmount 0, so no darkening is drawn over the activity
            // and the blurred view alone forms the backdrop.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvContentDetail = view.findViewById(R.id.tvContentDetail);
        TextView btnSave = view.findViewById(R.id.btnSave);
        if (compensation) {
            // Each missing value is replaced by a bracketed placeholder, and a program number of 0
            // counts as missing. For example, class name "6A" becomes "Lớp 6A", while an empty
            // class name gives the class placeholder.
            String subjectText = (TextUtils.isEmpty(lesson.getSubjectName()) ? "[Môn] - [Phân môn]" : lesson.getSubjectName());
            String classText = (TextUtils.isEmpty(lesson.getClassName()) ? "[Lớp]" : "Lớp " + lesson.getClassName());
            String lessonText = (0 == lesson.getDistributeProgram() ? "[x]" : String.valueOf(lesson.getDistributeProgram()));
            String contentDetail;
            // A mode of 1 selects the first set of string resources, and any other mode value
            // selects the second set.
            if (mode == 1) {
                tvTitle.setText(getString(R.string.teaching_schedule_detail_compensation_teaching));
                tvContent.setText(getString(R.string.title_save_compensation_teaching));
                btnSave.setText(getString(R.string.label_luu_tiet_day_bu));
                // The three values fill the resource's format arguments in order: subject, class,
                // lesson.
                contentDetail = getString(R.string.content_save_compensation_teaching, subjectText, classText, lessonText);
            } else {
                tvTitle.setText(getString(R.string.teaching_schedule_detail_off_from_teaching));
                tvContent.setText(getString(R.string.title_save_off_from_teaching));
                btnSave.setText(getString(R.string.button_save_off_from_teaching));
                contentDetail = getString(R.string.content_save_off_from_teaching, subjectText, classText, lessonText);
            }
            SpannableString contentSpan = new SpannableString(contentDetail);
            // Colours the text red up to and including the first colon. For example, a colon at
            // index 10 gives a span from 0 to 11.
            int indexLine = contentDetail.indexOf(":");
            contentSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, indexLine + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContentDetail.setText(contentSpan);
        } else {
            if (mode == 1) {
                tvTitle.setText(getString(R.string.teaching_schedule_detail_compensation_teaching));
                tvContent.setText(getString(R.string.title_remove_compensation_teaching));
                btnSave.setText(getString(R.string.action_remove));
            } else {
                tvTitle.setText(getString(R.string.teaching_schedule_detail_off_from_teaching));
                tvContent.setText(getString(R.string.title_uncheck_off_from_teaching));
                btnSave.setText(getString(R.string.action_confirm));
            }
            // Both remove cases share this single detail text, which takes no format arguments.
            tvContentDetail.setText(getString(R.string.content_remove_compensation_teaching));
        }

        AppUtils.attachDimTouchListener(btnSave);
        btnSave.setOnClickListener(this::onSaveClick);

        TextView btnCancel = view.findViewById(R.id.btnCancel);
        AppUtils.attachDimTouchListener(btnCancel);
        btnCancel.setOnClickListener(this::onCancelClick);

        View blurFilter = view.findViewById(R.id.blurFilter);
        blurFilter.setOnClickListener(this::onBlurClick);

        // Saving is enabled only when validateInput returns exactly 1. Any other value disables
        // the button and switches its text to the other colour. getContext() is read here, so this
        // must run while the fragment is attached.
        if (lesson.validateInput() == 1) {
            btnSave.setEnabled(true);
            btnSave.setTextColor(ContextCompat.getColor(getContext(), R.color.color_button_search));
        } else {
            btnSave.setEnabled(false);
            btnSave.setTextColor(ContextCompat.getColor(getContext(), R.color.attendance_text_color));
        }
    }

    public interface TeachingScheduleListener {
        void onSave();

        void onDismiss();
    }
}

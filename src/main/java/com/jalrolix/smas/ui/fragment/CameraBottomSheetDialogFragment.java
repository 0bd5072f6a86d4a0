/*
 * Shows a bottom sheet of picture actions and passes the chosen action to a PictureActionListener.
 * newInstance puts the listener and the showOptions flag into plain fields of a new instance, so
 * they exist only on that object and not in a Bundle. onCreateView inflates the layout, hides rows
 * according to showOptions and the SDK level, and then binds the shared click handler with
 * ButterKnife. The sheet callback dismisses the dialog when it is told the sheet has been hidden.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalrolix.smasplus.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for the take, select and view picture actions. Every click reports to the listener
 * and then calls dismiss().
 */
public class CameraBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private PictureActionListener listener;
    /**
     * With the default of false, the take and select buttons and both dividers are hidden, which
     * leaves only view and cancel.
     */
    private boolean showOptions = false;

    public static CameraBottomSheetDialogFragment newInstance(PictureActionListener listener, boolean showOptions) {
        CameraBottomSheetDialogFragment fragment = new CameraBottomSheetDialogFragment();
        fragment.setListener(listener);
        fragment.setShowOptions(showOptions);
        return fragment;
    }

    private void setShowOptions(boolean showOption) {
        this.showOptions = showOption;
    }

    public void setListener(PictureActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only STATE_HIDDEN triggers any action, and it dismisses the dialog. Slide updates are
     * ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the look of the sheet comes entirely from the
        // SheetDialog theme.
        setStyle(0, R.style.SheetDialog);
        // Rebuilt by the system after the activity was recreated, the sheet has lost its listener,
        // so it closes.
        if (listener == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bsheet_dialog_paper_size, container, false);

        View dividerTop = view.findViewById(R.id.paper_size_bsheet_divider_1);
        View takePictureButton = view.findViewById(R.id.btnTakePicture);
        View dividerBottom = view.findViewById(R.id.paper_size_bsheet_divider_2);
        View selectPictureButton = view.findViewById(R.id.btnSelectPicture);

        if (!showOptions) {
            dividerTop.setVisibility(View.GONE);
            takePictureButton.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            selectPictureButton.setVisibility(View.GONE);
        }

        // The comparison is strictly greater, so API 33 still shows take picture. From API 34 on
        // it is hidden even when showOptions is true, while select picture stays visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            takePictureButton.setVisibility(View.GONE);
        }

        // Binding happens after the visibility changes. Hidden buttons still receive the handler,
        // but a GONE view cannot be tapped.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shared handler for all four bound buttons. btnCancel matches none of the ids and only calls
     * dismiss(). The other three need a non-null listener.
     */
    @OnClick({R.id.btnTakePicture, R.id.btnSelectPicture, R.id.btnViewPicture, R.id.btnCancel})
    protected void onSelectPaperSize(View view) {

        // Each view has a single id, so at most one of these three branches runs per click.
        if (view.getId() == R.id.btnTakePicture)
            listener.onTakePictureClick();
        if (view.getId() == R.id.btnSelectPicture)
            listener.onSelectPictureClick();
        if (view.getId() == R.id.btnViewPicture)
            listener.onViewPictureClick();
        // Dismissal runs for every button, after any listener call has returned.
        dismiss();
    }

    public interface PictureActionListener {
        void onTakePictureClick();

        void onViewPictureClick();

        void onSelectPictureClick();
    }
}

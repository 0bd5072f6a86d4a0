/*
 * Shows a full-screen blurred dialog that lists items loaded by a NewsListPresenter and applies
 * the picked item to the host NotificationManagementNewsActivity. onCreate reads the
 * NotificationManagementNewsBundle that newInstance stored. onCreateView binds the views, attaches
 * the presenter and asks it to load, and showNewsLimit builds the adapter from the bundle's
 * current send type. When a choice arrives through onNewsLimitLoaded, key "1" swaps the activity's
 * container to the class chooser and dismisses this dialog. Any other key writes the send type
 * into the bundle and the activity. The childFragmentShown flag tells onDismiss whether to ask the
 * activity to clear this dialog.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.adapter.NotificationNewsAdapter;
import app.listener.NewsLimitCallback;
import app.presenter.NewsListPresenter;
import app.view.NewsLimitView;

import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.model.NotificationManagementNewsListLimitData;
import com.jalrolix.smas.model.response.NotificationManagementNewsListLimitResponse;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.NotificationManagementNewsActivity;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import org.parceler.Parcels;

import java.util.ArrayList;

public class NotificationManagementNewsLimitFragment extends AppCompatDialogFragment implements NewsLimitView, NewsLimitCallback {

    private static final String ARG_NOTIFICATION_MANAGEMENT_ITEM = "ARG_NOTIFICATION_MANAGEMENT_ITEM";
    @BindView(R.id.rcvLimit) RecyclerView rcvLimit;
    private NewsListPresenter presenter;
    private NotificationNewsAdapter adapter;
    private NotificationManagementNewsBundle notificationBundle;
    private View blurFilterView;
    private BaseActivity hostActivity;
    private Unbinder unbinder;
    @BindView(R.id.rlLimit) RelativeLayout rlLimit;
    /**
     * Set just before the class chooser opens, so the dismissal that follows leaves the activity's
     * reference alone. Reset to false on every onResume.
     */
    private boolean childFragmentShown = false;
    private String activityTitle;

    /**
     * The bundle is wrapped with Parceler so it can be stored in the arguments as a Parcelable and
     * read back by readArguments.
     */
    public static NotificationManagementNewsLimitFragment newInstance(NotificationManagementNewsBundle notificationBundle) {
        NotificationManagementNewsLimitFragment fragment = new NotificationManagementNewsLimitFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTIFICATION_MANAGEMENT_ITEM, Parcels.wrap(notificationBundle));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws unless arguments were set, which only happens through newInstance.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("You must create ClassDetailMenuDialogFragment " +
                    "via newInstance().");
        }
        notificationBundle = new NotificationManagementNewsBundle();
        notificationBundle = (NotificationManagementNewsBundle) Parcels.unwrap(args.getParcelable(ARG_NOTIFICATION_MANAGEMENT_ITEM));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the animation style used by this dialog's window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ClassDetailMenuDialogAnimation;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity. onNewsLimitLoaded, applySendType and onDismiss also
        // cast it to NotificationManagementNewsActivity, and that cast throws ClassCastException
        // for any other host.
        hostActivity = (BaseActivity) context;
    }

    @Override
    public void onNewsLimitLoaded(NotificationManagementNewsListLimitData notificationChooserData) {
        // Read before the branch, so setSelection below gets the send-type text from before
        // applySendType changes it.
        activityTitle = ((NotificationManagementNewsActivity)hostActivity).getSendType();
        // Key "1" opens the class chooser. Any other key is a type id. For example, key "3" sets
        // sendTypeId to 3, clears any chosen classes, and hands the item's value to the activity
        // as the send-type text.
        if (notificationChooserData.getKey().equals("1")) {
            showClassChooser();
        } else {
            // Integer.parseInt throws NumberFormatException if the key is not numeric.
            notificationBundle.setSendTypeId(Integer.parseInt(notificationChooserData.getKey()));
            notificationBundle.setClasses(null);
            applySendType(notificationChooserData.getValue());
        }
        adapter.setSelection(notificationChooserData.getKey(), activityTitle);
    }

    private void showClassChooser() {
        NotificationManagementNewsChooseClassFragment fragment = NotificationManagementNewsChooseClassFragment.newInstance(notificationBundle, true);
        if (hostActivity.getSupportFragmentManager() != null) {
            // Set before dismiss so onDismiss skips clearLimitFragment for this dismissal.
            childFragmentShown = true;
            // Added to the back stack, so Back leaves the chooser and returns to what the
            // container held before.
            hostActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layoutContainer, fragment, NotificationManagementNewsChooseClassFragment.class.getSimpleName()).addToBackStack(null).commit();
            dismiss();
        }
    }

    /**
     * Stores the text in the activity first, then asks the activity to refresh its send-type view.
     */
    private void applySendType(String s) {
        ((NotificationManagementNewsActivity) hostActivity).setSendType(s);
        ((NotificationManagementNewsActivity) hostActivity).updateSendTypeView();
    }

    @Override
    public void showMessage(String message, boolean b) {

    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so notificationBundle is ready when
        // showNewsLimit runs.
        readArguments();
        // The no-title dialog style applies only when the fragment is shown as a dialog.
        if (getShowsDialog())
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_management_news_limit, container);
        // Binding fills rlLimit and rcvLimit and wires the blurFilter click to dismissDialog. It
        // must come before the presenter loads, because showNewsLimit puts the adapter on
        // rcvLimit.
        unbinder = ButterKnife.bind(this, view);
        blurFilterView = view.findViewById(R.id.blurFilter);
        presenter = new NewsListPresenter();
        presenter.attachView(this);
        presenter.loadNewsList();
        FrameLayout mRootView = (FrameLayout) view.findViewById(R.id.transBackground);
        // BlurHelper is given the activity, a radius of 100 and the transBackground frame, then
        // the activity's rootView as its source view.
        BlurHelper.getInstance().with(getActivity()).setRadius(100).into(mRootView);
        BlurHelper.getInstance().setSourceView(getActivity().findViewById(R.id.rootView));
        return view;
    }


    @OnClick
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views and removes the blurFilter listener. The presenter that
        // reports into them is destroyed at the same time.
        unbinder.unbind();
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void closeScreen() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal caused by opening the class chooser keeps the activity's reference. Any
        // other dismissal, such as a tap on blurFilter, asks the activity to clear it.
        if (!childFragmentShown) {
            ((NotificationManagementNewsActivity) hostActivity).clearLimitFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag when the dialog resumes, so a later dismissal calls clearLimitFragment
        // again.
        childFragmentShown = false;

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The dialog window fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With the dim amount at zero, the dim flag leaves the activity behind the dialog
        // undarkened.
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Below API 21 the title feature is removed and the window is given a black background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black)));
            }
        }

        rcvLimit.setHasFixedSize(true);
        rcvLimit.setLayoutManager(new LinearLayoutManager(getContext2()));
    }

    @Override
    public void showNewsLimit(NotificationManagementNewsListLimitResponse response) {
        ArrayList<NotificationManagementNewsListLimitData> items = new ArrayList<>();
        // A null response or null data gives an empty list, so an adapter is still set and shows
        // no rows.
        if (response != null && response.getData() != null) {
            items.addAll(response.getData());
        }
        // A new adapter is made on each call, with this fragment as its callback. It receives the
        // items together with the bundle's current send-type id and text.
        adapter = new NotificationNewsAdapter(this);
        adapter.setItems(items, notificationBundle.getSendTypeId(), notificationBundle.getSendTypeAsString());
        rcvLimit.setAdapter(adapter);
    }

    @Override
    public void dismissDialog2() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void runAfter(Callback callback) {

    }
}

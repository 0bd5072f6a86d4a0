/*
 * Base fragment that binds its header views with ButterKnife in initView and sets the header title
 * from the arguments. It forwards the BaseView message, dialog and progress calls to the host
 * BaseActivity. The CompositeDisposable is made in onCreate and cleared along with the bindings in
 * onDestroyView, so initView must have run before the view is destroyed. Permission results whose
 * code matches the value from setRequestCode are reduced to one granted-or-not flag for
 * PermissionUtil.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.PermissionUtil;
import app.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import app.view.BaseView;

import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smasplus.R;

public class BaseFragment extends Fragment implements BaseView {
    @BindView(R.id.messageView)
    protected TextView mMessageView;
    @BindView(R.id.lnTopBar)
    protected ViewGroup mLnTopBar;
    @BindView(R.id.imgBack)
    protected ImageView mImgBack;
    @BindView(R.id.imgExt)
    protected ImageView mImgExt;
    /**
     * Set by initView; onDestroyView calls it with no null check.
     */
    Unbinder unbinder;
    protected View rootView;

    protected String title;

    /**
     * Lives longer than each view: onDestroyView clears it rather than disposing it, so it stays
     * usable if the view is created again.
     */
    protected CompositeDisposable disposables;

    /**
     * Stays 0 until setRequestCode is called. onRequestPermissionsResult handles only results that
     * carry this code.
     */
    private int requestCode;

    public BaseFragment() {
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The title is stored even before binding, while mMessageView is still null.
     */
    protected void setTitle(String mTitle) {
        title = mTitle;
        if (mMessageView != null) {
            mMessageView.setText(mTitle);
        }
    }

    @Override
    public void showMessage(String message, boolean spiner) {
        // The cast throws ClassCastException if the host is not a BaseActivity. A detached
        // fragment gets null and the call is dropped, and the other forwarding methods below
        // behave the same way.
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.showMessage(message, spiner);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @OnClick(R.id.imgBack)
    public void backPressed() {
        goBack();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        disposables.clear();
        super.onDestroyView();
    }


    @Override
    public void dismissDialog2() {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.dismissDialog2();
        }
    }

    @Override
    public void showProgress() {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.showProgress();
        }
    }

    @Override
    public void showWarning(String message) {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.showWarning(message);
        }
    }

    @Override
    public void runAfter(Callback callback) {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.runAfter(callback);
        }
    }

    @Override
    public void showToast(String s) {
        // Unlike the other forwarding methods, this one passes getActivity() to AppUtils directly,
        // with no null check here.
        AppUtils.showMessage(getActivity(), s, Toast.LENGTH_LONG, 0);
    }

    @Override
    public void closeScreen() {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.closeScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied entry makes the result false, so {GRANTED, DENIED} gives false. An empty
        // grantResults array leaves it true.
        if (requestCode == this.requestCode) {
            boolean isOK = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isOK = false;
                    break;
                }
            }
            PermissionUtil.notifyPermissionResult(isOK);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void initView(LayoutInflater inflater, int idLayout, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, boolean visibleBack, boolean visibleExt) {
        rootView = inflater.inflate(idLayout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The title is read only on first creation. The menu_default string is used when the
        // arguments carry no TITLE_ARGUMENTS.
        if (savedInstanceState == null && getArguments() != null) {
            title = getArguments().getString("TITLE_ARGUMENTS", getString(R.string.menu_default));
            setTitle(title);
        }
        // INVISIBLE keeps each icon's space in the top bar, so hiding an icon doesn't shift the
        // title.
        if (!visibleBack) {
            mImgBack.setVisibility(View.INVISIBLE);
        } else {
            mImgBack.setVisibility(View.VISIBLE);
        }
        if (!visibleExt) {
            mImgExt.setVisibility(View.INVISIBLE);
        } else {
            mImgExt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FragmentActivity getContext2() {
        return getActivity();
    }

    /** The host activity as a context, as some pages call it. */
    protected Context getViewContext() {
        return getContext2();
    }

    /**
     * Passes to the activity's back handling, and does nothing once the fragment is detached.
     */
    protected void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}

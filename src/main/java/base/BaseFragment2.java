/*
 * Base fragment for the app's pages. onAttach caches the host, onCreateView inflates the layout
 * chosen through getLayoutResource, and the user-visibility hooks fire from onViewCreated and
 * setUserVisibleHint. onDestroy releases the ButterKnife binding and the Rx subscriptions.
 * BaseView calls look up the host each time they run, and most hooks chain to one overridable
 * answer.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import app.util.AppUtils;
import app.view.BaseView;

import com.jalrolix.smas.ui.activity.BaseActivity;

/**
 * Base for content pages and tab pages. It inflates the layout named by getLayoutId (or
 * getLayoutResId / getLayoutResource), binds it with ButterKnife, and forwards messages, loading
 * and screen closing to a BaseActivity host. Tab pages answer the host's back, keyboard, save and
 * reading questions through the hooks below; each hook has a neutral default.
 */
public abstract class BaseFragment2 extends Fragment implements BaseView {

    /**
     * The host activity, set in onAttach under the names the pages read it by.
     */
    protected FragmentActivity activity;
    /**
     * Holds the same object as activity; all three are set once per attach and nothing here clears
     * them.
     */
    protected FragmentActivity hostActivity;
    protected FragmentActivity mActivity;
    /**
     * The Context passed to onAttach.
     */
    protected Context context;

    /**
     * The host when it is a BaseActivity, used to drop rapid repeat taps; null otherwise.
     */
    protected BaseActivity clickGuard;

    /**
     * Replaced on every onCreateView that has a layout id.
     */
    protected View rootView;
    protected boolean isReady;
    protected boolean initialized;
    /**
     * Starts true, so a page that never receives setUserVisibleHint, such as one outside a pager,
     * is still reported visible from onViewCreated.
     */
    protected boolean isVisibleToUser = true;
    /**
     * Cleared rather than disposed in onDestroy, so the same container can take new subscriptions
     * afterwards.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    private Unbinder unbinder;

    /**
     * Subclasses override any one of the three layout getters; onCreateView reads
     * getLayoutResource, whose default chain ends at this 0.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected int getLayoutResource() {
        return getLayoutResId();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        hostActivity = activity;
        mActivity = activity;
        // Tested on the Context given to onAttach rather than on getActivity.
        clickGuard = context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    /**
     * A page without a layout id gets no view, as a plain Fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutResource();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        inflateRootView(inflater, layoutId, container);
        return rootView;
    }

    /**
     * Inflates into rootView and binds it. A binding left from an earlier view is released first.
     */
    protected void inflateRootView(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutId, container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the visible case is reported here; a page created hidden waits for
        // setUserVisibleHint(true).
        if (isVisibleToUser) {
            onUserVisibilityChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The field is set before the hooks run because onUserVisibilityChanged takes no argument
        // and reads it.
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists there is nothing to update; onViewCreated reports it then.
        if (getView() != null) {
            onUserVisibilityChanged();
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        // A binding lives until onDestroy or the next inflateRootView, whichever comes first.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Disposes every pending subscription, so no result is delivered to a destroyed page.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Called when the page becomes visible or hidden after its view exists; reads isVisibleToUser.
     */
    protected void onUserVisibilityChanged() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Loads the page's data. refresh and onPageShown go through it.
     */
    public void loadData() {
    }

    /**
     * refresh, onPageShown and onRetry all end in loadData, so overriding loadData covers all
     * three entry points.
     */
    public void refresh() {
        loadData();
    }

    public void onPageShown() {
        loadData();
    }

    // Context accessors, under the names the pages call them by.

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getContextActivity() {
        return getActivity();
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public Context getFragmentContext() {
        return getContext();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getViewContext() {
        return getContext();
    }

    /**
     * The application context, or null before the page is attached.
     */
    public Context getAppContext() {
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }

    // BaseView: forwarded to a BaseActivity host; other or missing hosts are skipped.

    private BaseActivity baseHost() {
        // Looked up on each call rather than taken from clickGuard, so after detach getActivity is
        // null and the call is skipped.
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public void showProgress() {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.showProgress();
        }
    }

    @Override
    public void showMessage(String message, boolean isFinish) {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.showMessage(message, isFinish);
        }
    }

    @Override
    public void showWarning(String errmsg) {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.showWarning(errmsg);
        }
    }

    @Override
    public void showToast(String message) {
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), message, Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void runAfter(Callback callback) {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.runAfter(callback);
        }
    }

    @Override
    public FragmentActivity getContext2() {
        return getActivity();
    }

    /**
     * Hides the host's loading dialog.
     */
    @Override
    public void closeScreen() {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.closeScreen();
        }
    }

    /**
     * Shows the host's loading dialog.
     */
    @Override
    public void dismissDialog2() {
        BaseActivity activity = baseHost();
        if (activity != null) {
            activity.dismissDialog2();
        }
    }

    public void showLoading() {
        dismissDialog2();
    }

    public void hideLoading() {
        closeScreen();
    }

    public void showStorageError() {
        // Shown as a long toast through showToast, so nothing appears while the page is detached.
        showToast("Không truy cập được bộ nhớ.");
    }

    // Tab page hooks. Each question has a few names; the defaults chain them to one answer.

    /**
     * True when the page consumed the back press.
     */
    public boolean handleBackPressed() {
        // Back chain: consumeBackPress calls this, which calls closeKeyboardIfShown, which returns
        // false by default, so back is not consumed unless a page overrides one of them.
        return closeKeyboardIfShown();
    }

    public boolean closeKeyboardIfShown() {
        return false;
    }

    public boolean consumeBackPress() {
        return handleBackPressed();
    }

    /**
     * Ends in clearActiveInput, which does nothing by default.
     */
    public void hideKeyboard() {
        clearActiveInput();
    }

    public void clearActiveInput() {
    }

    /**
     * True when the page holds input that is not saved yet.
     */
    public boolean hasChanges() {
        // hasPending, isDirty, isActive and isReady all answer through here, so overriding
        // hasUnsavedChanges changes all of them together; the default is false.
        return hasUnsavedChanges();
    }

    public boolean hasUnsavedChanges() {
        return false;
    }

    public boolean hasPending() {
        return hasChanges();
    }

    public boolean isDirty() {
        return hasChanges();
    }

    public boolean isActive() {
        return hasChanges();
    }

    public boolean isReady() {
        return hasChanges();
    }

    /**
     * False by default, through isSaveEnabled.
     */
    public boolean canSave() {
        return isSaveEnabled();
    }

    public boolean isSaveEnabled() {
        return false;
    }

    /**
     * The text read aloud for the page: what was entered, or "" when nothing was.
     */
    public String buildSaveSummary() {
        // getTitle and getFragmentName also resolve here, so by default all three return "" from
        // buildDescription.
        return buildDescription();
    }

    public String buildDescription() {
        return "";
    }

    public String getTitle() {
        return buildSaveSummary();
    }

    public String getFragmentName() {
        return buildSaveSummary();
    }

    public String getPageTitle() {
        return "";
    }

    public String getEmptyMessage() {
        return "";
    }

    /**
     * The flags below default to false and the actions do nothing; no code in this class calls
     * them.
     */
    public boolean isEditable() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isMultiSelect() {
        return false;
    }

    public boolean isSelectionMode() {
        return false;
    }

    public void clearSelection() {
    }

    public boolean isSearchEnabled() {
        return false;
    }

    public boolean isSearchActive() {
        // Follows isSearchEnabled unless it is overridden.
        return isSearchEnabled();
    }

    public String getSearchKeyword() {
        return "";
    }

    public void clearSearchState() {
    }

    public boolean isFilterable() {
        return false;
    }

    public boolean isExportable() {
        return false;
    }

    public void export() {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isRefreshing() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    public void onLoadStart() {
    }

    /**
     * Retry reloads through loadData, the same path as refresh.
     */
    public void onRetry() {
        loadData();
    }

    public boolean isShowToolbar() {
        return false;
    }

    public void setupToolbar() {
    }

    public String getToolbarTitle() {
        return "";
    }

    public boolean isShowBackButton() {
        return false;
    }

    public boolean isShowMenu() {
        return false;
    }
}

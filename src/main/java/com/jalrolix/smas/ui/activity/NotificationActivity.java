/*
 * Shows a paged, searchable list of notifications and lets the user open, create or delete one.
 * NotificationPresenter is attached with this activity as its NotificationActionView: it is asked
 * for pages and removals and answers through showNotificationList, showNotificationAction, the two
 * loading callbacks and closeScreen. Every resume empties the adapter and reloads page 1. Later
 * pages load when a fling settles on the last row, guarded by isLoadingMore and bounded by
 * totalPages. A search runs only on the keyboard's search action or a tap on the left icon and
 * hands the query to the adapter's filter; a debounced text stream only toggles the clear button.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jalrolix.smas.model.NotificationItem;
import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.NotificationResponse;
import com.jalrolix.smas.ui.adapter.NotificationAdapter;
import com.jalrolix.smasplus.R;

import app.dialog.CustomAlertDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.presenter.NotificationPresenter;
import app.util.AppUtils;
import app.view.NotificationActionView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NotificationActivity extends BaseActivity implements NotificationActionView {
    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.btnClear)
    ImageButton btnClear;
    @BindView(R.id.rcvNotification)
    RecyclerView rcvNotification;
    @BindView(R.id.rcvSkeleton)
    RecyclerView rcvSkeleton;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNoData;
    @BindView(R.id.btnCreate)
    TextView btnCreate;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;
    @BindView(R.id.layoutData)
    ViewGroup layoutData;
    @BindView(R.id.layoutSearch)
    FrameLayout layoutSearch;

    /**
     * Next page to request. It starts at 1, is reset to 1 on each resume and is advanced only in
     * showNotificationList after a successful response.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful response. While it is 0 the scroll check 1 <= 0 fails,
     * so no extra page is requested before the first one arrives.
     */
    private int totalPages = 0;
    /**
     * Set when a scroll starts a page load, so a second request is not sent while one is pending.
     * Reset when the load ends, successfully or not.
     */
    private boolean isLoadingMore;
    /**
     * True after a search with a non-empty query. It picks the icon and labels in updateSearchUi
     * and lets a tap on the left icon clear the search.
     */
    private boolean isSearching;

    /**
     * Null until the first showNotificationLoading, which is why hiding checks it.
     */
    protected SkeletonScreen skeletonScreen;
    private Disposable searchDisposable;

    private NotificationPresenter presenter;
    private NotificationAdapter adapter;
    private NotificationManagementNewsBundle newsBundle;

    /**
     * Does nothing until initPresenter has run. The page number moves on only when the response
     * comes back.
     */
    private void loadPage() {
        if (presenter != null) {
            presenter.loadNotifications(currentPage);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification;
    }

    /**
     * Views and search listeners come first, then the adapter, and the presenter last, so anything
     * it reports finds the adapter in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupSearchListeners();
        setupRecyclerViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * Reloads from scratch on every return to this screen, such as coming back from the detail
     * screen. The adapter is emptied and page 1 requested, so earlier pages are not appended a
     * second time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.clear();
        currentPage = 1;
        loadPage();
    }

    private void initPresenter() {
        presenter = new NotificationPresenter();
        presenter.attachView(this);
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        messageView.setText(getString(R.string.notification_title));
        // Changes are debounced by 100 ms and delivered on the main thread, where they only show
        // or hide the clear button; typing alone never filters the list.
        searchDisposable = RxTextView
                .textChangeEvents(edtSearch)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateClearButton);
        tvNoData.setText(getString(R.string.empty_list));
        edtSearch.clearFocus();
        AppUtils.setDrawableAtPosition(edtSearch, R.drawable.ic_search_gray_dark, this, 1001);
        AppUtils.setupHideKeyboard(layoutData, this);
    }

    /**
     * An active search shows the result label in place of the create button and a back arrow as
     * the left icon. Either way the keyboard is hidden and the field loses focus.
     */
    private void updateSearchUi() {
        if (isSearching) {
            tvSearchResult.setVisibility(View.VISIBLE);
            btnCreate.setVisibility(View.GONE);
            AppUtils.setDrawableAtPosition(edtSearch, R.drawable.ic_icon_material_arrow_back, this, 1001);
        } else {
            tvSearchResult.setVisibility(View.GONE);
            btnCreate.setVisibility(View.VISIBLE);
            AppUtils.setDrawableAtPosition(edtSearch, R.drawable.ic_search, this, 1001);
        }
        AppUtils.hideKeyboard(this);
        edtSearch.clearFocus();
    }

    private void updateClearButton(TextViewTextChangeEvent event) throws Exception {
        btnClear.setVisibility(!TextUtils.isEmpty(event.text()) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btnClear, R.id.btnCreate, R.id.imgBack, R.id.lnTopBar})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.lnTopBar:
                AppUtils.hideKeyboard(this);
                break;
            case R.id.btnClear:
                // The emptied field hides the clear button once the debounced stream reports it,
                // then the keyboard is opened for new input.
                edtSearch.setText("");
                AppUtils.showKeyboard(this, edtSearch);
                break;
            case R.id.btnCreate:
                AppUtils.hideKeyboard(this);
                // Opens the detail screen with true; a row tap opens it with false.
                NotificationManagementNewsActivity.startNew(getContext2(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Only the search action runs a search and consumes the event. Any other action returns false
     * and keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * A finger lifted within the left compound padding, where the icon sits, is consumed. Only
     * during a search does it empty the field and search again; the empty query then sets
     * isSearching false and restores the search icon.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP &&
                event.getX() <= edtSearch.getCompoundPaddingLeft()) {
            if (isSearching) {
                edtSearch.setText("");
                performSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * For example "abc" filters by abc and sets isSearching true, while "" sets it false;
     * updateSearchUi then redraws to match.
     */
    private void performSearch() {
        String query = edtSearch.getText().toString();
        adapter.filter(query);
        isSearching = !query.isEmpty();
        updateSearchUi();
    }

    private void deleteNotification(NotificationItem notificationItem) {
        if (presenter != null) {
            presenter.removeNotification(notificationItem);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchListeners() {
        edtSearch.setOnEditorActionListener(this::onEditorAction);
        edtSearch.setOnTouchListener(this::onSearchTouch);
    }

    /**
     * The dialog is neither cancelable nor closed by outside touches. Deletion is requested only
     * from onNegative; onPositive does nothing.
     */
    private void confirmDelete(final NotificationItem item) {
        CustomAlertDialog.getInstance().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.label_ban_co_muon_xoa_ban_tin_nay))
                .setListener(new CustomAlertDialog.DialogActionListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        deleteNotification(item);
                    }
                })
                .setButtonTexts(getString(R.string.cancel_desc), getString(R.string.label_xoa))
                .setButtonType(1)
                .show(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerViews() {
        rcvNotification.setHasFixedSize(true);
        rcvNotification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationAdapter(this, new NotificationAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(NotificationItem item) {
                // Copies the tapped item into a fresh bundle. An empty class list is stored as
                // null, so the detail screen never receives an empty list.
                newsBundle = new NotificationManagementNewsBundle();
                newsBundle.setAnnouncementId(item.getAnnouncementId());
                newsBundle.setSendTypeId(item.getSendTypeId());
                newsBundle.setPublishedDate(item.getPublishedDate());
                newsBundle.setClasses(item.getClasses() != null && item.getClasses().size() > 0 ? item.getClasses() : null);
                newsBundle.setTitle(item.getTitle());
                newsBundle.setContent(item.getContent());
                newsBundle.setPublished(item.getPublished());
                newsBundle.setSendTypeAsString(item.getSendTypeAsString());
                newsBundle.setMessageTypeId(item.getMassageTypeId());
                newsBundle.setCreatedUserName(item.getCreatedUserName());
                newsBundle.setCanEdit(item.getCanEdit());
                newsBundle.setPushed(item.isPushed());
                newsBundle.setCreatedUserId(item.getCreatedUserId());
                newsBundle.setAttachedFiles(item.getFiles());
                // The file name travels through a preference under FILE_NAME, not the bundle, and
                // is written before the detail screen starts.
                AppUtils.savePreferenceString("FILE_NAME", item.getFileName());
                NotificationManagementNewsActivity.startWithBundle(getContext2(), newsBundle, false);
            }

            @Override
            public void onRemove(NotificationItem item) {
                confirmDelete(item);
            }
        });
        rcvNotification.setAdapter(adapter);
        rcvNotification.setNestedScrollingEnabled(true);
        rcvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Any scroll state change hides the keyboard. A page is requested only while a fling
            // settles with the last row visible, no load pending and currentPage not past
            // totalPages. With totalPages 3, pages 2 and 3 load this way, then currentPage becomes
            // 4 and loading stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AppUtils.hideKeyboard(NotificationActivity.this);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvNotification.getLayoutManager();
                    if (linearLayoutManager != null && !isLoadingMore && linearLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && currentPage <= totalPages) {
                        isLoadingMore = true;
                        loadPage();
                    }
                }
            }
        });
        // The skeleton list gets the same adapter; showNotificationLoading binds placeholder rows
        // onto it.
        rcvSkeleton.setHasFixedSize(true);
        rcvSkeleton.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvSkeleton.setAdapter(adapter);
    }

    @Override
    public void hideNotificationLoading() {
        rcvNotification.setVisibility(View.VISIBLE);
        rcvSkeleton.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Shows 30 placeholder rows from the skeleton item layout, without shimmer, in place of the
     * real list. Each call replaces skeletonScreen with a new one.
     */
    @Override
    public void showNotificationLoading() {
        rcvNotification.setVisibility(View.GONE);
        rcvSkeleton.setVisibility(View.VISIBLE);
        skeletonScreen = Skeleton.bind(rcvSkeleton)
                .shimmer(false)
                .adapter(adapter)
                .load(R.layout.layout_notification_item_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(30)
                .duration(2000)
                .show();
    }

    /**
     * On success the row is removed from the adapter without reloading. On failure the server's
     * message is shown and the list stays as it was.
     */
    @Override
    public void showNotificationAction(BaseResponse response, NotificationItem notificationItem) {
        if (response.isSuccess()) {
            AppUtils.showMessage(getContext2(), getString(R.string.remove_notification_success), Toast.LENGTH_SHORT, 0);
            adapter.removeItem(notificationItem);
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Pages are appended in arrival order, and totalPages is refreshed on each successful
     * response. On failure, currentPage is left unchanged.
     */
    @Override
    public void showNotificationList(NotificationResponse response) {
        if (response.isSuccess()) {
            totalPages = response.getData().getTotalPages();
            ArrayList<NotificationItem> items = response.getData().getNotificationItems();
            adapter.addAll(items);
            // Index of the first new row: with 20 rows before and 10 appended, 30 - 10 = 20, so
            // the list scrolls to the start of the new page.
            int positionStart = adapter.getItemCount() - items.size();
            rcvNotification.smoothScrollToPosition(positionStart);
            currentPage++;
            isLoadingMore = false;
            // Zero rows overall, for example an empty first page, hides the list and the search
            // box and shows the empty message; any rows bring them back.
            if (adapter.getItemCount() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                layoutData.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                layoutData.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.VISIBLE);
            }
        } else {
            isLoadingMore = false;
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void closeScreen() {
        // The presenter calls this after a removal and whenever a request fails: a failed page
        // load is over, so a later scroll may ask again, and the list shows instead of the skeleton.
        isLoadingMore = false;
        hideNotificationLoading();
        super.closeScreen();
    }
}

/*
 * Shows the stories of one class, taken from the StorySelectionBundle passed to start, as a paged
 * list with pull-to-refresh. onCreate reads the bundle, attaches a StoryPresenter and sets up the
 * list, which asks for page 1. The presenter answers through the StoryItemCallback methods, which
 * feed StoryAdapter. Paging works in two steps. When the list comes to rest at its end and pages
 * remain, isLoadingMore is set. The next downward fling then requests the following page, and
 * isPageRequestPending blocks further requests until showStory or onStoriesError. Child screens
 * get request codes 100 to 103, and onActivityResult either reloads the first page or patches
 * single stories.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;
import com.jalrolix.smasplus.R;

import app.adapter.StoryAdapter;
import app.dialog.CustomAlertDialog;
import app.dialog.StoryMenuDialog;
import app.listener.StoryActionCallback;
import app.listener.StoryMenuCallback;
import app.presenter.StoryPresenter;
import app.util.AppUtils;
import app.view.StoryItemCallback;

import org.parceler.Parcels;

import java.util.ArrayList;

public class StoryActivity extends BaseActivity implements StoryItemCallback {

    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.rcvStory)
    RecyclerView rcvStory;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout layoutRefresh;

    private StoryAdapter storyAdapter;
    private LinearLayoutManager layoutManager;

    private StorySelectionBundle selectionBundle;
    private StoryPresenter presenter;
    /**
     * Set only when scrolling stops with the end in view and currentPage < totalPages. An upward
     * fling or any showStory clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set while a next-page request is waiting for its response, so no further page is requested.
     */
    private boolean isPageRequestPending = false;
    /**
     * One-based page sent to the presenter. It is raised before a next-page request and lowered
     * again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Taken from the last successful response that had data. Starting at 1 means no extra page is
     * requested before the first response.
     */
    private int totalPages = 1;

    public static void start(Context context, StorySelectionBundle bundle) {
        Bundle arg = new Bundle();
        arg.putParcelable("ARG_BUNDLE", Parcels.wrap(bundle));

        Intent intent = new Intent(context, StoryActivity.class);
        intent.putExtras(arg);
        context.startActivity(intent);
    }

    /**
     * Callers must go through start so that ARG_BUNDLE exists. setupRecyclerView and loadStories
     * use selectionBundle without checking it.
     */
    private void readArguments() {
        Bundle arg = getIntent().getExtras();
        if (arg == null) {
            throw new IllegalArgumentException("MUST create StoryActivity starter static function");
        }
        selectionBundle = Parcels.unwrap(arg.getParcelable("ARG_BUNDLE"));

    }

    private void showMessageLabel() {
        messageView.setText(getString(R.string.label_story));
    }

    /**
     * Must run after readArguments and createPresenter. It reads selectionBundle, and its
     * loadStories call sends nothing while presenter is null.
     */
    private void setupRecyclerView() {
        rcvStory.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rcvStory.setLayoutManager(layoutManager);

        storyAdapter = new StoryAdapter(this, selectionBundle.getClassInfo());
        storyAdapter.setListener(new StoryActionCallback() {
            @Override
            public void onStoryClick(StoryItem item, int position) {
                ImagePickerImageDetailActivity.start(getContext2(), item.getImages(), position);
            }

            @Override
            public void onStoryLike(StoryItem item) {
                if (presenter != null) {
                    // Sends the story's current liked state. If the call fails, onStoryLikeToggled
                    // calls storyAdapter.toggleLike for that story; on success nothing more
                    // happens here.
                    presenter.toggleLike(item.getClassStoryId(), item.isLiked());
                }
            }

            @Override
            public void onAddStory() {
                // Request code 100: a RESULT_OK with data reloads the first page in
                // onActivityResult.
                NewStoryActivity.start2(getContext2(), 100, selectionBundle, null);
            }

            @Override
            public void onStoryComment(StoryItem item) {
                // Comment and share both open StoryDetailActivity with code 103 and differ only in
                // the boolean argument.
                StoryDetailActivity.launch(getContext2(), selectionBundle, item, true, 103);
            }

            @Override
            public void onStoryShare(StoryItem item) {
                StoryDetailActivity.launch(getContext2(), selectionBundle, item, false, 103);
            }

            @Override
            public void onStoryDelete(StoryItem item) {
                if (presenter != null) {
                    // Passes true, while the menu's onStorySelected passes false. Both results
                    // arrive in onStoryVisibilityToggled.
                    presenter.toggleVisibility(item.getClassStoryId(), true);
                }
            }

            @Override
            public void onStoryEdit(StoryItem item) {
                showStoryActions(item);
            }

            @Override
            public void onStoryRefresh() {
                // Request code 102: a returned ARG_BUNDLE replaces selectionBundle, and then the
                // first page is reloaded.
                StoryChooseClassActivity.start(getContext2(), true, 102);
            }
        });
        rcvStory.setAdapter(storyAdapter);

        loadStories(); //first time

        // A downward fling after the end of the list was reached loads the next page
        rcvStory.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A positive velocityY is a fling toward the end of the list. It requests a page
                // only if the end was reached and no page request is pending.
                if (velocityY > 0) {
                    if (isLoadingMore && !isPageRequestPending) {
                        isPageRequestPending = true;
                        currentPage++;
                        loadStories();
                    }
                } else if (velocityY < 0) {
                    // A fling back toward the top disarms paging until the list again rests at its
                    // end.
                    isLoadingMore = false;
                }
                // Returning false lets RecyclerView perform its normal fling.
                return false;
            }
        });
        rcvStory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState  == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (lm == null) return;
                    int lastPosition = lm.findLastVisibleItemPosition();
                    // Requires the last visible position to equal getStoryCount. With 10 stories,
                    // position 10 must be visible, which needs at least 11 adapter items.
                    if (lastPosition == storyAdapter.getStoryCount() && currentPage < totalPages) {
                        isLoadingMore = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setupRefresh() {
        layoutRefresh.setOnRefreshListener(this::refreshStories);
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    private void createPresenter() {
        presenter = new StoryPresenter();
        presenter.attachView(this);
    }

    /**
     * Clears the list before the request, so it stays empty until the response arrives. totalPages
     * keeps its old value until then.
     */
    private void reloadFirstPage() {
        storyAdapter.clearStories();
        currentPage = 1;
        loadStories();
    }

    private void loadStories() {
        if (presenter != null) {
            presenter.loadStories(selectionBundle.getClassInfo().getClassId(), currentPage);
        }
    }

    private void refreshStories() {
        layoutRefresh.setRefreshing(true);
        reloadFirstPage();
    }

    /**
     * Both paging flags are cleared first, for success and failure alike, so paging can resume.
     */
    @Override
    public void showStory(StoryResponse response) {
        layoutRefresh.setRefreshing(false);
        isLoadingMore = false;
        isPageRequestPending = false;

        if (response.isSuccess()) {
            if (response.getData() != null) {
                totalPages = response.getData().getTotalPages();
                updateStoryList(response );
                // Collects distinct poster ids in first-seen order; posters A, B, A give [A, B].
                // Each id is wrapped as StoryUserItem(id, 1) and sent in one loadStoryAvatars
                // call, whose answer arrives in showStoryAvatarItem.
                ArrayList<String> listUserId = new ArrayList<>();
                if (response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                    for(int i = 0; i< response.getData().getItems().size(); i++) {
                        if (!listUserId.contains(response.getData().getItems().get(i).getPosterId())) {
                            listUserId.add(response.getData().getItems().get(i).getPosterId());
                        }
                    }

                    ArrayList<StoryUserItem> listUserAvatar = new ArrayList<>();
                    if (listUserId.size() > 0) {
                        for(int i =0; i< listUserId.size(); i++) {
                            listUserAvatar.add(new StoryUserItem(listUserId.get(i), 1));
                        }
                        presenter.loadStoryAvatars(listUserAvatar);
                    }
                }

            } else {
                updateStoryList(new StoryResponse());
            }
        } else {
            // Undoes the page increment, never going below 1. It then scrolls to the position just
            // past the stories and shows the error.
            if (currentPage > 1) {
                currentPage--;
            }
            layoutManager.scrollToPositionWithOffset(storyAdapter.getStoryCount(), 0);
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onStoriesError() {
        // A next page that got no response is asked for again by the next fling.
        if (isPageRequestPending) {
            isPageRequestPending = false;
            currentPage--;
        }
    }

    /**
     * Opens the per-story menu. Its callbacks send presenter requests or open child screens with
     * request code 101.
     */
    private void showStoryActions(StoryItem item) {
        new StoryMenuDialog(this, new StoryMenuCallback() {
            @Override
            public void onStorySelected(StoryItem item) {
                if (presenter != null) {
                    presenter.toggleVisibility(item.getClassStoryId(), false);
                }
            }

            @Override
            public void onStoryRemove(StoryItem item) {
                // The delete confirmation cannot be dismissed by tapping outside. Only the
                // positive button acts, by calling presenter.loadStoryDetail with the story; the
                // negative button does nothing.
                CustomAlertDialog.getInstance().setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle(getString(R.string.dialog_confirm_delete_story_title))
                    .setMessage(getString(R.string.dialog_confirm_delete_story_message))
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            if (presenter != null) {
                                presenter.loadStoryDetail(item);
                            }
                        }

                        @Override
                        public void onNegative() {

                        }
                        }).setButtonTexts(getString(R.string.dialog_confirm_delete_story_positive), getString(R.string.dialog_confirm_delete_story_negative))
                        .setButtonType(1)
                        .show(StoryActivity.this);
                }

            @Override
            public void onStoryEditMenu(StoryItem item) {
                // Sends the opposite of the story's current comment flag. onStoryCommentToggled
                // applies that value on success.
                presenter.toggleComment(item.getClassStoryId(), !item.isCommentEnable());
            }

            @Override
            public void onStoryShareMenu(StoryItem item) {
                // Request code 101: the returned ARG_ITEM replaces the story through
                // updateStoryItem.
                NewStoryActivity.start2(getContext2(), 101, selectionBundle, item);
            }

            @Override
            public void onStoryHide(StoryItem item) {
                HistoryClassStoryActivity.start(getContext2(), selectionBundle, String.valueOf(item.getClassStoryId()), item.getFullName(), item.getPosterId());

            }
        }, item).show();
    }

    @Override
    public void showStoryAvatarItem(StoryAvatarResponse response) {
        if (response.isSuccess()) {
            storyAdapter.updateAvatars(response.getData());
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onStoryVisibilityToggled(BaseResponse response, long storyId, boolean visibility) {
        if (response.isSuccess()) {
            storyAdapter.setStoryVisible(storyId, visibility);
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onStoryCommentToggled(BaseResponse response, long storyId, boolean commentEnabled) {
        if (response.isSuccess()) {
            storyAdapter.setCommentEnabled(storyId, commentEnabled);
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }

    }

    @Override
    public void onStoryItemUpdated(BaseResponse response, StoryItem item) {
        if (response.isSuccess()) {
            storyAdapter.updateStory(item);
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onStoryLikeToggled(BaseResponse response, long storyId) {
        if (!response.isSuccess()) {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
            // On failure, toggleLike is called for the story after the message is shown.
            storyAdapter.toggleLike(storyId);

        }
    }

    /**
     * An empty comment result makes the adapter writable; a comment error makes it read-only.
     */
    @Override
    public void onCommentEmpty() {
        storyAdapter.setReadOnly(false);
    }

    @Override
    public void onCommentError() {
        storyAdapter.setReadOnly(true);
    }


    /**
     * Appends the page, then scrolls so the first new story is at the top. For example, 20 stories
     * after appending 10 scrolls to position 10. When items is null, appendStories still runs but
     * no scroll happens.
     */
    private void updateStoryList(StoryResponse response ) {
        storyAdapter.appendStories(response.getData().getItems(), response.getData().getIsOnlyView());
        if (response.getData().getItems() != null) {
            layoutManager.scrollToPositionWithOffset(storyAdapter.getStoryCount() - response.getData().getItems().size(), 0);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AppUtils.showMessage(getContext2(), getString(R.string.label_create_story_success), Toast.LENGTH_SHORT, 0);
                    reloadFirstPage();
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Even without ARG_BUNDLE, a RESULT_OK with data reloads the first page of the
                    // current class.
                    if (data.getParcelableExtra("ARG_BUNDLE") != null) {
                        selectionBundle = Parcels.unwrap(data.getParcelableExtra("ARG_BUNDLE"));
                        if (selectionBundle != null) {
                            storyAdapter.setClassObject(selectionBundle.getClassInfo());
                        }
                    }
                    reloadFirstPage();
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getParcelableExtra("ARG_ITEM") != null) {
                        StoryItem item = Parcels.unwrap(data.getParcelableExtra("ARG_ITEM"));
                        storyAdapter.updateStoryItem(item);
                        AppUtils.showMessage(getContext2(), getString(R.string.label_create_story_success), Toast.LENGTH_SHORT, 0);
                    }
                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getParcelableExtra("ARG_ITEM") != null) {
                        StoryItem item = Parcels.unwrap(data.getParcelableExtra("ARG_ITEM"));
                        // A true ARG_DELETE sends the item through updateStory; otherwise it goes
                        // through updateStoryItem.
                        if (data.getBooleanExtra("ARG_DELETE", false)) {
                            storyAdapter.updateStory(item);
                        } else {
                            storyAdapter.updateStoryItem(item);

                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        createPresenter();
        showMessageLabel();
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    protected void onDestroy() {
        // Destroying the presenter ends the link between the presenter and this view.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}

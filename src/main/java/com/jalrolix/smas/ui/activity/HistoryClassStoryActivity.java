/*
 * Lists the history of one class story and fills in each author's avatar. onCreate reads the
 * selection, story id, name and user id from the intent, then attaches a StoryAvatarPresenter,
 * sets the title and builds the list. The list setup ends by requesting the history.
 * showStoryHistory appends the returned rows and then asks the presenter for the avatars of every
 * distinct author; those arrive in showStoryAvatar and are merged into the rows. Tapping an image
 * in a row opens that row's images at the tapped index.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.HistoryStoryData;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.response.HistoryStoryResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smasplus.R;

import app.adapter.HistoryClassStoryAdapter;
import app.listener.StoryHistoryCallback;
import app.presenter.StoryAvatarPresenter;
import app.util.AppUtils;
import app.view.StoryCallback;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;

import org.parceler.Parcels;

@SuppressLint("NonConstantResourceId")
public class HistoryClassStoryActivity
    extends BaseActivity
    implements StoryCallback {

  @BindView(R.id.messageView)
  TextView messageView;

  @BindView(R.id.rcvHistoryClassStory)
  RecyclerView rcvHistoryClassStory;

  protected SkeletonScreen skeletonScreen;

  private int page = 0;

  private boolean loading = false;

  private LinearLayoutManager layoutManager;

  private StoryAvatarPresenter presenter;

  private HistoryClassStoryAdapter adapter;

  private StorySelectionBundle storySelection;
  private String classStoryId;
  private String fullName;

  private String userId;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_history_class_story;
  }

  /**
   * Packs the arguments under the keys that parseIntentExtras reads back. The classId parameter is
   * stored as ARG_CLASS_STORY_ID and ends up in classStoryId, while the class id itself comes from
   * storySelection.
   */
  public static void start(Context context,
      StorySelectionBundle storySelection,
      String classId,
      String fullName,
      String userId) {

    Bundle bundle = new Bundle();
    // Parcels.wrap lets the selection travel inside the Bundle, and parseIntentExtras unwraps it
    // with Parcels.unwrap.
    bundle.putParcelable("ARG_BUNDLE", Parcels.wrap(storySelection));
    bundle.putString("ARG_CLASS_STORY_ID", classId);
    bundle.putString("ARG_FULL_NAME", fullName);
    bundle.putString("ARG_USER_ID", userId);

    Intent intent = new Intent(context, HistoryClassStoryActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public void showStoryHistory(HistoryStoryResponse response) {
    loading = false;
    if (response.isSuccess()) {
      // Rows are appended before the avatars are requested, so that showStoryAvatar has rows to
      // update.
      appendHistory(response.getData(), storySelection, fullName);

      // Collect the distinct authors so their avatars can be loaded
      ArrayList<String> teacherIds = new ArrayList<>();
      if (response.getData() != null
          && response.getData().size() > 0) {
        for (int i = 0; i < response.getData().size(); i++) {
          // contains is a linear scan, so duplicates are dropped while the first-seen order is
          // kept: authors A, B, A become [A, B].
          if (!teacherIds.contains(response.getData().get(i).getUserId())) {
            teacherIds.add(response.getData().get(i).getUserId());
          }
        }

        ArrayList<StoryAvatarUserItem> storyItems = new ArrayList<>();
        if (teacherIds.size() > 0) {
          for (int i = 0; i < teacherIds.size(); i++) {
            storyItems.add(new StoryAvatarUserItem(teacherIds.get(i), 1));
          }

          // Avatars are requested only when the response holds at least one row.
          presenter.loadStoryAvatars(storyItems);
        }
      }
    } else {
      // On failure the error message is shown as a toast and no rows are appended.
      AppUtils.showToast(getContext(), response.getErrorMessage(), 1, 0);
    }
  }

  private void appendHistory(ArrayList<HistoryStoryData> data, StorySelectionBundle storySelection, String classUserName) {
    adapter.addHistory(data, storySelection, classUserName);
  }

  @Override
  public void showStoryAvatar(StoryAvatarResponse response) {
    if (response.isSuccess()) {
      // The avatars are merged into rows already in the adapter, so they depend on appendHistory
      // having run first.
      adapter.updateAvatars(response.getData());
    } else {
      AppUtils.showToast(getContext(), response.getErrorMessage(), 1, 0);
    }
  }

  @Override
  public void onStoryEmpty() {
    // Hides the placeholder that onStoryError creates.
    skeletonScreen.hide();
  }

  @Override public void onStoryError() {
    // Covers the list with a placeholder of five static rows in the skeleton item layout, with no
    // shimmer, bound to the same adapter.
    skeletonScreen = Skeleton.bind(rcvHistoryClassStory)
        .shimmer(false)
        .adapter(adapter)
        .load(R.layout.layout_skeleton_history_class_story_item)
        .color(R.color.gray_skeleton_highlight)
        .angle(0)
        .count(5)
        .duration(2000)
        .frozen(false)
        .show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Extras are parsed first because loadHistory reads storySelection and classStoryId. The
    // presenter is created before setupRecyclerView because that method ends by calling
    // loadHistory.
    parseIntentExtras();
    initPresenter();
    setupTitle();
    setupRecyclerView();
  }

  private void parseIntentExtras() {
    Bundle bundle = getIntent().getExtras();

    if (bundle == null) {
      throw new IllegalArgumentException("MUST create StoryActivity starter static function");
    }

    storySelection = Parcels.unwrap(bundle.getParcelable("ARG_BUNDLE"));
    classStoryId = bundle.getString("ARG_CLASS_STORY_ID");
    fullName = bundle.getString("ARG_FULL_NAME");
    userId = bundle.getString("ARG_USER_ID");
  }

  private void setupRecyclerView() {
    rcvHistoryClassStory.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rcvHistoryClassStory.setLayoutManager(layoutManager);
    adapter = new HistoryClassStoryAdapter(this);
    // A tap on an image in a history row opens that row's image list starting at the tapped
    // position.
    adapter.setListener(new StoryHistoryCallback() {
      @Override
      public void onStoryHistorySelected(HistoryStoryData item, int index) {
        ImagePickerImageDetailActivity.start(getContext(), item.getImages(), index);
      }
    });
    rcvHistoryClassStory.setAdapter(adapter);
    loadHistory();
  }

  private void loadHistory() {
    if (presenter != null) {
      // The numeric class id from the selection is converted to a String for the request.
      presenter.loadStoryHistory(String.valueOf(storySelection.getClassInfo().getClassId()),
          classStoryId);
    }
  }

  private void setupTitle() {
    messageView.setText(getString(R.string.label_history_class_story_title));
  }

  private void initPresenter() {
    presenter = new StoryAvatarPresenter();
    presenter.attachView(this);
  }

  /**
   * No ids are listed here; the binding class routes imgBack clicks to this method, and imgBack is
   * the only id handled.
   */
  @OnClick
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        onBackPressed();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Releases the presenter once the activity is being destroyed.
      presenter.destroy();
    }
  }

}

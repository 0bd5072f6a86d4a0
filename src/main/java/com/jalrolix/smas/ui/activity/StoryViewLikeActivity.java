/*
 * Shows the users who liked one class story. start() packs the selection bundle and the story into
 * intent extras, and onCreate unwraps them. onCreate then attaches a StoryPresenter2 with this
 * activity as its callback, sets up the list and asks the presenter for the story's users. Results
 * come back through the StoryUserCallback methods: showStoryUser fills the adapter and then
 * requests avatars for the distinct users, and showStoryAvatarEntry merges those avatars into the
 * same adapter. The presenter is released in onDestroy.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryUserAdapter;
import app.presenter.StoryPresenter2;
import app.util.AppUtils;
import app.view.StoryUserCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class StoryViewLikeActivity extends BaseActivity implements StoryUserCallback {
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.rcvLike)
    RecyclerView rcvLike;
    private StoryUserAdapter likeAdapter;
    private StoryItem storyItem;
    private StorySelectionBundle selectionBundle;
    protected RecyclerViewSkeletonScreen skeletonScreen;
    private StoryPresenter2 presenter;

    /**
     * Requires readArguments to have run first, because both selectionBundle and storyItem are
     * dereferenced here. The class id and the class story id select which story's users are
     * fetched.
     */
    private void loadLikes() {
        if (presenter != null)
            presenter.loadStories(selectionBundle.getClassInfo().getClassId(), storyItem.getClassStoryId());
    }

    private void initPresenter() {
        presenter = new StoryPresenter2();
        presenter.attachView(this);
    }

    /**
     * The keys must match those written by start(). An activity launched without extras fails here
     * with a clear message instead of a null dereference later.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            throw new IllegalArgumentException("MUST create StoryViewLikeActivity starter static function");

        this.storyItem = Parcels.unwrap(bundle.getParcelable("ARG_ITEM"));
        this.selectionBundle = Parcels.unwrap(bundle.getParcelable("ARG_BUNDLE"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_view_like;
    }

    @OnClick(R.id.imgBack)
    void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. Arguments are read before the presenter and list exist, and
        // setupRecyclerView must create likeAdapter before loadLikes, because the callbacks write
        // into that adapter.
        readArguments();

        messageView.setText(getString(R.string.label_like));

        initPresenter();
        setupRecyclerView();
        loadLikes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initPresenter.
        if (presenter != null)
            presenter.destroy();
    }

    private void setupRecyclerView() {
        rcvLike.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        rcvLike.setLayoutManager(layoutManager);

        likeAdapter = new StoryUserAdapter(this, false);
        rcvLike.setAdapter(likeAdapter);
    }

    /**
     * Both objects are wrapped with Parceler under the keys that readArguments reads back.
     */
    public static void start(Context context, StorySelectionBundle bundle, StoryItem storyItem) {
        Bundle b = new Bundle();
        b.putParcelable("ARG_BUNDLE", Parcels.wrap(bundle));
        b.putParcelable("ARG_ITEM", Parcels.wrap(storyItem));

        Intent i = new Intent(context, StoryViewLikeActivity.class);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void onStoryUserEmpty() {
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void onStoryUserError() {
        // Covers the list with 20 non-shimmering placeholder rows from layout_skeleton_like_item,
        // with a duration of 2000 ms. The handle is kept so onStoryUserEmpty can hide it.
        skeletonScreen = Skeleton.bind(rcvLike)
                .shimmer(false)
                .adapter(likeAdapter)
                .load(R.layout.layout_skeleton_like_item)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }

    @Override
    public void showStoryUser(StoryUserResponse response) {
        if (response.isSuccess()) {
            if (response.getData() != null) {

                // The full list goes to the adapter, duplicates included; only the avatar request
                // below is deduplicated.
                likeAdapter.setUsers(response.getData(), storyItem.isOnlyView());

                // Collect each distinct user id with its type to request avatars
                List<String> ids = new ArrayList<String>();
                // types stays index-aligned with ids because a type is added only when its id is
                // first seen, so the first occurrence's type wins. For example, users (a,1),
                // (b,2), (a,3) give ids [a,b] and types [1,2].
                List<Integer> types = new ArrayList<Integer>();
                for (int i = 0; i < response.getData().size(); i++) {
                    if (!ids.contains(response.getData().get(i).getId())) {
                        ids.add(response.getData().get(i).getId());
                        types.add(response.getData().get(i).getType());
                    }
                }

                ArrayList<StoryUserItem> finalResult = new ArrayList<>();

                for (int i = 0; i < ids.size(); i++) {
                    finalResult.add(new StoryUserItem(ids.get(i), types.get(i)));
                }
                // The avatars arrive later in showStoryAvatarEntry, which merges them into
                // likeAdapter.
                presenter.loadAvatars(finalResult);
            }
        } else {
            // On failure the response's error message is shown as a long toast, and the adapter is
            // left as it was.
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showStoryAvatarEntry(StoryAvatarResponse response) {
        if (response.isSuccess()) {
            likeAdapter.updateAvatars(response.getData());
        } else {
            AppUtils.showMessage(getContext2(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }
}

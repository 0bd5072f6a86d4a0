package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import app.listener.StoryActionCallback;

/**
 * ViewHolder for the header row at the top of the story list
 * Contains: user avatar, class name and "New Story" button
 */
public class StoryHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.layoutNewStory)
    ConstraintLayout layoutNewStory;

    @BindView(R.id.tvNewStory)
    TextView tvNewStory;

    @BindView(R.id.layoutClassName)
    LinearLayout layoutClassName;

    /**
     * Kept across rebinds of this holder, so the avatar is requested at most once even when
     * bind runs on every refresh.
     */
    private boolean avatarLoaded = false;

    public StoryHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Bind header data
     *
     * @param context         Context used to load the avatar and strings
     * @param className       Class name to display
     * @param hasDraft        true to show the label_new_story_empty text
     * @param callback        story action callback for button clicks
     * @param isParentContext true to hide the new story button
     */
    public void bind(Context context, String className, boolean hasDraft, StoryActionCallback callback, boolean isParentContext) {
        // Only load avatar once per ViewHolder lifecycle
        if (!avatarLoaded) {
            // Set before the preference is read, so a null or empty path still counts as loaded
            // and is not retried on later binds.
            avatarLoaded = true;
            // User avatar path from preferences
            String userImagePath = AppUtils.getPreferenceString("PREF_USER_IMAGE");
            if (userImagePath != null && !userImagePath.isEmpty()) {
                Glide.with(context)
                    .load(userImagePath)
                    .into(imgAvatar);
            }
        }

        // Class name
        tvClassName.setText(className);

        // New button text
        if (hasDraft) {
            tvNewStory.setText(String.format("%s ", context.getString(R.string.label_new_story_empty)));
        } else {
            tvNewStory.setText(String.format("%s ", context.getString(R.string.label_new_story)));
        }

        // Apply dim touch feedback
        AppUtils.attachDimTouchListener(layoutNewStory);

        // New story click - hidden when isParentContext is set
        if (isParentContext) {
            // Visibility is set in both branches, so a rebind with a different isParentContext
            // overrides the state left by the previous bind.
            layoutNewStory.setVisibility(View.GONE);
        } else {
            layoutNewStory.setVisibility(View.VISIBLE);
            layoutNewStory.setOnClickListener(v -> {
                // The callback is checked at click time, so a null callback turns the tap into a
                // no-op.
                if (callback != null) {
                    callback.onAddStory();
                }
            });
        }

        // Class name refresh click
        layoutClassName.setOnClickListener(v -> {
            // Same null rule as the new story button. This listener is attached whatever
            // isParentContext is.
            if (callback != null) {
                callback.onStoryRefresh();
            }
        });
    }
}

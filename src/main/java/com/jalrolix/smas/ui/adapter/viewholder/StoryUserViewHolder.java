/*
 * Shows one user in a story user list: an avatar, the full name and a click target. bind() sets
 * the top margin (larger for the first row), loads the avatar through Glide or falls back to a
 * placeholder, and either disables the row or wires a tap to the StoryUserCallback. Every call
 * sets each of these views again, so a recycled holder shows nothing left over from an earlier
 * user.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.util.AppUtils;

import app.listener.StoryUserCallback;

public class StoryUserViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvName)
    TextView tvName;

    public StoryUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * isFirst decides the top margin. isForbidden turns off clicks for this row.
     */
    public void bind(Context context, StoryUserItem user, boolean isFirst, StoryUserCallback callback, boolean isForbidden) {
        // Reading the params as RecyclerView.LayoutParams works only when layoutContent is the
        // item's root view.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) layoutContent.getLayoutParams();
        int _10dp = context.getResources().getDimensionPixelSize(R.dimen.dimen10dp);
        int d20 = context.getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        // The first item gets a larger top margin
        if(isFirst){
            layoutParams.setMargins(0, d20, 0 , _10dp);
        } else {
            layoutParams.setMargins(0, _10dp, 0 , _10dp);
        }
        layoutContent.setLayoutParams(layoutParams);

        // A null or empty avatar URL counts as having no avatar.
        boolean hasUrl = !TextUtils.isEmpty(user.getAvatarUrl());
        RequestManager glide = Glide.with(context);
        if (hasUrl) {
           glide.load(user.getAvatarUrl()).into(imgAvatar);
        } else {
            // Clearing the Glide target cancels any load still pending from an earlier bind of
            // this recycled view, so it cannot later overwrite the placeholder.
            glide.clear(imgAvatar);
            imgAvatar.setImageResource(R.drawable.ic_avatar_null_home);
        }

        tvName.setText(user.getFullName());

        AppUtils.attachDimTouchListener(layoutContent);
        // When forbidden, no new listener is set. Any listener from an earlier bind remains, but a
        // disabled view does not deliver clicks.
        if(isForbidden){
            layoutContent.setEnabled(false);
        }else {
            layoutContent.setEnabled(true);
            layoutContent.setOnClickListener(view -> onUserClicked(callback, user, view));
        }
    }

    /**
     * A null callback makes a tap do nothing.
     */
    private static void onUserClicked(StoryUserCallback callback, StoryUserItem item, View v) {
        if (callback != null) {
            callback.onStoryUserSelected(item);
        }
    }
}

/*
 * Fills one feed row from a StoryItem and sends the row's taps to a StoryActionCallback. bind is
 * the entry point for each position. It resets every view that a recycled holder may still carry
 * from an earlier story, lays out the header, the text, up to five image slots and the link
 * preview card, then attaches fresh click listeners. Most tap handlers only forward the story, or
 * an image index, to the callback. onLikeClick is different: it changes the StoryItem itself and
 * animates between two counters that bind filled in advance. A tag object on layoutPreviewUrl
 * links an asynchronous link preview to the bind that requested it.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import app.preview.LinkPreview;
import app.preview.LinkPreviewTask;

import app.listener.StoryActionCallback;

import touch.LinkTouchListener;

import java.util.ArrayList;

public class StoryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvAuthorPosition)
    TextView tvAuthorPosition;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Its tag holds the token of the latest bind. A preview result is applied only while the tag
     * still holds the token that was set when that preview was requested.
     */
    @BindView(R.id.layoutPreviewUrl)
    View layoutPreviewUrl;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHost)
    TextView tvHost;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.layoutImage)
    ConstraintLayout layoutImage;
    @BindView(R.id.cvImage)
    CardView cvImage;
    @BindView(R.id.layoutImageLeft)
    ViewGroup layoutImageLeft;
    @BindView(R.id.layoutImage1)
    ViewGroup layoutImage1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.imgRemove1)
    ImageView imgRemove1;
    @BindView(R.id.layoutImage2)
    ViewGroup layoutImage2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.imgRemove2)
    ImageView imgRemove2;
    @BindView(R.id.layoutImageRight)
    ViewGroup layoutImageRight;
    @BindView(R.id.layoutImage3)
    ViewGroup layoutImage3;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.imgRemove3)
    ImageView imgRemove3;
    @BindView(R.id.layoutImage4)
    ViewGroup layoutImage4;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.imgRemove4)
    ImageView imgRemove4;
    @BindView(R.id.layoutImage5)
    ViewGroup layoutImage5;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.imgRemove5)
    ImageView imgRemove5;
    @BindView(R.id.layoutLike)
    View layoutLike;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    /**
     * tvLike and tvLiked always hold adjacent counts, one for the unliked state and one for the
     * liked state. Only one of them is visible at a time, and onLikeClick slides between them.
     */
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvLiked)
    TextView tvLiked;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.tvHidden)
    TextView tvHidden;
    /**
     * When bind receives shadow it shows this skeleton and hides rootLayout.
     */
    @BindView(R.id.vSkeleton)
    View vSkeleton;
    @BindView(R.id.layoutComment)
    View layoutComment;
    @BindView(R.id.imgEditStory)
    ImageView imgEditStory;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.imgComment)
    ImageView imgComment;


    public StoryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The tapped view is ignored. The link goes through openLink, which adds a scheme if the link
     * has none.
     */
    private void onPreviewUrlClick(Context context, String link, View view) {
        openLink(context, link);
    }

    /**
     * Runs only when the preview token still matches. The context must be an Activity because of
     * the cast below, and getHost() must be non-null because it is upper-cased.
     */
    private void bindPreview(Context context, String link, LinkPreview linkPreview) {
        layoutPreviewUrl.setOnClickListener(v -> onPreviewUrlClick(context, link, v));
        tvHost.setText(linkPreview.getHost().toUpperCase());
        tvTitle.setText(linkPreview.getTitle());
        // Skips the thumbnail load when the Activity is finishing, since a preview result may
        // arrive after the screen is closing.
        if (!((Activity) context).isFinishing())
            Glide.with(context).load(linkPreview.getImageUrl()).into(imgThumb);
    }

    /**
     * The fourth and fifth slots only appear when there are four or more images, so their indexes
     * are fixed at 3 and 4.
     */
    private static void onImage4Click(StoryActionCallback callback, StoryItem story, View view) {
        if (callback != null)
            callback.onStoryClick(story, 3);
    }

    private static void onImage5Click(StoryActionCallback callback, StoryItem story, View view) {
        if (callback != null)
            callback.onStoryClick(story, 4);
    }

    /**
     * Hidden stories ignore taps. The model is updated first, then the counters and the heart icon
     * animate, and the callback is told last. By then getLikeCount() and isLiked() already hold
     * the new values.
     */
    private void onLikeClick(StoryItem story, Context context, StoryActionCallback callback, View view) {
        if (!story.isVisible()) return;

        // The flag and count are flipped on the model before the animations run. The branch below
        // and the shrink end listener both read the new isLiked().
        int likeCount;
        if (story.isLiked()) {
            story.setLiked(false);
            imgLike.setImageResource(R.drawable.ic_like_story_gray);
            // Example: a liked story with 10 likes becomes unliked with 9. An unliked story with
            // 10 becomes liked with 11.
            likeCount = story.getLikeCount() - 1;
        } else {
            story.setLiked(true);
            imgLike.setImageResource(R.drawable.ic_like_story);
            likeCount = story.getLikeCount() + 1;
        }

        story.setLikeCount(likeCount);


        Animation animLike, animLiked;
        // After an unlike, tvLike drops in from the top and stays in place because of fillAfter,
        // while tvLiked slides out to the bottom and is set GONE when that animation ends. The
        // like branch mirrors this. Both counters already hold the right numbers from bind, so no
        // text is set here.
        if (!story.isLiked()) {
            tvLike.setVisibility(View.VISIBLE);
            animLike = AnimationUtils.loadAnimation(context, R.anim.enter_from_top);
            animLike.setFillAfter(true);
            tvLike.startAnimation(animLike);

            animLiked = AnimationUtils.loadAnimation(context, R.anim.exit_to_bottom);
            animLiked.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvLiked.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            animLike = AnimationUtils.loadAnimation(context, R.anim.exit_to_top);
            animLike.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvLike.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tvLike.startAnimation(animLike);

            tvLiked.setVisibility(View.VISIBLE);
            animLiked = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom);
            animLiked.setFillAfter(true);
        }

        // animLiked was loaded in whichever branch ran. It starts here for both branches, right
        // after the tvLike animation.
        tvLiked.startAnimation(animLiked);


        // The heart flips horizontally: scaleX goes from 1 to 0 and then back from 0 to 1. grow is
        // started only from the end of shrink, so the two never overlap.
        final ObjectAnimator shrink = ObjectAnimator.ofFloat(imgLike, "scaleX", 1f, 0f);
        final ObjectAnimator grow = ObjectAnimator.ofFloat(imgLike, "scaleX", 0f, 1f);

        shrink.setInterpolator(new DecelerateInterpolator());
        grow.setInterpolator(new AccelerateDecelerateInterpolator());

        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Resets the icon at the midpoint of the flip from the already-updated flag, so
                // the grown icon matches the new state.
                imgLike.setImageResource(story.isLiked() ? R.drawable.ic_like_story : R.drawable.ic_like_story_gray);
                grow.start();
            }
        });
        shrink.start();

        // Runs right after the animations start, not after they finish, and receives the story
        // with its updated flag and count.
        if (callback != null)
            callback.onStoryLike(story);
    }

    /**
     * A tap anywhere on the row background passes the story to onStoryShare.
     */
    private static void onItemClick(StoryActionCallback callback, StoryItem story, View view) {
        if (callback != null)
            callback.onStoryShare(story);
    }

    /**
     * Like onLikeClick, this does nothing while the story is hidden. tvShow, the only control
     * shown for a hidden story, goes through onShowClick and has no such check.
     */
    private static void onCommentClick(StoryItem story, StoryActionCallback callback, View view) {
        if (!story.isVisible()) return;

        if (callback != null)
            callback.onStoryComment(story);
    }

    /**
     * tvShow is visible only for hidden stories, and its tap passes the story to onStoryDelete.
     */
    private static void onShowClick(StoryActionCallback callback, StoryItem story, View view) {
        if (callback != null)
            callback.onStoryDelete(story);
    }

    private static void onMenuClick(StoryActionCallback callback, StoryItem story, View view) {
        if (callback != null)
            callback.onStoryEdit(story);
    }

    private static void onImage1Click(StoryActionCallback callback, StoryItem story, View view) {
        if (callback == null) return;

        callback.onStoryClick(story, 0);
    }

    private static void onImage2Click(StoryActionCallback callback, StoryItem story, View view) {
        if (callback == null) return;

        callback.onStoryClick(story, 1);
    }

    /**
     * img3 shows a different image depending on the count. With exactly two images it holds the
     * second one, index 1. With three or more it holds the third, index 2. For example, with
     * images [a, b], tapping img3 reports index 1.
     */
    private static void onImage3Click(StoryItem story, StoryActionCallback callback, View view) {
        // Reads the image list before the null check on callback. img3 only gets a visible slot
        // when the list is non-empty.
        int position = story.getImages().size() == 2 ? 1 : 2;

        if (callback == null) return;

        callback.onStoryClick(story, position);
    }

    /**
     * The lower-cased copy is used only to test the scheme. The link itself keeps its case.
     */
    private void openLink(Context context, String link) {
        String lowerLink = link.toLowerCase();
        String url = lowerLink.startsWith("http://") || lowerLink.startsWith("https://") ? link : "http://" + link;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url).normalizeScheme());
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for the URL.
        context.startActivity(intent);
    }

    /**
     * Called for every position, including recycled holders. Each branch sets both states of every
     * view it touches, so nothing from the previous story carries over. shadow swaps the row for a
     * skeleton, and a null story stops right after the row margins are set.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bind(Context context, StoryItem story, StoryActionCallback callback, int position, int lastStoryPosition, boolean shadow) {
        if (shadow) {
            vSkeleton.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            vSkeleton.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last story gets a 48dp bottom margin and every other row gets 8dp. The new params
        // replace the old ones, so the row type is fixed to a FrameLayout parent.
        layoutParams.setMargins(0, 0, 0, position == lastStoryPosition ? context.getResources().getDimensionPixelSize(R.dimen.dimen48dp) : context.getResources().getDimensionPixelSize(R.dimen.dimen8dp));
        rootLayout.setLayoutParams(layoutParams);

        // Clearing the tag before the null-story return drops any preview still pending from this
        // holder's previous bind.
        layoutPreviewUrl.setTag(null);
        if (story == null) return;

        // View-only stories disable the like area. A disabled view does not take the tap, so
        // onLikeClick is not reached.
        if (story.isOnlyView()) {
            layoutLike.setEnabled(false);
            imgLike.setEnabled(false);
        } else {
            layoutLike.setEnabled(true);
            imgLike.setEnabled(true);
        }


        if (story.getAvatarUrl() != null && !story.getAvatarUrl().isEmpty())
            Glide.with(context).load(story.getAvatarUrl()).into(imgAvatar);
        else {
            // Clearing Glide cancels any earlier load into this recycled ImageView, so that load
            // cannot replace the placeholder later.
            Glide.with(context).clear(imgAvatar);
            imgAvatar.setImageResource(R.drawable.ic_avatar_null_home);
        }

        // Long text is cut at eight lines with a trailing ellipsis.
        tvContent.setMaxLines(8);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvAuthorName.setText(story.getFullName());
        // Example: position "Manager" shows as "Manager -". A null position shows as "null -",
        // because String.format prints null as text.
        tvAuthorPosition.setText(String.format("%s %s", story.getPosition(), "-"));
        tvTime.setText(String.format("%s %s", story.getPublishedDate(), ""));

        if (story.isHasUpdate()) {
            imgEditStory.setVisibility(View.VISIBLE);
        } else {
            imgEditStory.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException if the string is not a color format it
        // accepts. The existing color is kept when the style is missing.
        if (story.getColorStyle() != null && !story.getColorStyle().isEmpty())
            tvContent.setTextColor(Color.parseColor(story.getColorStyle()));

        if (story.getContent() != null && !story.getContent().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(story.getContent());
        } else
            tvContent.setVisibility(View.GONE);

        // Fills in both counters at once so that a like tap only has to animate. Example: a liked
        // story with 10 likes gets tvLike "9" and tvLiked "10". An unliked story with 7 likes gets
        // tvLike "7" and tvLiked "8".
        if (story.isLiked()) {
            tvLike.setText(String.valueOf(story.getLikeCount() - 1));
            tvLiked.setText(String.valueOf(story.getLikeCount()));
            tvLike.setVisibility(View.GONE);
            tvLiked.setVisibility(View.VISIBLE);
            imgLike.setImageResource(R.drawable.ic_like_story);
        } else {
            tvLike.setText(String.valueOf(story.getLikeCount()));
            tvLiked.setText(String.valueOf(story.getLikeCount() + 1));
            tvLike.setVisibility(View.VISIBLE);
            tvLiked.setVisibility(View.GONE);
            imgLike.setImageResource(R.drawable.ic_like_story_gray);
        }

        imgComment.setImageResource(story.isCommentEnable() ? R.drawable.ic_comment_story : R.drawable.ic_comment_disabled_story);
        tvComment.setText(String.valueOf(story.getCommentCount()));

        // A hidden story gets the story_background color, the hidden notice and the tvShow
        // control, and no menu. A visible story gets white.
        if (!story.isVisible()) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.story_background));
            tvHidden.setVisibility(View.VISIBLE);
            tvShow.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvHidden.setVisibility(View.GONE);
            tvShow.setVisibility(View.GONE);
            // The menu is dropped only for a view-only story that has no update. Either a story
            // that is not view-only or a story with an update keeps it.
            if (story.isOnlyView() && !story.isHasUpdate()) {
                imgMenu.setVisibility(View.GONE);
            } else {
                imgMenu.setVisibility(View.VISIBLE);
            }

        }

        // A null or empty list hides the whole image block, and the layout code below is skipped.
        if (story.getImages() == null || story.getImages().size() == 0)
            layoutImage.setVisibility(View.GONE);
        else {
            // Every slot and every remove icon is hidden first because the holder may have shown a
            // different image count. The switch below then turns on only the slots it fills.
            layoutImage.setVisibility(View.VISIBLE);
            layoutImageLeft.setVisibility(View.GONE);
            layoutImageRight.setVisibility(View.GONE);
            layoutImage1.setVisibility(View.GONE);
            layoutImage2.setVisibility(View.GONE);
            layoutImage3.setVisibility(View.GONE);
            layoutImage4.setVisibility(View.GONE);
            layoutImage5.setVisibility(View.GONE);
            imgRemove1.setVisibility(View.GONE);
            imgRemove2.setVisibility(View.GONE);
            imgRemove3.setVisibility(View.GONE);
            imgRemove4.setVisibility(View.GONE);
            imgRemove5.setVisibility(View.GONE);

            // Two images get a 2.0 ratio, meaning width is twice height, so the two sit side by
            // side. Every other count gets a square 1.0 ratio. Both branches pin cvImage under
            // tvContent and stretch it across layoutImage.
            if (story.getImages().size() == 2) {
                final ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);

                constraintSet.setDimensionRatio(R.id.cvImage, "2.0");
                constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.tvContent, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.cvImage, ConstraintSet.END, R.id.layoutImage, ConstraintSet.END);
                constraintSet.connect(R.id.cvImage, ConstraintSet.START, R.id.layoutImage, ConstraintSet.START);

                constraintSet.applyTo(layoutImage);
            } else {
                final ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);

                constraintSet.setDimensionRatio(R.id.cvImage, "1.0");
                constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.tvContent, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.cvImage, ConstraintSet.END, R.id.layoutImage, ConstraintSet.END);
                constraintSet.connect(R.id.cvImage, ConstraintSet.START, R.id.layoutImage, ConstraintSet.START);

                constraintSet.applyTo(layoutImage);
            }

            // Slots 1 and 2 open with layoutImageLeft, and slots 3 to 5 with layoutImageRight.
            // With two images the second goes into slot 3, not slot 2. A count above five matches
            // no case, so the block shows with every slot hidden.
            switch (story.getImages().size()) {
                case 1:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(0)).into(img1);
                    break;
                case 2:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(0)).into(img1);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(1)).into(img3);
                    break;
                case 3:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(0)).into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(1)).into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(2)).into(img3);
                    break;
                case 4:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(0)).into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(1)).into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(2)).into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(3)).into(img4);
                    break;
                case 5:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(0)).into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(1)).into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(2)).into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(3)).into(img4);
                    layoutImage5.setVisibility(View.VISIBLE);
                    Glide.with(context).load(story.getImages().get(4)).into(img5);
                    break;
            }
        }

        // Only the first link gets a preview card. Every link in the list is styled in the text
        // below.
        if (story.getLinks() != null && !story.getLinks().isEmpty()) {
            String link = story.getLinks().get(0);

            // The preview card and image grid exclude each other. When images are present the card
            // is hidden, and tvContent is disabled together with it.
            boolean hasImage = story.getImages() != null && !story.getImages().isEmpty();
            if (!hasImage) {
                layoutPreviewUrl.setVisibility(View.VISIBLE);
                layoutPreviewUrl.setEnabled(true);
                tvContent.setEnabled(true);
                // A fresh object compared by identity. If the holder is rebound before the task
                // returns, the tag has changed and the stale result is dropped.
                final Object previewTag = new Object();
                layoutPreviewUrl.setTag(previewTag);
                new LinkPreviewTask((linkPreview) -> {
                    if (layoutPreviewUrl.getTag() == previewTag)
                        bindPreview(context, link, linkPreview);
                }).execute(link);
            } else {
                layoutPreviewUrl.setVisibility(View.GONE);
                layoutPreviewUrl.setEnabled(false);
                tvContent.setEnabled(false);
            }

            // Spans index into this exact string. A null content is treated as empty, so every
            // search misses.
            String content = story.getContent() != null ? story.getContent() : "";
            SpannableString spannableString = new SpannableString(content);
            // Collects the start offset chosen for each link. A miss is also recorded, as -1.
            ArrayList<Integer> touched = new ArrayList();

            // For each link, the loop finds an occurrence whose start offset is not yet in
            // touched.
            for (String url : story.getLinks()) {
                int startIndexOfLink = -1;
                while (true) {
                    int previousStart = startIndexOfLink;
                    // Searches from one past the previous start. Example: content "go a.io", url
                    // "a.io": -1 + 1 + 3 = 3. With no match, the result is previousStart + 1 - 1.
                    startIndexOfLink = startIndexOfLink + 1 + content.substring(startIndexOfLink + 1).indexOf(url);
                    // This can only hold on the first pass, where previousStart is -1 and the
                    // search finds nothing.
                    if (startIndexOfLink == -1)
                        break;

                    // On later passes a miss gives back previousStart. Example: previousStart 0
                    // with no later match gives 0 + 1 - 1 = 0. That offset is turned into -1 so
                    // that no span is added.
                    if (startIndexOfLink == previousStart) {
                        startIndexOfLink = -1;
                        break;
                    }

                    // A start offset not yet used by an earlier link is accepted at once.
                    if (!touched.contains(startIndexOfLink))
                        break;

                    // An already-used match at offset 0 has no character before it, so the search
                    // moves on to the next occurrence.
                    if (startIndexOfLink == 0)
                        continue;

                    char prev = content.charAt(startIndexOfLink - 1);

                    // Among already-used matches, one that follows a space or newline ends the
                    // search at that offset. Any other preceding character moves the search on.
                    if (prev == ' ' || prev == '\n')
                        break;
                }

                // The end offset is computed even for a miss. It is only read inside the guard
                // below.
                touched.add(startIndexOfLink);
                int endIndexOfLink = startIndexOfLink + url.length();

                // Four spans cover the same range: underline, italic, a click span that opens this
                // url, and the story_text_color_7 color.
                if (startIndexOfLink != -1) {
                    spannableString.setSpan(new UnderlineSpan(), startIndexOfLink, endIndexOfLink,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), startIndexOfLink, endIndexOfLink,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View textView) {
                            openLink(context, url);
                        }
                    }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.story_text_color_7)),
                            startIndexOfLink, endIndexOfLink,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                }
            }

            // The touch listener is given the same spannable that becomes the text, so both
            // describe the same spans.
            tvContent.setOnTouchListener(new LinkTouchListener(spannableString));
            tvContent.setText(spannableString);
        } else {
            layoutPreviewUrl.setVisibility(View.GONE);
            layoutPreviewUrl.setEnabled(false);
            tvContent.setEnabled(false);
        }

        // These three calls and the listeners below are attached on every bind, so each lambda
        // captures the current story and callback, not those of an earlier bind.
        AppUtils.attachDimTouchListener(layoutComment);
        AppUtils.attachDimTouchListener(imgMenu);
        AppUtils.attachDimTouchListener(layoutPreviewUrl);

        layoutLike.setOnClickListener(v -> onLikeClick(story, context, callback, v));
        rootLayout.setOnClickListener(v -> onItemClick(callback, story, v));
        layoutComment.setOnClickListener(v -> onCommentClick(story, callback, v));
        tvShow.setOnClickListener(v -> onShowClick(callback, story, v));
        imgMenu.setOnClickListener(v -> onMenuClick(callback, story, v));
        img1.setOnClickListener(v -> onImage1Click(callback, story, v));
        img2.setOnClickListener(v -> onImage2Click(callback, story, v));
        // The img3 handler takes the story first because it needs the image count to work out the
        // index.
        img3.setOnClickListener(v -> onImage3Click(story, callback, v));
        img4.setOnClickListener(v -> onImage4Click(callback, story, v));
        img5.setOnClickListener(v -> onImage5Click(callback, story, v));
    }
}

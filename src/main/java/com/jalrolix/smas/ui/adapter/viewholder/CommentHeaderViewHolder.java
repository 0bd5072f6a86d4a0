/*
 * Renders the header row of a story's comment list in a RecyclerView: author, published time,
 * text, like and comment counts, up to five images, a first-link preview and a comment-sort label.
 * bind() must run before anything else, because it stores the context, the StoryItem, the callback
 * and the comment count that every other method reads. It then runs loadAvatar, bindText,
 * bindImages and bindLinks in that order, and the order matters: bindLinks replaces the plain text
 * bindText put in tvContent with a styled, clickable version. Taps are passed to the
 * CommentCallback, except the like tap. toggleLike changes the liked flag and like count on the
 * shared StoryItem directly, animates the change, and then calls onRefresh.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listener.CommentCallback;
import app.preview.LinkPreview;
import app.preview.LinkPreviewTask;
import app.util.AppUtils;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class CommentHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvAuthorPosition)
    TextView tvAuthorPosition;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgComment)
    ImageView imgComment;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvLiked)
    TextView tvLiked;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.layoutLike)
    View layoutLike;
    @BindView(R.id.layoutComment)
    View layoutComment;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.layoutImage)
    ConstraintLayout layoutImage;
    @BindView(R.id.layoutImage1)
    ViewGroup layoutImage1;
    @BindView(R.id.layoutImage2)
    ViewGroup layoutImage2;
    @BindView(R.id.layoutImage3)
    ViewGroup layoutImage3;
    @BindView(R.id.layoutImage4)
    ViewGroup layoutImage4;
    @BindView(R.id.layoutImage5)
    ViewGroup layoutImage5;
    @BindView(R.id.layoutImageLeft)
    ViewGroup layoutImageLeft;
    @BindView(R.id.layoutImageRight)
    ViewGroup layoutImageRight;
    /**
     * img1 to img5 are the image slots; their click handlers report a position in the story's
     * image list, which is not always the slot number.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    /**
     * The remove icons are only ever hidden by this holder.
     */
    @BindView(R.id.imgRemove1)
    ImageView imgRemove1;
    @BindView(R.id.imgRemove2)
    ImageView imgRemove2;
    @BindView(R.id.imgRemove3)
    ImageView imgRemove3;
    @BindView(R.id.imgRemove4)
    ImageView imgRemove4;
    @BindView(R.id.imgRemove5)
    ImageView imgRemove5;
    /**
     * Besides showing the preview, this view's tag stores a per-bind token that bindLinks checks
     * before applying an asynchronous preview result.
     */
    @BindView(R.id.layoutPreviewUrl)
    View layoutPreviewUrl;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.tvHost)
    TextView tvHost;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvViewLike)
    TextView tvViewLike;
    @BindView(R.id.tvSortComment)
    TextView tvSortComment;
    @BindView(R.id.imgEditStory)
    ImageView imgEditStory;

    /**
     * Shared with the caller rather than copied: toggleLike changes its liked flag and like count
     * directly.
     */
    private StoryItem storyItem;
    private int commentCount = 0;
    private CommentCallback listener;
    private Context context;
    /**
     * Set after the first avatar request that has a non-empty URL, and never reset here, so later
     * bind calls on this holder do not reload the avatar.
     */
    private boolean avatarLoaded = false;

    public CommentHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void onLikeClick(View view) {
        toggleLike();
    }

    private void onImage1Click(View view) {
        if (listener != null) {
            listener.onItemClick(0);
        }
    }

    private void onImage2Click(View view) {
        if (listener != null) {
            listener.onItemClick(1);
        }
    }

    private void onImage3Click(View view) {
        if (listener != null) {
            // With two images the second one is shown in the img3 slot
            listener.onItemClick(storyItem.getImages().size() == 2 ? 1 : 2);
        }
    }

    private void onImage4Click(View view) {
        if (listener != null) {
            listener.onItemClick(3);
        }
    }

    private void onImage5Click(View view) {
        if (listener != null) {
            listener.onItemClick(4);
        }
    }

    private void onViewLikeClick(View view) {
        if (listener != null) {
            listener.onSendClick();
        }
    }

    private void onSortClick(View view) {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Shared by the preview card and, through its own ClickableSpan, by links inside the text;
     * both pass the raw link string to onTextEntered.
     */
    private void onLinkClick(String link, View view) {
        if (listener != null) {
            listener.onTextEntered(link);
        }
    }

    /**
     * Runs from the LinkPreviewTask callback, after bindLinks has checked that the holder's
     * preview token is still current. The context is cast to Activity, so bind must receive an
     * Activity context. The thumbnail is skipped while the activity is finishing, so Glide is not
     * started for a screen that is closing.
     */
    private void loadLinkPreview(String link, LinkPreview preview) {
        layoutPreviewUrl.setOnClickListener(view -> onLinkClick(link, view));
        tvHost.setText(preview.getHost().toUpperCase());
        tvTitle.setText(preview.getTitle());
        if (!((Activity) context).isFinishing())
            Glide.with(context)
                .load(preview.getImageUrl())
                .into(imgThumb);
    }

    /**
     * A null or empty avatar URL leaves avatarLoaded false, so the next bind tries again.
     */
    private void loadAvatar() {
        if (!avatarLoaded) {
            if (storyItem.getAvatarUrl() != null && !storyItem.getAvatarUrl().isEmpty()) {
                Glide.with(context)
                    .load(storyItem.getAvatarUrl())
                    .into(imgAvatar);
                avatarLoaded = true;
            }
        }
    }

    /**
     * Fills the author, time, content and counter views from storyItem and commentCount.
     */
    private void bindText() {
        tvAuthorName.setText(storyItem.getFullName());
        tvAuthorPosition.setText(String.format("%s -", storyItem.getPosition()));
        tvTime.setText(storyItem.getPublishedDate());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-empty colour style must be a valid colour string.
        if (storyItem.getColorStyle() != null && !storyItem.getColorStyle().isEmpty()) {
            tvContent.setTextColor(Color.parseColor(storyItem.getColorStyle()));
        }
        if (storyItem.getContent() != null
                && !storyItem.getContent().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(storyItem.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvLike.setText(String.valueOf(storyItem.getLikeCount()));
        // tvLike and tvLiked both get text: one for the unliked state and one for the liked state,
        // and only the one matching the current state is visible. toggleLike animates between them
        // without changing their text. Example: liked with a count of 10 shows tvLiked "10" and
        // keeps tvLike "9"; unliked with 10 shows tvLike "10" and keeps tvLiked "11".
        if (storyItem.isLiked()) {
            tvLike.setText(String.valueOf(storyItem.getLikeCount() - 1));
            tvLiked.setText(String.valueOf(storyItem.getLikeCount()));
            tvLike.setVisibility(View.GONE);
            tvLiked.setVisibility(View.VISIBLE);
            imgLike.setImageResource(R.drawable.ic_like_story);
        } else {
            tvLike.setText(String.valueOf(storyItem.getLikeCount()));
            tvLiked.setText(String.valueOf(storyItem.getLikeCount() + 1));
            tvLike.setVisibility(View.VISIBLE);
            tvLiked.setVisibility(View.GONE);
            imgLike.setImageResource(R.drawable.ic_like_story_gray);
        }
        if (storyItem.isCommentEnable()) {
            imgComment.setImageResource(R.drawable.ic_comment_story);
        } else {
            imgComment.setImageResource(R.drawable.ic_comment_disabled_story);
        }
        tvComment.setText(String.valueOf(commentCount));
    }

    /**
     * Shows up to five images in a fixed grid. Every container and remove icon is hidden first, so
     * a recycled holder does not keep slots from an earlier story.
     */
    private void bindImages() {
        if (storyItem.getImages() == null
                || storyItem.getImages().size() == 0) {
            layoutImage.setVisibility(View.GONE);
        } else {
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
            ConstraintSet constraintSet;
            // The ratio string is width to height for cvImage, so two images use a frame twice as
            // wide as it is tall, and any other count uses a square frame.
            if (storyItem.getImages().size() == 2) {
                constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);
                constraintSet.setDimensionRatio(R.id.cvImage, "2.0");
            } else {
                constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);
                constraintSet.setDimensionRatio(R.id.cvImage, "1.0");
            }
            // The constraints come from a clone of layoutImage's current state and are applied
            // back to it. cvImage is pinned below tvContent and stretched between layoutImage's
            // start and end.
            constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.tvContent, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.cvImage, ConstraintSet.END, R.id.layoutImage, ConstraintSet.END);
            constraintSet.connect(R.id.cvImage, ConstraintSet.START, R.id.layoutImage, ConstraintSet.START);
            constraintSet.applyTo(layoutImage);
            // More than five images matches no case, so every slot stays hidden inside a visible
            // layoutImage.
            switch (storyItem.getImages().size()) {
                case 1:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(0))
                            .into(img1);
                    break;
                // The second image goes into img3 rather than img2, and onImage3Click maps that
                // slot back to position 1 when there are exactly two images.
                case 2:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(0))
                            .into(img1);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(1))
                            .into(img3);
                    break;
                case 3:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(1))
                            .into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(2))
                            .into(img3);
                    break;
                case 4:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(1))
                            .into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(2))
                            .into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(3))
                            .into(img4);
                    break;
                case 5:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(1))
                            .into(img2);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(2))
                            .into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(3))
                            .into(img4);
                    layoutImage5.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(storyItem.getImages().get(4))
                            .into(img5);
                    break;
            }

        }
    }

    /**
     * Only the first link gets a preview, and only when the story has no images. Then every link
     * found in the content is styled and made clickable.
     */
    private void bindLinks() {
        if (storyItem.getLinks() == null
                || storyItem.getLinks().isEmpty()) {
            layoutPreviewUrl.setVisibility(View.GONE);
        } else {
            String link = storyItem.getLinks().get(0);
            boolean hasImage = storyItem.getImages() != null && !storyItem.getImages().isEmpty();
            if (hasImage) {
                layoutPreviewUrl.setVisibility(View.GONE);
            } else {
                layoutPreviewUrl.setVisibility(View.VISIBLE);
                // A new token object is set as the tag on each preview request. The callback
                // compares by identity, so a result that arrives after a later bind has set a
                // different token is dropped instead of filling the card with another story's
                // preview.
                final Object previewTag = new Object();
                layoutPreviewUrl.setTag(previewTag);
                new LinkPreviewTask(preview -> {
                    if (layoutPreviewUrl.getTag() == previewTag)
                        loadLinkPreview(link, preview);
                }).execute(link);
            }

            // With null content, no spans are built, and tvContent keeps what bindText set.
            if (storyItem.getContent() == null) {
                return;
            }
            // Each link is matched to one occurrence in the content. foundIndexes stores positions
            // already claimed by earlier links, including -1 for a link that was not found.
            Spannable spannable = new SpannableString(storyItem.getContent());
            List<Integer> foundIndexes = new ArrayList<>();
            for (String linkText : storyItem.getLinks()) {
                int index = -1;
                // Search the content for the link again while the found position was already used by an earlier link
                do {
                    index++;
                    index = storyItem.getContent().indexOf(linkText, index);
                } while (index != -1
                        && foundIndexes.contains(index)
                        && (index == 0
                        || !(storyItem.getContent().charAt(index - 1) == ' '
                        || storyItem.getContent().charAt(index - 1) == '\n')));
                foundIndexes.add(index);
                int end = index + linkText.length();
                // A link text that does not occur in the content gets no spans.
                if (index != -1) {
                    spannable.setSpan(new UnderlineSpan(), index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Each span captures its own linkText, so a tap reports the link string
                    // itself, not the text between the span bounds.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onTextEntered(linkText);
                            }
                        }
                    }, index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.story_text_color_7)), index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // LinkMovementMethod is needed for taps to reach the ClickableSpans; without it the
            // links are only styled.
            tvContent.setText(spannable);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Does nothing while the story is not visible. Otherwise it flips the liked flag and changes
     * the count by one on the shared StoryItem, then animates the counters and the icon.
     */
    private void toggleLike() {
        if (!storyItem.isVisible()) {
            return;
        }
        if (storyItem.isLiked()) {
            storyItem.setLiked(false);
            imgLike.setImageResource(R.drawable.ic_like_story_gray);
            storyItem.setLikeCount(storyItem.getLikeCount() - 1);
        } else {
            storyItem.setLiked(true);
            imgLike.setImageResource(R.drawable.ic_like_story);
            storyItem.setLikeCount(storyItem.getLikeCount() + 1);
        }
        Animation animation;
        // Now unliked: tvLike slides in from the top and stays in place because of fillAfter,
        // while tvLiked gets an exit animation that hides it when it ends.
        if (!storyItem.isLiked()) {
            animation = AnimationUtils.loadAnimation(context, R.anim.enter_from_top);
            animation.setFillAfter(true);
            tvLike.setVisibility(View.VISIBLE);
            tvLike.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(context, R.anim.exit_to_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            animation = AnimationUtils.loadAnimation(context, R.anim.exit_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            tvLike.startAnimation(animation);
            tvLiked.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom);
            animation.setFillAfter(true);
        }
        // In both branches the last animation loaded is the one meant for tvLiked, so starting it
        // here covers both cases.
        tvLiked.startAnimation(animation);

        // The icon shrinks horizontally to zero, swaps its drawable, and grows back. The swap
        // reads isLiked when the first animator ends, so the icon matches the final state even if
        // the like was toggled again during the animation.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(imgLike, "scaleX", 1f, 0f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(imgLike, "scaleX", 0f, 1f);
        scaleOutX.setInterpolator(new DecelerateInterpolator());
        scaleInX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleOutX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (storyItem.isLiked()) {
                    imgLike.setImageResource(R.drawable.ic_like_story);
                } else {
                    imgLike.setImageResource(R.drawable.ic_like_story_gray);
                }
                scaleInX.start();
            }
        });
        scaleOutX.start();
        // onRefresh runs right after the animations start, not when they finish.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * commentCount fills the comment counter. commentSize only decides whether the sort label is
     * shown, with zero hiding it. newFirst picks the label and arrow shown on the sort control.
     */
    public void bind(Context context, StoryItem storyItem, boolean newFirst, CommentCallback listener, int commentSize, int commentCount) {
        this.context = context;
        this.storyItem = storyItem;
        this.listener = listener;
        this.commentCount = commentCount;

        AppUtils.attachDimTouchListener(layoutPreviewUrl);
        AppUtils.attachDimTouchListener(tvViewLike);
        AppUtils.attachDimTouchListener(tvSortComment);

        // The menu icon is always hidden in this header.
        imgMenu.setVisibility(View.GONE);

        loadAvatar();
        bindText();
        bindImages();
        bindLinks();
        layoutLike.setOnClickListener(this::onLikeClick);
        // The edit marker follows isHasUpdate on every bind, so a recycled holder does not keep an
        // old value.
        if (this.storyItem.isHasUpdate()) {
            imgEditStory.setVisibility(View.VISIBLE);
        } else {
            imgEditStory.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind, and the method references use this holder's
        // current storyItem and listener fields, so taps always act on the most recently bound
        // story.
        img1.setOnClickListener(this::onImage1Click);
        img2.setOnClickListener(this::onImage2Click);
        img3.setOnClickListener(this::onImage3Click);
        img4.setOnClickListener(this::onImage4Click);
        img5.setOnClickListener(this::onImage5Click);
        tvViewLike.setOnClickListener(this::onViewLikeClick);

        if (!newFirst) {
            tvSortComment.setText(this.context.getString(R.string.label_oldest));
            // The relative drawable setter only exists from API 17 onward. It puts the arrow at
            // the end side, which follows layout direction, while older devices fall back to the
            // right side.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvSortComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_up, 0);
            } else {
                tvSortComment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_angle_up, 0);
            }
        } else {
            tvSortComment.setText(this.context.getString(R.string.label_newest));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvSortComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down, 0);
            } else {
                tvSortComment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down, 0);
            }
        }
        tvSortComment.setOnClickListener(this::onSortClick);
        if (commentSize == 0) {
            tvSortComment.setVisibility(View.GONE);
        } else {
            tvSortComment.setVisibility(View.VISIBLE);
        }
    }
}

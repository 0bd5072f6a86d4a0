/*
 * Fills one card of a class story list from a HistoryStoryData: avatar, author name and time, text
 * content, up to five images in a left and a right column, and a link preview. bind does all the
 * work on each call; it sets the card's top margin, hides every image slot and then shows only
 * those needed, loads pictures with Glide, and lays click spans over each link found in the
 * content. Image taps report an image index to a StoryHistoryCallback, while taps on a link or on
 * the preview card open a URL through launchUrl. The preview is fetched by LinkPreviewTask and
 * applied only if layoutPreviewUrl still carries the tag set when the request started.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listener.StoryHistoryCallback;
import app.preview.LinkPreview;
import app.preview.LinkPreviewTask;

import com.jalrolix.smas.model.HistoryStoryData;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class HistoryClassStoryItemViewHolder extends RecyclerView.ViewHolder {
    private int selectedIndex = 0;

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.layoutImage)
    ConstraintLayout layoutImage;
    @BindView(R.id.cvImage)
    CardView cvImage;
    /**
     * Slot N is shown whenever bind loads a picture into imgN.
     */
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
    /**
     * bind shows layoutImageLeft together with slots 1 and 2, and layoutImageRight together with
     * slots 3 to 5.
     */
    @BindView(R.id.layoutImageLeft)
    ViewGroup layoutImageLeft;
    @BindView(R.id.layoutImageRight)
    ViewGroup layoutImageRight;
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
     * The remove icons are hidden on every bind that has images, and no code in this holder shows
     * them.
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
     * Also carries the tag object that ties a preview result to the bind call that asked for it.
     */
    @BindView(R.id.layoutPreviewUrl)
    View layoutPreviewUrl;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.tvHost)
    TextView tvHost;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public HistoryClassStoryItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Needs context to be an Activity when a preview is loaded, since bindLinkPreview casts it.
     * Image visibility, content visibility and the preview card are set on each branch, so a
     * recycled holder picks up the new story's layout.
     */
    public void bind(Context context, HistoryStoryData historyStoryData, String srcAvatar,
                     StoryHistoryCallback callback, int dimen) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only dimen == 0 selects dimen16dp; any other value, such as 1 or 5, selects dimen8dp.
        // The resource is turned into pixels by getDimensionPixelSize.
        int margin = (dimen == 0) ? R.dimen.dimen16dp : R.dimen.dimen8dp;
        params.setMargins(
                0,
                context.getResources().getDimensionPixelSize(margin),
                0,
                0);
        rootLayout.setLayoutParams(params);

        if (!TextUtils.isEmpty(historyStoryData.getAvatarUrl())) {
            Glide.with(context)
                    .load(historyStoryData.getAvatarUrl())
                    .into(imgAvatar);
        }
        tvAuthorName.setText(historyStoryData.getFullName());
        tvTime.setText(historyStoryData.getPubishedDate());
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // color style must be a form it accepts, such as a hex value.
        if (historyStoryData.getColorStyle() != null && !historyStoryData.getColorStyle().isEmpty()) {
            tvContent.setTextColor(Color.parseColor(historyStoryData.getColorStyle()));
        }
        // When the story has links, the text set here is later replaced by a spanned copy of the
        // same content.
        if (historyStoryData.getContent() != null && !historyStoryData.getContent().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(historyStoryData.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Every column, slot and remove icon is hidden first so the switch below only has to show
        // what the image count needs. A count above 5 matches no case, so every slot stays hidden
        // while layoutImage itself is visible.
        if (historyStoryData.getImages() != null && historyStoryData.getImages().size() != 0) {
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

            // Two images get a card with width twice its height; any other count gets a square
            // card. The set is cloned from the current layout so other constraints are kept, and
            // cvImage is pinned below tvContent and to both edges of layoutImage.
            if (historyStoryData.getImages().size() == 2) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);
                constraintSet.setDimensionRatio(R.id.cvImage, "2.0");
                constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.tvContent, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.cvImage, ConstraintSet.END, R.id.layoutImage, ConstraintSet.END);
                constraintSet.connect(R.id.cvImage, ConstraintSet.START, R.id.layoutImage, ConstraintSet.START);
                constraintSet.applyTo(layoutImage);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layoutImage);
                constraintSet.setDimensionRatio(R.id.cvImage, "1.0");
                constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.tvContent, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.cvImage, ConstraintSet.END, R.id.layoutImage, ConstraintSet.END);
                constraintSet.connect(R.id.cvImage, ConstraintSet.START, R.id.layoutImage, ConstraintSet.START);
                constraintSet.applyTo(layoutImage);
            }

            // Images fill slots in list order, except that with two images the second goes into
            // slot 3 in the right column, not slot 2; onThirdImageClick maps that back to index 1.
            switch (historyStoryData.getImages().size()) {
                case 1:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(0))
                            .into(img1);
                    break;
                case 2:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(0))
                            .into(img1);
                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(1))
                            .into(img3);
                    break;
                case 3:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(1))
                            .into(img2);

                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(2))
                            .into(img3);
                    break;
                case 4:

                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(1))
                            .into(img2);

                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(2))
                            .into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(3))
                            .into(img4);
                    break;
                case 5:
                    layoutImageLeft.setVisibility(View.VISIBLE);
                    layoutImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(0))
                            .into(img1);
                    layoutImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(1))
                            .into(img2);

                    layoutImageRight.setVisibility(View.VISIBLE);
                    layoutImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(2))
                            .into(img3);
                    layoutImage4.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(3))
                            .into(img4);
                    layoutImage5.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(historyStoryData.getImages().get(4))
                            .into(img5);
                    break;
            }
        } else {
            layoutImage.setVisibility(View.GONE);
        }

        // Only the first link gets a preview card, and only when the story has no images; with
        // images the card is hidden.
        if (historyStoryData.getLinks() != null && !historyStoryData.getLinks().isEmpty()) {
            final String strUrl = historyStoryData.getLinks().get(0);
            boolean isExists = (historyStoryData.getImages() != null && !historyStoryData.getImages().isEmpty());
            if (!isExists) {
                layoutPreviewUrl.setVisibility(View.VISIBLE);
                // A new object tags each preview request; a later bind that sets a different tag
                // makes the identity check in the callback skip bindLinkPreview for the older
                // result.
                final Object previewTag = new Object();
                layoutPreviewUrl.setTag(previewTag);
                new LinkPreviewTask(
                        linkPreview -> {
                            if (layoutPreviewUrl.getTag() == previewTag)
                                bindLinkPreview(context, strUrl, linkPreview);
                        })
                        .execute(strUrl);
            } else {
                layoutPreviewUrl.setVisibility(View.GONE);
            }

            // The spans are laid over getContent(), read as empty when it is null. The links are
            // found in it by plain text search.
            String content = historyStoryData.getContent() != null ? historyStoryData.getContent() : "";
            SpannableString spannableString = new SpannableString(content);
            // Start offsets already given to earlier links, checked so that a repeated link can
            // move on to a later occurrence in the text.
            List<Integer> indexItems = new ArrayList<>();
            int idx;
            for (String strLink : historyStoryData.getLinks()) {
                idx = -1;
                // Search the link in the content; a position already used by an earlier link is
                // skipped unless it follows a space or a line break
                do {
                    // idx starts at -1, so the first pass searches from offset 0. indexOf with a
                    // start offset returns an absolute offset, or -1 when no further match exists.
                    idx += 1;
                    idx = content
                            .indexOf(strLink, idx);
                    if (idx == -1 || !indexItems.contains(idx)) {
                        break;
                    }
                    // A taken match at offset 0 has no character before it to test, so the search
                    // goes on; continue in a do-while jumps to the always-true condition and
                    // re-enters the body at idx += 1.
                    if (idx == 0) {
                        continue;
                    }
                    if (content.charAt(idx - 1) == ' ' || content.charAt(idx - 1) == '\n') {
                        break;
                    }
                } while (true);
                // For content "a.com and a.com" with links [a.com, a.com], the first link takes
                // offset 0; for the second, offset 0 is taken and at the start, so the search
                // resumes at 1, finds 10, and the spans cover 0 to 5 and 10 to 15. A link not
                // found adds -1, which is never matched, since -1 ends the search before contains
                // is checked.
                indexItems.add(idx);
                // end is exclusive for setSpan; when idx is -1 it is computed but no span is set.
                int end = idx + strLink.length();
                if (idx != -1) {
                    // SPAN_INCLUSIVE_INCLUSIVE makes each span grow over text inserted at either
                    // of its edges.
                    spannableString.setSpan(new UnderlineSpan(), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // A tap on the matched text opens this link, which may differ from the first
                    // link used for the preview card.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            launchUrl(context, strLink);
                        }
                    }, idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.story_text_color_7)), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            tvContent.setText(spannableString);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // spans would not react.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            layoutPreviewUrl.setVisibility(View.GONE);
        }

        // Listeners are set anew on each bind, so a recycled holder reports the current story;
        // they stay set on hidden slots as well.
        img1.setOnClickListener(v -> onFirstImageClick(callback, historyStoryData, v));
        img2.setOnClickListener(v -> onSecondImageClick(callback, historyStoryData, v));
        img3.setOnClickListener(v -> onThirdImageClick(historyStoryData, callback, v));
        img4.setOnClickListener(v -> onFourthImageClick(callback, historyStoryData, v));
        img5.setOnClickListener(v -> onFifthImageClick(callback, historyStoryData, v));
    }

    /**
     * Click target of the preview card; it forwards the URL to launchUrl.
     */
    private void openLink(Context context, String url, View v1) {
        launchUrl(context, url);
    }

    /**
     * Called from the LinkPreviewTask callback once the tag check passes. context is cast to
     * Activity so the Glide load of the thumbnail is skipped while the Activity is finishing.
     */
    private void bindLinkPreview(Context context, String url, LinkPreview linkPreview) {
        layoutPreviewUrl
                .setOnClickListener(v -> openLink(context, url, v));
        // The host is upper-cased with the default locale before display.
        tvHost.setText(linkPreview.getHost()
                .toUpperCase());
        tvTitle.setText(linkPreview.getTitle());
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(linkPreview.getImageUrl())
                    .into(imgThumb);
        }
    }

    /**
     * Each image handler reports a fixed index for its slot; a null callback makes the tap do
     * nothing.
     */
    private static void onFirstImageClick(StoryHistoryCallback callback, HistoryStoryData historyStoryData, View v) {
        if (callback != null) {
            callback.onStoryHistorySelected(historyStoryData, 0);
        }
    }

    private static void onSecondImageClick(StoryHistoryCallback callback, HistoryStoryData historyStoryData, View v) {
        if (callback != null) {
            callback.onStoryHistorySelected(historyStoryData, 1);
        }
    }

    /**
     * Slot 3 shows the second image when there are exactly two and the third otherwise; with 4
     * images a tap on img3 reports 2, with 2 images it reports 1.
     */
    private static void onThirdImageClick(HistoryStoryData historyStoryData, StoryHistoryCallback callback, View v) {
        int currentItemIndex = ((historyStoryData.getImages()
                .size() == 2) ? 1
                : 2);
        if (callback != null) {
            callback.onStoryHistorySelected(historyStoryData, currentItemIndex);
        }
    }

    /**
     * Slot 4 holds the fourth image whenever it is shown, so it reports index 3.
     */
    private static void onFourthImageClick(StoryHistoryCallback callback, HistoryStoryData historyStoryData, View v) {
        if (callback != null) {
            callback.onStoryHistorySelected(historyStoryData, 3);
        }
    }

    /**
     * Slot 5 is shown only for five images, so it reports index 4.
     */
    private static void onFifthImageClick(StoryHistoryCallback callback, HistoryStoryData historyStoryData, View v) {
        if (callback != null) {
            callback.onStoryHistorySelected(historyStoryData, 4);
        }
    }

    private void launchUrl(Context context, String url) {
        String lowerUrl = url.toLowerCase();
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }
}

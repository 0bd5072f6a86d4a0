/*
 * Keeps the draft in story plus a separate images list, and refreshes the screen after each edit
 * through showCommentState, showImages and showLinkPreview. The image picker answers through
 * onActivityResult, link previews arrive through LinkPreviewTask's callback to bindPreview, and
 * the save goes through StoryPresenter3, which reports back to showStorySaved as the
 * StorySaveView. The images list drives both the slot layout and whether a link card may appear,
 * so every change to it is followed by showImages and showLinkPreview. submit moves the text,
 * images and links into story only just before saving.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.response.SaveStoryResponse;
import com.jalrolix.smasplus.R;

import app.adapter.StoryTextColorAdapter;
import app.preview.LinkPreview;
import app.preview.LinkPreviewTask;
import app.presenter.StoryPresenter3;
import app.util.AppUtils;
import app.view.StorySaveView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Writes a new class story, or edits the one passed under ARG_ITEM: text with a colour, up to 5
 * images chosen in StoryImagePickerActivity, a preview of the first link and the comment switch.
 * On a successful save the saved item goes back to the caller under ARG_ITEM with RESULT_OK.
 */
public class NewStoryActivity extends BaseActivity implements StorySaveView {

    /**
     * Keys of the Parceler-wrapped extras that readArguments reads; ARG_ITEM is also the key of
     * the result extra.
     */
    private static final String ARG_BUNDLE = "ARG_BUNDLE";
    private static final String ARG_ITEM = "ARG_ITEM";
    /**
     * Matched in onActivityResult to recognise the image picker's reply.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Caps the picker's returned list, and it equals the number of image slots that showImages
     * fills.
     */
    private static final int MAX_IMAGES = 5;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvCommentState)
    TextView tvCommentState;
    @BindView(R.id.imgToggleCommentState)
    ImageView imgToggleCommentState;
    @BindView(R.id.rcvColor)
    RecyclerView rcvColor;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.lnTopBar)
    ViewGroup lnTopBar;
    @BindView(R.id.layoutHeader)
    ViewGroup layoutHeader;
    @BindView(R.id.layoutContent)
    ConstraintLayout layoutContent;
    @BindView(R.id.cvImage)
    CardView cvImage;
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
    @BindView(R.id.layoutPreviewUrl)
    View layoutPreviewUrl;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.tvHost)
    TextView tvHost;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.imgColor)
    ImageView imgColor;

    /**
     * Supplies the teacher name shown as the author and the class whose id the save is sent for.
     */
    private StorySelectionBundle selectionBundle;
    /**
     * The story being written. For an edit it is a copy of the caller's item, so nothing changes
     * on the caller's side before the save succeeds.
     */
    private StoryItem story;
    /**
     * Chosen images in slot order: http URLs of images already saved, absolute paths of new ones.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Link whose preview is on screen (or loading), so typing elsewhere does not reload it.
     */
    private String previewLink;
    /**
     * Created and attached in onCreate and released in onDestroy; saveStory answers through
     * showStorySaved.
     */
    private StoryPresenter3 presenter;

    /**
     * Opens the editor for a result. context must be an Activity; a null item writes a new story.
     */
    public static void startForResult(Context context, int requestCode, StorySelectionBundle bundle, StoryItem item) {
        // The item is added only when present, so readArguments gets null and starts a blank
        // story.
        Bundle args = new Bundle();
        args.putParcelable(ARG_BUNDLE, Parcels.wrap(bundle));
        if (item != null) {
            args.putParcelable(ARG_ITEM, Parcels.wrap(item));
        }
        Intent intent = new Intent(context, NewStoryActivity.class);
        intent.putExtras(args);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to startForResult with the same arguments, so it behaves identically.
     */
    public static void start2(Context context, int requestCode, StorySelectionBundle bundle, StoryItem item) {
        startForResult(context, requestCode, bundle, item);
    }

    private void readArguments() {
        Bundle args = getIntent().getExtras();
        // Without extras there would be no selectionBundle, which onCreate and submit dereference,
        // so the screen fails here instead.
        if (args == null) {
            throw new IllegalArgumentException("MUST create NewStoryActivity starter static function");
        }
        selectionBundle = Parcels.unwrap(args.getParcelable(ARG_BUNDLE));
        StoryItem item = Parcels.unwrap(args.getParcelable(ARG_ITEM));
        if (item != null) {
            // An edit keeps the saved image entries in images, and submit later sends back
            // unchanged any that start with http.
            story = new StoryItem(item);
            if (item.getImages() != null) {
                images.addAll(item.getImages());
            }
        } else {
            story = new StoryItem();
            // A new story starts with comments switched on; the toggle can turn them off before
            // saving.
            story.setCommentEnable(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_story;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because everything below reads story, selectionBundle or images.
        readArguments();

        presenter = new StoryPresenter3();
        presenter.attachView(this);

        // The avatar is loaded only when the preference holds a non-empty value; otherwise
        // imgAvatar keeps whatever the layout gives it.
        String avatarUrl = AppUtils.getPreferenceString("PREF_USER_IMAGE");
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into(imgAvatar);
        }
        tvAuthorName.setText(selectionBundle.getTeacherName());

        rcvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvColor.setAdapter(new StoryTextColorAdapter(this, this::onColorSelected));
        // The palette stays hidden until imgColor toggles it.
        rcvColor.setVisibility(View.GONE);

        // The text is set before the watcher is added, so loading an edited story does not fire
        // afterTextChanged; the explicit showLinkPreview call at the end covers that case.
        edtContent.setText(story.getContent());
        // Only a stored colour is applied; a new story keeps the layout's text colour.
        if (!TextUtils.isEmpty(story.getColorStyle())) {
            edtContent.setTextColor(AppUtils.parseHexColor(story.getColorStyle()));
        }
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke. The previewLink check in showLinkPreview stops repeated
                // calls from restarting a fetch for the same link.
                showLinkPreview();
            }
        });

        // These run after readArguments has filled images, so an edited story with two images
        // shows img1 and img3 and no link card.
        showCommentState();
        showImages();
        showLinkPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if readArguments threw during onCreate, before the presenter was
        // created.
        if (presenter != null)
            presenter.destroy();
    }

    @OnClick({R.id.tvSubmit, R.id.imgToggleCommentState, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5,
            R.id.imgRemove1, R.id.imgRemove2, R.id.imgRemove3, R.id.imgRemove4, R.id.imgRemove5, R.id.imgColor,
            R.id.imgBack, R.id.imgImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // No result is set on this path, so the caller receives RESULT_CANCELED.
                onBackPressed();
                break;
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.imgToggleCommentState:
                // Only the local draft changes here; the new flag reaches the server with the next
                // submit.
                story.setCommentEnable(!story.isCommentEnable());
                showCommentState();
                break;
            case R.id.imgColor:
                // The same button shows and hides the palette, and picking a colour in
                // onColorSelected hides it as well.
                rcvColor.setVisibility(rcvColor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.imgImage:
                // The picker receives the current list, and its reply replaces that list in
                // onActivityResult.
                StoryImagePickerActivity.start(this, images, REQUEST_PICK_IMAGE);
                break;
            case R.id.img1:
            case R.id.img2:
            case R.id.img3:
            case R.id.img4:
            case R.id.img5:
                // The viewer opens at the list index of the tapped slot, which differs from the
                // slot number when there are exactly two images.
                ImagePickerImageDetailActivity.start(this, images, imageIndexOfSlot(view.getId()));
                break;
            case R.id.imgRemove1:
                // Each remove button passes its slot id, and removeImage turns that id into a list
                // index through imageIndexOfSlot.
                removeImage(R.id.img1);
                break;
            case R.id.imgRemove2:
                removeImage(R.id.img2);
                break;
            case R.id.imgRemove3:
                removeImage(R.id.img3);
                break;
            case R.id.imgRemove4:
                removeImage(R.id.img4);
                break;
            case R.id.imgRemove5:
                removeImage(R.id.img5);
                break;
        }
    }

    /**
     * The adapter hands over the colour resource; the story keeps it as "#RRGGBB", the form the
     * story list parses.
     */
    private void onColorSelected(int colorRes) {
        // A zero resource id is ignored, and the palette stays open.
        if (colorRes == 0) {
            return;
        }
        int color = ContextCompat.getColor(this, colorRes);
        // Masking drops the alpha byte, so 0xFF3366CC becomes 0x3366CC and is stored as #3366CC.
        // The format %06X keeps leading zeros, so 0xFF0000FF gives #0000FF.
        story.setColorStyle(String.format("#%06X", color & 0xFFFFFF));
        edtContent.setTextColor(color);
        rcvColor.setVisibility(View.GONE);
    }

    private void showCommentState() {
        tvCommentState.setText(story.isCommentEnable() ? R.string.label_story_comment_on : R.string.label_story_comment_off);
        // The toggle's selected state mirrors the flag, so its look follows the current setting.
        imgToggleCommentState.setSelected(story.isCommentEnable());
    }

    /**
     * Slots follow the story list: 1 image fills img1; 2 images use img1 and img3; 3 to 5 images
     * fill img1, img2, img3, img4 and img5 in order.
     */
    private int imageIndexOfSlot(int slotId) {
        if (slotId == R.id.img1) return 0;
        if (slotId == R.id.img2) return 1;
        // For example, with two images img3 maps to 1, and with four images it maps to 2.
        if (slotId == R.id.img3) return images.size() == 2 ? 1 : 2;
        if (slotId == R.id.img4) return 3;
        // img5 and any other id fall through to the last index, 4.
        return 4;
    }

    private void removeImage(int slotId) {
        int index = imageIndexOfSlot(slotId);
        // The guard is needed because a slot's index can exceed the list; img5 maps to 4 even when
        // there are only three images.
        if (index < images.size()) {
            images.remove(index);
        }
        // After a removal the remaining images shift left into the slots, and removing the last
        // image lets a link card come back.
        showImages();
        showLinkPreview();
    }

    private void showImages() {
        ViewGroup[] layouts = {layoutImage1, layoutImage2, layoutImage3, layoutImage4, layoutImage5};
        ImageView[] slots = {img1, img2, img3, img4, img5};
        ImageView[] removes = {imgRemove1, imgRemove2, imgRemove3, imgRemove4, imgRemove5};
        // Everything is hidden first, so slots left over from a longer list do not stay visible
        // after a removal.
        for (int i = 0; i < slots.length; i++) {
            layouts[i].setVisibility(View.GONE);
            removes[i].setVisibility(View.GONE);
        }
        // For example, with one image the card and left column show and the right column stays
        // hidden.
        cvImage.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        layoutImageLeft.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        layoutImageRight.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < slots.length; i++) {
            // With two images the right-hand img3 takes the second one and img2 stays empty.
            boolean unused = images.size() == 2 && slots[i] == img2;
            // With three images, img1 to img3 get indexes 0 to 2, while img4 (index 3) and img5
            // (index 4) stay hidden.
            int index = imageIndexOfSlot(slots[i].getId());
            if (!unused && index < images.size()) {
                layouts[i].setVisibility(View.VISIBLE);
                removes[i].setVisibility(View.VISIBLE);
                // Saved URLs and newly picked paths both go to Glide as plain strings through this
                // same call.
                Glide.with(this).load(images.get(index)).into(slots[i]);
            }
        }
    }

    /**
     * The first link in the text gets a preview while the story has no image, as in the story list.
     */
    private void showLinkPreview() {
        String link = findFirstLink(edtContent.getText().toString());
        // Resetting previewLink here means that once the last image is removed, the same link is
        // fetched again instead of being skipped.
        if (link == null || !images.isEmpty()) {
            previewLink = null;
            layoutPreviewUrl.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The same link is already shown or loading, so the card and any pending fetch are left
        // alone.
        if (link.equals(previewLink)) {
            return;
        }
        previewLink = link;
        layoutPreviewUrl.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The old host and title are cleared so the previous preview's text does not show while
        // the new one loads.
        tvHost.setText("");
        tvTitle.setText("");
        // The callback captures this link, so bindPreview can tell whether its result is still
        // wanted.
        new LinkPreviewTask(preview -> bindPreview(link, preview)).execute(link);
    }

    private void bindPreview(String link, LinkPreview preview) {
        // A later edit may have replaced the link, or the screen may be closing.
        if (isFinishing() || !link.equals(previewLink)) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The host is shown in upper case, or left blank when the preview has none.
        tvHost.setText(preview.getHost() != null ? preview.getHost().toUpperCase() : "");
        tvTitle.setText(preview.getTitle());
        if (!TextUtils.isEmpty(preview.getImageUrl())) {
            Glide.with(this).load(preview.getImageUrl()).into(imgThumb);
        }
    }

    private static String findFirstLink(String content) {
        ArrayList<String> links = findLinks(content);
        // Returns null when the text has no match, which showLinkPreview treats as no preview.
        return links.isEmpty() ? null : links.get(0);
    }

    private static ArrayList<String> findLinks(String content) {
        ArrayList<String> links = new ArrayList<>();
        // Matches are collected in the order they appear in the text; Patterns.WEB_URL also
        // accepts addresses without a scheme.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /**
     * Images already on the server go back as their URLs; new ones are sent Base64-encoded.
     */
    private void submit() {
        // The trimmed text is what gets saved and scanned for links, so leading and trailing
        // spaces never reach the server.
        String content = edtContent.getText().toString().trim();
        // Text alone or images alone is enough; only a story with neither is refused.
        if (content.isEmpty() && images.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.label_story_empty_content), Toast.LENGTH_LONG, 0);
            return;
        }
        ArrayList<String> sentImages = new ArrayList<>();
        for (String image : images) {
            // Any entry starting with http, https included, is treated as already on the server
            // and is sent back as it is.
            if (image.startsWith("http")) {
                sentImages.add(image);
            } else {
                // NO_WRAP keeps each encoded image on a single line, with no line breaks inserted
                // into the Base64 text.
                sentImages.add(Base64.encodeToString(AppUtils.readFileBytes(image), Base64.NO_WRAP));
            }
        }
        // Content, images and links go into story only here, just before the call; the comment
        // flag and colour were already set on it earlier.
        story.setContent(content);
        story.setImages(sentImages);
        story.setLinks(findLinks(content));
        // The save is keyed by the class from selectionBundle, and the reply arrives in
        // showStorySaved.
        presenter.saveStory(selectionBundle.getClassInfo().getClassId(), story);
    }

    /**
     * The response lists the URLs of the saved images, which replace what was sent.
     */
    @Override
    public void showStorySaved(SaveStoryResponse data) {
        // A null reply and a reply with success false both keep the screen open for another try;
        // only the message shown differs.
        if (data != null && data.isSuccess()) {
            if (data.getData() != null) {
                // When the reply has no list, story keeps the entries that were sent.
                story.setImages(data.getData());
            }
            Intent result = new Intent();
            // The result is wrapped with Parceler, so the caller reads it back from the ARG_ITEM
            // extra with Parcels.unwrap.
            result.putExtra(ARG_ITEM, Parcels.wrap(story));
            setResult(RESULT_OK, result);
            finish();
        } else {
            // When a reply exists its error message is shown; the fallback string is used only
            // when there is no reply at all.
            AppUtils.showMessage(this, data != null ? data.getErrorMessage() : getString(R.string.label_story_save_failed), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave images untouched.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("ARG_PATH");
            // The list is replaced, not merged, so the picker's reply becomes the whole selection;
            // a null list leaves no images.
            images.clear();
            if (paths != null) {
                // Extra entries are dropped: a reply of seven paths keeps the first five, one for
                // each slot.
                for (int i = 0; i < paths.size() && i < MAX_IMAGES; i++) {
                    images.add(paths.get(i));
                }
            }
            showImages();
            showLinkPreview();
        }
    }
}

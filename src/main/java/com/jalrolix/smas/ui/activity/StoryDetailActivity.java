/*
 * Shows one class story with its paged comment thread and lets the user write, edit, delete, hide
 * and restore comments, including @-mentions, through a custom keypad and voice keyboard. Requests
 * go through two presenters to which the activity attaches itself, and the overridden callback
 * methods handle their responses and update the comment adapter and the local story copy. Mentions
 * live in three parallel lists (display start, inclusive display end, user id). The text watcher,
 * the mention insertion and the edit restore all keep these lists in step with the text. On
 * leaving, the possibly changed story is handed back to the caller as the activity result.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.CommentResponse;
import com.jalrolix.smas.model.response.SaveCommentResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

import app.adapter.CommentAdapter;
import app.adapter.StoryUserAdapter;
import app.dialog.CommentMenuDialog;
import app.dialog.CustomAlertDialog;
import app.dialog.StoryMenuDialog;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import app.listener.CommentActionCallback;
import app.listener.StoryMenuCallback;
import org.parceler.Parcels;
import app.presenter.StoryCommentPresenter;
import app.presenter.StoryPresenter;
import text.TextUtils2;
import app.util.AppUtils;
import app.util.InputResult;
import app.util.KeywordParser;
import app.util.TypefaceSpan2;
import app.view.CommentCallback;
import app.view.StoryItemCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implements both callback interfaces so that story-level results (avatar, visibility, comment
 * toggle, like) and comment-level results (list, save, delete, users) arrive in this one screen.
 */
@SuppressLint("NonConstantResourceId")
public class StoryDetailActivity extends BaseActivity implements CommentCallback, StoryItemCallback {

    /**
     * Extra keys shared by launch() and readArguments(); ARG_ITEM is also the key under which the
     * story returns, both in finishWithResult() and in results read by onActivityResult().
     */
    private static final String ARG_BUNDLE = "ARG_BUNDLE";
    private static final String ARG_ITEM = "ARG_ITEM";
    private static final String ARG_SHOW_KEYBOARD = "ARG_SHOW_KEYBOARD";

    @BindView(R.id.rcvComment)
    RecyclerView rcvComment;
    @BindView(R.id.rcvTag)
    RecyclerView rcvTag;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.imgAvatarComment)
    ImageView imgAvatarComment;
    @BindView(R.id.layoutEdit)
    LinearLayout layoutEdit;
    @BindView(R.id.layoutInput)
    LinearLayout layoutInput;
    @BindView(R.id.actionMore)
    ImageView actionMore;

    @BindView(R.id.tvDisableComment)
    TextView tvDisableComment;

    /**
     * Filled once by readArguments(); story is later replaced when an update result comes back,
     * and its counters and flags are changed in place by the callbacks.
     */
    private StorySelectionBundle selection;
    private StoryItem story;
    private boolean showKeyboard;

    private CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private StoryUserAdapter tagAdapter;
    private StoryPresenter storyPresenter;
    private StoryCommentPresenter commentPresenter;
    /**
     * Sent as "DESC" when true and "ASC" when false; the comment adapter's onLoadMore callback
     * flips it and reloads from page 1.
     */
    private boolean sortDesc = true;
    /**
     * "0" means the next submit creates a new comment; any other value is the id of the comment
     * being edited, and it is reset to "0" after a successful save or a cancel.
     */
    private String editCommentId = "0";

    /**
     * Paging state: page is 1-based and is sent with each load, totalPages comes from the last
     * successful response, and pendingLoadMore is armed at the list end and consumed by the next
     * upward fling.
     */
    private boolean pendingLoadMore = false;
    private int page = 1;
    private int totalPages = 0;

    @BindView(R.id.customInput)
    CustomNewScoreInputKeyboard customInput;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout layoutRefresh;
    /**
     * Always OTHER; passed to KeywordParser so spoken input is parsed as free text for this
     * screen.
     */
    private final CustomNewScoreInputKeyboard.InputType keyboardMode = CustomNewScoreInputKeyboard.InputType.OTHER;
    /**
     * Only read in onBackPressed(); when true, Back toggles the custom keyboard instead of closing
     * the screen.
     */
    private boolean keyboardSwitched = false;

    /**
     * Wires the comment box to the custom keyboard and installs the mention-tracking text watcher;
     * it must run after setupCommentList() and readArguments() because it reads story and the
     * views they prepare.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCommentInput() {
        customInput.setListener(keyboardListener);
        // Seeds the custom keyboard with the current box text so its own result text starts in
        // sync.
        customInput.setResultTextWithType(edtComment.getText().toString(), CustomNewScoreInputKeyboard.InputType.OTHER);
        customInput.hideTopBar();

        // Focus drives the custom keyboard: gaining focus opens it in OTHER mode, losing focus
        // closes it.
        edtComment.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
        edtComment.setOnTouchListener((v, event) -> onEditTouch(v, event));

        // From API 21 the system soft keyboard no longer pops up on focus, leaving input to the
        // custom keyboard; on older versions this call does not exist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            edtComment.setShowSoftInputOnFocus(false);
        }

        edtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before each edit; afterTextChanged diffs it against the new
                // text to find where and how much changed.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int beginChangeIndex, int lengthBefore, int lengthAfter) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Programmatic setText calls that already rebuilt spans set this flag so the
                // watcher skips exactly one pass and does not shift the mention lists twice.
                if (ignoreNextChange) {
                    ignoreNextChange = false;
                    return;
                }

                String currentText = edtComment.getText().toString();
                // Empty text only hides the suggestion list; the mention lists are left as they
                // are here and are cleared by the callers that empty the box.
                if (currentText.isEmpty()) {
                    rcvTag.setVisibility(View.GONE);
                    return;
                }
                // Length change of the edit, used both to shift mention ranges and to size the
                // typed or removed run.
                int diff = Math.abs(currentText.length() - lastText.length());
                int beginChangeIndex = -1;

                // When one text contains the other, the edit is at an end: "abc" to "abcd" gives
                // index 3, and "abcd" to "bcd" gives 0; otherwise the first differing character is
                // used.
                if (lastText.contains(currentText)) {
                    if (lastText.indexOf(currentText) == 0) beginChangeIndex = currentText.length();
                    else beginChangeIndex = 0;
                } else if (currentText.contains(lastText)) {
                    if (currentText.indexOf(lastText) == 0) beginChangeIndex = lastText.length();
                    else beginChangeIndex = 0;
                } else {
                    // Example: "hello" to "help" differs first at index 3, so beginChangeIndex
                    // becomes 3.
                    for (int i = 0; i < Math.min(currentText.length(), lastText.length()); i++) {
                        if (currentText.charAt(i) != lastText.charAt(i)) {
                            beginChangeIndex = i;
                            break;
                        }
                    }
                }

                // No differing character within the shorter length means the change sits right
                // after it.
                if (beginChangeIndex == -1) {
                    beginChangeIndex = Math.min(currentText.length(), lastText.length());
                }

                // Insertion branch: typing strictly inside a mention (after its first character,
                // up to its end) replaces the whole mention with what was typed.
                if (currentText.length() > lastText.length()) {
                    for (int i = 0; i < mentionStarts.size(); i++) {
                        if (beginChangeIndex > mentionStarts.get(i) && beginChangeIndex <= mentionEnds.get(i)) {
                            // The typed run starts with the diff new characters and keeps growing
                            // while the new text disagrees with the old text shifted by diff.
                            String mentionAppend = currentText.substring(beginChangeIndex, beginChangeIndex + diff);

                            int tmpPos = beginChangeIndex + diff;
                            while (tmpPos < currentText.length()) {
                                char currentChar = currentText.charAt(tmpPos);
                                if (currentChar == lastText.charAt(tmpPos - diff))
                                    break;

                                mentionAppend = mentionAppend.concat(String.valueOf(currentText.charAt(tmpPos)));
                                tmpPos++;
                            }

                            // Example: mention "Ann" at 0..2 in "Ann hi"; typing x at index 2
                            // gives "Anxn hi", beginChangeIndex 2, typed run "x", and the rebuilt
                            // text "x hi" with the caret at 1.
                            currentText = String.format("%s%s%s", currentText.substring(0, mentionStarts.get(i)), mentionAppend, currentText.substring(mentionEnds.get(i) + 1 + diff));

                            int newSelectPos = mentionStarts.get(i) + mentionAppend.length();
                            for (int j = i + 1; j < mentionStarts.size(); j++) {
                                // Later mentions move left by the old mention length (end - start
                                // + 1) and right by diff; for the example above a mention at 4
                                // moves to 2.
                                mentionStarts.set(j, mentionStarts.get(j) - (mentionEnds.get(i) - mentionStarts.get(i)) - 1 + diff);
                                mentionEnds.set(j, mentionEnds.get(j) - (mentionEnds.get(i) - mentionStarts.get(i)) - 1 + diff);
                            }

                            // The three lists are indexed together, so all three must lose the
                            // same entry.
                            mentionStarts.remove(i);
                            mentionEnds.remove(i);
                            mentionUserIds.remove(i);

                            // Rebuilding spans sets ignoreNextChange, and returning stops the
                            // plain shifting below from running on the rebuilt text.
                            applyMentionSpans(currentText, newSelectPos);
                            return;
                        }
                    }

                    // A freshly typed '@' opens the user list unfiltered; while it is open a space
                    // closes it, and any other character filters by the text after the last '@' in
                    // the box.
                    if (currentText.charAt(beginChangeIndex) == '@') {
                        rcvTag.setVisibility(View.VISIBLE);
                        tagAdapter.filterUsers("");
                    } else if (rcvTag.getVisibility() == View.VISIBLE) {
                        if (currentText.charAt(beginChangeIndex) == ' ') {
                            rcvTag.setVisibility(View.GONE);
                        } else {
                            String filterTxt = currentText.substring(currentText.lastIndexOf("@") + 1);
                            tagAdapter.filterUsers(filterTxt);
                        }
                    }

                    // Mentions at or after the insertion point move right by the inserted length;
                    // those that end before it stay put.
                    for (int i = 0; i < mentionStarts.size(); i++) {
                        if (mentionStarts.get(i) >= beginChangeIndex)
                            mentionStarts.set(i, mentionStarts.get(i) + diff);

                        if (mentionEnds.get(i) >= beginChangeIndex)
                            mentionEnds.set(i, mentionEnds.get(i) + diff);
                    }

                    // Re-applies bold spans to the shifted ranges; the caret goes one past the
                    // change start, clamped to the text length by applyMentionSpans.
                    applyMentionSpans(currentText, beginChangeIndex + 1);
                } else if (currentText.length() < lastText.length()) {
                    for (int i = 0; i < mentionStarts.size(); i++) {
                        if (beginChangeIndex > mentionStarts.get(i) && beginChangeIndex <= mentionEnds.get(i)) {
                            // Example: mention "Ann" at 0..2 in "Ann hi"; backspace on the last n
                            // gives "An hi", beginChangeIndex 2, and the result " hi" with the
                            // caret at 0.
                            currentText = currentText.substring(0, mentionStarts.get(i)) + currentText.substring(mentionEnds.get(i) + 1 - diff);

                            int newSelectPos = mentionStarts.get(i);
                            for (int j = i + 1; j < mentionStarts.size(); j++) {
                                // Later mentions move left by the removed mention's full length,
                                // end - start + 1.
                                mentionStarts.set(j, mentionStarts.get(j) - (mentionEnds.get(i) - mentionStarts.get(i)) - 1);
                                mentionEnds.set(j, mentionEnds.get(j) - (mentionEnds.get(i) - mentionStarts.get(i)) - 1);
                            }
                            mentionStarts.remove(i);
                            mentionEnds.remove(i);
                            mentionUserIds.remove(i);

                            applyMentionSpans(currentText, newSelectPos);
                            return;
                        }
                    }

                    // The suggestion list stays open only while the text before the change has an
                    // '@' with no space after it, and it is then filtered by that partial name.
                    String filtered = currentText.substring(0, beginChangeIndex);
                    if ((filtered.lastIndexOf('@') == -1 || filtered.substring(filtered.lastIndexOf('@')).contains(" ")))
                        rcvTag.setVisibility(View.GONE);
                    else {
                        rcvTag.setVisibility(View.VISIBLE);
                        tagAdapter.filterUsers(filtered.substring(filtered.lastIndexOf('@') + 1));
                    }

                    // Plain deletions only shift ranges; the spans already on the Editable are
                    // kept, so no rebuild is needed.
                    for (int i = 0; i < mentionStarts.size(); i++) {
                        if (mentionStarts.get(i) >= beginChangeIndex)
                            mentionStarts.set(i, mentionStarts.get(i) - diff);

                        if (mentionEnds.get(i) >= beginChangeIndex)
                            mentionEnds.set(i, mentionEnds.get(i) - diff);
                    }
                }
            }
        });

        // Opens the keyboard on start only when the caller asked for it and the story accepts
        // comments.
        if (showKeyboard && story.isCommentEnable()) {
            edtComment.requestFocus();
            AppUtils.showKeyboard(getContext(), edtComment);
        }
    }

    /**
     * Handles the custom keyboard's events: key actions and speech results edit the comment box,
     * and pause, stop and record-end close the keyboard.
     */
    private final CustomNewScoreInputKeyboard.KeyboardListener keyboardListener = new CustomNewScoreInputKeyboard.KeyboardListener() {
        @Override
        public void onKeyboardShown() {
            // Not use
        }

        @Override
        public void onPause() {
            dismissKeyboard();
        }

        @Override
        public void onAction(CustomNewScoreInputKeyboard.KeyAction action) {
            // Focus is taken first so that each action edits the comment box and the custom
            // keyboard stays bound to it.
            edtComment.requestFocus();
            switch (action) {
                case CLEAR_TEXT: {
                    // Removes the last word: "good job team" becomes "good job"; text with no
                    // space after index 0 is cleared entirely.
                    String computing = edtComment.getText().toString();
                    if (computing.length() > 0) {
                        int endIdx = computing.lastIndexOf(" ");
                        if (endIdx > 0) {
                            computing = computing.substring(0, endIdx);
                        } else {
                            computing = "";
                        }
                    }
                    edtComment.setText(computing);
                    edtComment.setSelection(computing.length());
                    // Keeps the keyboard's own copy of the text equal to the box after each
                    // change.
                    customInput.setResultText(edtComment.getText().toString());
                }
                break;
                // The action value is a list of recognised phrases, which KeywordParser turns into
                // one result with a label.
                case SPEECH: {
                    // Voice Result
                    InputResult result = KeywordParser.parseInput((List<String>) action.getValue(), keyboardMode);
                    // Handle Voice Result
                    switch (result) {
                        case TEXT: {
                            // Spoken text is appended to existing text as a new sentence: "Great
                            // work" plus "see you" gives "Great work. see you"; with a selection
                            // or empty box it replaces the text.
                            String speechText = TextUtils2.normalize(result.getLabel());
                            String computing = edtComment.getText().toString();
                            if (!edtComment.hasSelection() && !TextUtils.isEmpty(computing)) {
                                speechText = String.format("%s. %s", computing, speechText);
                            }
                            edtComment.setText(speechText);
                            edtComment.setSelection(edtComment.getText().length());
                            customInput.setResultText(edtComment.getText().toString());
                        }
                        break;
                        case STOP: {
                            dismissKeyboard();
                        }
                        break;
                        // With an empty box the return leaves onAction without closing anything;
                        // otherwise it closes the keyboard and resets its record and input state.
                        case SAVE: {
                            if (edtComment.getText().toString().isEmpty()) {
                                return;
                            }
                            dismissKeyboard();
                            customInput.toggleDefaultRecord();
                            customInput.setInputState(false);
                        }
                        break;
                        case CLEAR: {
                            edtComment.setText("");
                            customInput.setResultText("");
                        }
                        break;
                        // Same last-word removal as CLEAR_TEXT, here triggered from a spoken
                        // command.
                        case DELETE: {
                            String computing = edtComment.getText().toString();
                            if (computing.length() > 0) {
                                int endIdx = computing.lastIndexOf(" ");
                                if (endIdx > 0) {
                                    computing = computing.substring(0, endIdx);
                                } else {
                                    computing = "";
                                }
                            }
                            edtComment.setText(computing);
                            edtComment.setSelection(computing.length());
                            customInput.setResultText(edtComment.getText().toString());
                        }
                        break;
                    }
                }
                break;
            }
        }

        @Override
        public void onPermissionDenied() {
            // When the keyboard reports a denied permission, the system soft keyboard is shown for
            // the comment box instead.
            if (edtComment != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edtComment, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }

        @Override
        public void onRecordStopped() {
            dismissKeyboard();
        }
    };

    /**
     * Opens the per-comment menu; each callback below acts on the comment the menu was opened for.
     */
    private void showCommentMenu(CommentItem commentItem, String txt) {
        new CommentMenuDialog(getContext(), new CommentActionCallback() {
            @Override
            public void onCommentTextChanged(String content) {
                // Copies the given text to the clipboard as plain text labelled "comment"; nothing
                // happens if the service is unavailable.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) return;

                clipboard.setPrimaryClip(ClipData.newPlainText("comment", content));
            }

            @Override
            public void onCommentEdit(CommentItem commentItem) {
                // Asks for confirmation with the delete-comment strings and removes the comment
                // only on the positive button; the dialog cannot be dismissed by tapping outside.
                CustomAlertDialog.getInstance()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle(getString(R.string.dialog_confirm_delete_comment_title))
                        .setMessage(getString(R.string.dialog_confirm_delete_comment_message))
                        .setListener(new CustomAlertDialog.DialogActionListener() {
                            @Override
                            public void onPositive() {
                                if (commentPresenter != null)
                                    commentPresenter.removeComment(story.getClassStoryId(), commentItem);
                            }

                            @Override
                            public void onNegative() {
                                // Not use
                            }
                        })
                        .setButtonTexts(getString(R.string.dialog_confirm_delete_comment_positive), getString(R.string.dialog_confirm_delete_comment_negative))
                        .setButtonType(1)
                        .show(StoryDetailActivity.this);
            }

            @Override
            public void onCommentDelete(CommentItem commentItem) {
                // Flips the comment's visible flag on the server; onCommentPosted later applies
                // the result to the list.
                if (commentPresenter != null)
                    commentPresenter.setCommentVisibility(story.getClassStoryId(), commentItem, !commentItem.isVisible());
            }

            @Override
            public void onCommentReply(CommentItem commentItem) {
                // Puts the box into edit mode: the id routes the next submit to an update, and the
                // content with its mentions is loaded after the current message.
                editCommentId = commentItem.getClassStoryCommentId();
                prepareEdit(commentItem);
                layoutEdit.setVisibility(View.VISIBLE);
                // From API 17 the confirm icon goes at the layout-relative end; older versions
                // place it on the right, which is where onEditTouch looks for taps.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    edtComment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_confirm_edit_comment, 0);
                } else {
                    edtComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_confirm_edit_comment, 0);
                }
            }
        }, commentItem, txt).showMenu();
    }

    /**
     * Hands a page to the adapter with the current sort flag and total count; after a paged load
     * it scrolls so the previous content stays in view.
     */
    private void showComments(ArrayList<CommentItem> comments, int cmtCount) {
        commentAdapter.setSortAscending(sortDesc);
        commentAdapter.setComments(comments, cmtCount);

        if (pendingLoadMore) {
            // Example: 30 comments after adding a page of 10 scrolls to position 19 with offset 0.
            layoutManager.scrollToPositionWithOffset(commentAdapter.getCommentCount() - comments.size() - 1, 0);
            pendingLoadMore = false;
        }
    }

    /**
     * A hidden story hides both the input and the disabled notice; a visible story with comments
     * off shows only the notice; otherwise only the input.
     */
    private void refreshInputVisibility() {
        if (!story.isVisible()) {
            layoutInput.setVisibility(View.GONE);
            tvDisableComment.setVisibility(View.GONE);
        } else if (!story.isCommentEnable()) {
            tvDisableComment.setVisibility(View.VISIBLE);
            layoutInput.setVisibility(View.GONE);
        } else {
            tvDisableComment.setVisibility(View.GONE);
            layoutInput.setVisibility(View.VISIBLE);
        }

        loadUserAvatar();
    }

    /**
     * Loads the current page for the class and story; nothing is sent before initPresenters() has
     * run.
     */
    private void loadComments() {
        if (commentPresenter != null) {
            commentPresenter.loadComments(selection.getClassInfo().getClassId(), story.getClassStoryId(), page, sortDesc ? "DESC" : "ASC");
        }
    }

    private void loadStoryUsers() {
        if (commentPresenter != null) {
            commentPresenter.loadStoryUsers(selection.getClassInfo().getClassId());
        }
    }


    /**
     * Both presenters get this activity as their view and are released in onDestroy().
     */
    private void initPresenters() {
        storyPresenter = new StoryPresenter();
        storyPresenter.attachView(this);

        commentPresenter = new StoryCommentPresenter();
        commentPresenter.attachView(this);
    }

    /**
     * A tap that ends within the right compound padding counts as a press on the send or confirm
     * icon; it submits and consumes the event, while other touches fall through to normal editing.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Check if drawableEnd is clicked
            if (event.getX() >= (edtComment.getWidth() - edtComment.getCompoundPaddingRight())) {
                if (edtComment.getText().toString().isEmpty()) return false;

                submitComment();
                return true;
            }
        }
        return false;
    }

    /**
     * Hides any system keyboard and lets the custom keyboard follow the focus state in OTHER mode.
     */
    private void onEditFocusChanged(View v, boolean hasFocus) {
        AppUtils.hideKeyboard(this);
        customInput.setInputState(hasFocus);
        customInput.selectInputType(CustomNewScoreInputKeyboard.InputType.OTHER);
    }

    /**
     * Replaces the whole text with a copy that has bold spans over every tracked mention, then
     * restores the caret.
     */
    private void applyMentionSpans(String content, int selectionPos) {
        SpannableString sb = new SpannableString(content);

        for (int i = 0; i < mentionStarts.size(); i++) {
            // Span end is exclusive, so the inclusive mention end gets + 1.
            sb.setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)), mentionStarts.get(i), mentionEnds.get(i) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set right before setText so the watcher skips this programmatic change.
        ignoreNextChange = true;
        edtComment.setText(sb);

        int newPos = selectionPos;
        // Callers may pass one past the text end; clamping keeps setSelection in range.
        if (newPos > content.length())
            newPos = content.length();

        edtComment.setSelection(newPos);
    }

    /**
     * Restoring is posted to the main thread's queue so it runs after the menu callback that
     * started editing has finished.
     */
    private void prepareEdit(CommentItem item) {
        if (item.getContent() != null)
            new Handler().post(() -> restoreMentions(item));
    }

    private void insertMention(StoryUserItem user) {
        rcvTag.setVisibility(View.GONE);

        String currentText = edtComment.getText().toString();
        String userNameToInsert = user.getFullName();

        // The mention begins at the last '@' before the caret, and the '@' itself is replaced too,
        // so it does not appear in the shown text.
        int beginPos = currentText.substring(0, edtComment.getSelectionEnd()).lastIndexOf('@');
        int endPos = beginPos + userNameToInsert.length() - 1;
        // Example: "hi @An" with the caret at 6 and name "Anna Lee" gives "hi Anna Lee", range
        // 3..10, and the caret at 11.
        currentText = String.format("%s%s%s", currentText.substring(0, beginPos), userNameToInsert, currentText.substring(edtComment.getSelectionEnd()));
        int insertIdx = -1;
        // Finds the first mention that starts after the new one, so the lists stay ordered by
        // start position.
        for (int i = 0; i < mentionStarts.size(); i++) {
            if (mentionStarts.get(i) > beginPos) {
                insertIdx = i;
                break;
            }
        }

        if (insertIdx != -1) {
            mentionStarts.add(insertIdx, beginPos);
            mentionEnds.add(insertIdx, endPos);
            mentionUserIds.add(insertIdx, user.getId());

            // Mentions after the insert shift by the name length less (caret - 1 - beginPos), the
            // size of the replaced query.
            for (int i = insertIdx + 1; i < mentionStarts.size(); i++) {
                mentionStarts.set(i, mentionStarts.get(i) + userNameToInsert.length() - (edtComment.getSelectionEnd() - 1 - beginPos));
                mentionEnds.set(i, mentionEnds.get(i) + userNameToInsert.length() - (edtComment.getSelectionEnd() - 1 - beginPos));
            }
        } else {
            mentionStarts.add(beginPos);
            mentionEnds.add(endPos);
            mentionUserIds.add(user.getId());
        }

        applyMentionSpans(currentText, endPos + 1);
    }

    /**
     * Pull-to-refresh: shows the spinner, which showComments(CommentResponse) turns off, and
     * reloads from page 1.
     */
    private void onRefresh() {
        layoutRefresh.setRefreshing(true);
        reloadComments();
    }

    /**
     * The comment box avatar comes from the stored user image preference; with no value the view
     * is left unchanged.
     */
    private void loadUserAvatar() {
        String url = AppUtils.getPreferenceString("PREF_USER_IMAGE");
        if (url != null && !url.isEmpty())
            Glide.with(getContext()).load(url).into(imgAvatarComment);
    }

    /**
     * Parallel lists kept in ascending start order: display start, inclusive display end and user
     * id of each mention in the comment box.
     */
    private ArrayList<Integer> mentionStarts = new ArrayList<>();
    private ArrayList<Integer> mentionEnds = new ArrayList<>();
    private ArrayList<String> mentionUserIds = new ArrayList<>();
    /**
     * lastText is written by beforeTextChanged; ignoreNextChange is set before programmatic
     * rewrites and cleared by the watcher's next pass.
     */
    private String lastText;
    private boolean ignoreNextChange = false;

    /**
     * Marks a pull-to-refresh reload so the next comments response takes the server total count.
     */
    private boolean reloadRequested = false;
    private void reloadComments() {
        commentAdapter.clearComments();
        page = 1;
        reloadRequested = true;
        loadComments();
    }
    /**
     * Set by readArguments() so the first comments response also takes the server total count.
     */
    private boolean initialLoad = false;

    /**
     * Extract the {@link StorySelectionBundle} and {@link StoryItem} from {@code getIntent().getExtras()}
     */
    private void readArguments() {
        // Without extras the screen cannot work, so it fails fast; callers must go through
        // launch().
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            throw new IllegalArgumentException("MUST create StoryDetailActivity starter static function");

        // Both objects were wrapped with Parceler in launch() and are unwrapped with it here.
        selection = Parcels.unwrap(bundle.getParcelable(ARG_BUNDLE));
        story = Parcels.unwrap(bundle.getParcelable(ARG_ITEM));
        showKeyboard = bundle.getBoolean(ARG_SHOW_KEYBOARD);

        initialLoad = true;
    }

    private void setupActionMore() {
        AppUtils.attachDimTouchListener(actionMore);
    }

    /**
     * @see #onBackPressed()
     */
    private void finishWithResult(boolean updated) {
        // Setup result data
        Bundle bundle = new Bundle();
        // The caller gets the story back with its changed counters and flags, and ARG_DELETE tells
        // it whether an update finished this screen.
        bundle.putParcelable(ARG_ITEM, Parcels.wrap(story));
        bundle.putBoolean("ARG_DELETE", updated);

        // Actually send result
        Intent data = new Intent();
        data.putExtras(bundle);
        // RESULT_OK is set on every exit path through this method, including plain Back.
        setResult(Activity.RESULT_OK, data);

        // Finish
        finish();
    }

    /**
     * Parses the stored comment text, where a mention looks like "@[Name](id)", into shown names
     * plus the three mention lists, and puts the result in the box.
     */
    private void restoreMentions(CommentItem tmpCommentItem) {
        String initialComment = tmpCommentItem.getContent();
        this.mentionStarts.clear();
        this.mentionEnds.clear();
        mentionUserIds.clear();
        // These locals shadow the fields and hold positions in the stored text; the fields are
        // refilled below with positions in the shown text, while mentionUserIds is filled directly
        // during parsing.
        ArrayList<Integer> mentionStarts = new ArrayList<>();
        ArrayList<Integer> mentionEnds = new ArrayList<>();
        ArrayList<String> mentionUserNames = new ArrayList<>();

        for (int i = 0; i < initialComment.length(); i++) {
            // An '@' starts a mention only if '[', ']', '(' and ')' follow in that order in the
            // rest of the text.
            if (initialComment.charAt(i) == '@' && initialComment.substring(i).indexOf("[") < initialComment.substring(i).indexOf("]") &&
                    initialComment.substring(i).indexOf("]") < initialComment.substring(i).indexOf("(") && initialComment.substring(i).indexOf("(") < initialComment.substring(i).indexOf(")")) {
                // It also needs no further '@' before the next ')', so an '@' inside the name does
                // not start a mention.
                if (!initialComment.substring(i + 1).contains("@") || initialComment.substring(i + 1).indexOf("@") > initialComment.substring(i + 1).indexOf(")")) {
                    if (initialComment.substring(i).indexOf(')') == -1)
                        continue;

                    mentionStarts.add(i);

                    int endIndex = initialComment.substring(i).indexOf(')') + i;
                    mentionEnds.add(endIndex);

                    String mentionUserName = initialComment.substring(i, endIndex + 1);
                    // Splitting on the markup characters yields the name then the id: "@[Ann](42)"
                    // gives "Ann" and "42".
                    final StringTokenizer tokenizer = new StringTokenizer(mentionUserName, "@[]()", false);
                    if (tokenizer.hasMoreTokens()) {
                        final String userName = tokenizer.nextToken();
                        mentionUserNames.add(userName);
                        mentionUserIds.add(tokenizer.nextToken());
                    }

                    // Jumps past the closing ')' so its characters are not scanned again.
                    i = endIndex;
                }
            }
        }

        // Without mentions the stored text is shown as it is, with the watcher skipped and the
        // caret at the end.
        if (mentionEnds.isEmpty()) {
            ignoreNextChange = true;
            edtComment.setText(initialComment);
            edtComment.requestFocus();
            edtComment.setSelection(initialComment.length());
        } else {
            ArrayList<Integer> rawMentionStartIndexes = new ArrayList<>();
            String rawText = "";

            // Builds the shown text from the plain segments between mentions plus each bare name,
            // recording where each name starts.
            for (int i = 0; i < mentionStarts.size(); i++) {
                int startIndex = i == 0 ? 0 : mentionEnds.get(i - 1) + 1;
                rawText = String.format("%s%s", rawText, initialComment.substring(startIndex, mentionStarts.get(i)));
                rawMentionStartIndexes.add(rawText.length());
                rawText = rawText + mentionUserNames.get(i);
            }

            // Example: "hi @[Ann](42) ok" gives "hi Ann ok", with the mention at 3..5 and id "42".
            if (mentionEnds.get(mentionEnds.size() - 1) + 1 < initialComment.length())
                rawText = rawText + initialComment.substring(mentionEnds.get(mentionEnds.size() - 1) + 1);

            SpannableString sb = new SpannableString(rawText);

            // Field ranges use the inclusive end convention, start + name length - 1, while the
            // span end is exclusive.
            for (int i = 0; i < rawMentionStartIndexes.size(); i++) {
                this.mentionStarts.add(rawMentionStartIndexes.get(i));
                this.mentionEnds.add(rawMentionStartIndexes.get(i) + mentionUserNames.get(i).length() - 1);
                sb.setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)), rawMentionStartIndexes.get(i), rawMentionStartIndexes.get(i) + mentionUserNames.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ignoreNextChange = true;
            edtComment.setText(sb);
            edtComment.requestFocus();
            edtComment.setSelection(sb.length());
        }
    }

    private void setTitleText() {
        messageView.setText(getString(R.string.label_story_item));
    }

    /**
     * Handles the poster avatar request made in onCreate(); the first returned item's URL is
     * stored on the story and pushed to the adapter.
     */
    @Override
    public void showStoryAvatarItem(StoryAvatarResponse response) {
        if (response.isSuccess()) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                story.setAvatarUrl(response.getData().get(0).getAvatarUrl());
                commentAdapter.setStory(story);
            }
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showStory(StoryResponse response) {
        // Do nothing
    }

    @Override
    public void onStoryItemUpdated(BaseResponse response, StoryItem updatedStory) {
        if (response.isSuccess()) {
            // Notify activity
            finishWithResult(true);
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * A successful visibility change closes the screen with ARG_DELETE false and the story's new
     * visibility.
     */
    @Override
    public void onStoryVisibilityToggled(BaseResponse response, long orgId, boolean visible) {
        if (response.isSuccess()) {
            story.setVisible(visible);

            finishWithResult(false);
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Applies the new comment switch to the story, the adapter and the input area without
     * reloading comments.
     */
    @Override
    public void onStoryCommentToggled(BaseResponse response, long orgId, boolean commentStory) {
        if (response.isSuccess()) {
            story.setCommentEnable(commentStory);

            commentAdapter.setStory(story);
            if (commentStory) {
                tvDisableComment.setVisibility(View.GONE);
                layoutInput.setVisibility(View.VISIBLE);
            } else {
                tvDisableComment.setVisibility(View.VISIBLE);
                layoutInput.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onStoryLikeToggled(BaseResponse response, long orgId) {
        // Do nothing
    }

    /**
     * Only failures are handled: the liked flag is inverted and the count moved by one in the
     * matching direction, then the adapter redraws the like state.
     */
    @Override
    public void onLikeToggled(BaseResponse response) {
        if (!response.isSuccess()) {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
            // Undo the like change on failure
            if (story.isLiked()) {
                story.setLiked(false);
                story.setLikeCount(story.getLikeCount() - 1);
            } else {
                story.setLiked(true);
                story.setLikeCount(story.getLikeCount() + 1);
            }
            commentAdapter.refreshLikeState(story);
        }
    }

    @Override
    public void showStoryAvatarList(StoryAvatarResponse response) {
        if (response.isSuccess()) {
            commentAdapter.updateCommentatorAvatars(response.getData());
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Handles every comments response: first load, refresh, next page and sort flip.
     */
    @Override
    public void showComments(CommentResponse response) {
        layoutRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            totalPages = response.getData().getTotalPages();

            // Only the first load and refreshes take the server's total; other loads keep the
            // count the story already holds.
            if (reloadRequested || initialLoad) {
                showComments(response.getData().getItems(), response.getData().getTotalItems());
                story.setCommentCount(response.getData().getTotalItems());

                reloadRequested = false;
                initialLoad = false;
            } else {
                showComments(response.getData().getItems(), story.getCommentCount());
                story.setCommentCount(story.getCommentCount());
            }

            // Collects each commentator once, keeping the type of their first comment, for a
            // single avatar request.
            ArrayList<String> userIds = new ArrayList<>();
            ArrayList<String> userTypes = new ArrayList<>();

            for (int i = 0; i < response.getData().getItems().size(); i++) {
                if (!userIds.contains(response.getData().getItems().get(i).getCommentatorId())) {
                    userIds.add(response.getData().getItems().get(i).getCommentatorId());
                    userTypes.add(response.getData().getItems().get(i).getType());
                }
            }

            ArrayList<StoryUserItem> users = new ArrayList<>();
            for (int i = 0; i < userIds.size(); i++) {
                // The type arrives as text and is parsed as an int; a non-numeric type makes
                // Integer.parseInt throw NumberFormatException.
                users.add(new StoryUserItem(userIds.get(i), Integer.parseInt(userTypes.get(i))));
            }
            commentPresenter.loadAvatars(users);
        } else {
            // A failed load disarms paging so the next page scroll does not run on stale data.
            pendingLoadMore = false;
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * After a save the box and mention lists are emptied; the empty text takes the watcher's early
     * return, so the lists are not shifted before they are cleared.
     */
    @Override
    public void onCommentSaved(SaveCommentResponse response) {
        if (response.isSuccess()) {
            edtComment.setText("");

            mentionStarts.clear();
            mentionEnds.clear();
            mentionUserIds.clear();

            // "0" means a new comment, which raises the count and appends it; otherwise the edited
            // comment is replaced in place.
            if (editCommentId.equals("0")) {
                story.setCommentCount(story.getCommentCount() + 1);
                commentAdapter.addComment(response.getData(), story.getCommentCount());
            } else {
                commentAdapter.updateComment(response.getData());
            }
            editCommentId = "0";
            layoutEdit.setVisibility(View.GONE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                edtComment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_send_comment, 0);
            } else {
                edtComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_send_comment, 0);
            }
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Handles a successful removal from the delete confirmation: the count drops by one and the
     * comment leaves the list.
     */
    @Override
    public void onCommentEdited(BaseResponse response, CommentItem oldComment) {
        if (response.isSuccess()) {
            story.setCommentCount(story.getCommentCount() - 1);
            commentAdapter.removeComment(oldComment, story.getCommentCount());
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Applies a server-confirmed visibility change to the matching comment row.
     */
    @Override
    public void onCommentPosted(BaseResponse response, String commentId, boolean visible) {
        if (response.isSuccess()) {
            commentAdapter.updateCommentVisibility(commentId, visible);
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showCommentStoryAvatar(StoryAvatarResponse response) {
        if (response.isSuccess()) {
            tagAdapter.updateAvatars(response.getData());
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Fills the mention suggestion list, then asks once per distinct user for avatars, which
     * showCommentStoryAvatar applies.
     */
    @Override
    public void showCommentStoryUser(StoryUserResponse response) {
        if (response.isSuccess()) {
            tagAdapter.setUsers(response.getData(), story.isOnlyView());

            ArrayList<String> userIds = new ArrayList<>();
            ArrayList<Integer> userTypes = new ArrayList<>();

            for (int i = 0; i < response.getData().size(); i++) {
                if (!userIds.contains(response.getData().get(i).getId())) {
                    userIds.add(response.getData().get(i).getId());
                    userTypes.add(response.getData().get(i).getType());
                }
            }

            ArrayList<StoryUserItem> users = new ArrayList<>();
            for (int i = 0; i < userIds.size(); i++) {
                users.add(new StoryUserItem(userIds.get(i), userTypes.get(i)));
            }
            commentPresenter.loadUserAvatars(users);
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * These two results only switch the adapter's read-only flag: off for onCommentEmpty, on for
     * onCommentError.
     */
    @Override
    public void onCommentEmpty() {
        commentAdapter.setReadOnly(false);
    }

    @Override
    public void onCommentError() {
        commentAdapter.setReadOnly(true);
    }

    /**
     * Setup comment list view
     */
    private void setupCommentList() {
        // Builds the comment list and adapter, starts the first page load and sets up paging from
        // fling and scroll events.
        rcvComment.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvComment.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(getContext(), story);
        commentAdapter.setListener(new app.listener.CommentCallback() {
            @Override
            public void onItemClick(int pos) {
                // Opens the story's image viewer at the tapped image index.
                ImagePickerImageDetailActivity.start(getContext(), story.getImages(), pos);
            }

            // Sends a like toggle with the story's current liked flag; onLikeToggled reverses the
            // local state if it fails.
            @Override
            public void onRefresh() {
                if (commentPresenter != null) {
                    commentPresenter.toggleLike(story.getClassStoryId(), story.isLiked());
                }
            }

            // Flips the sort order and reloads from page 1; reloadRequested is not set, so the
            // stored comment count is kept.
            @Override
            public void onLoadMore() {
                sortDesc = !sortDesc;
                commentAdapter.clearComments();
                page = 1;
                loadComments();
            }

            // Opens the list of users who liked the story.
            @Override
            public void onSendClick() {
                StoryViewLikeActivity.start(StoryDetailActivity.this.getContext(), selection, story);
            }

            @Override
            public void onTextEntered(String url) {
                String finalUrl = url;
                if (!finalUrl.toLowerCase().startsWith("http://") && !finalUrl.toLowerCase().startsWith("https://"))
                    finalUrl = "http://" + finalUrl;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(finalUrl).normalizeScheme());
                StoryDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onReplySubmitted(CommentItem comment, String content) {
                showCommentMenu(comment, content);
            }
        });
        rcvComment.setAdapter(commentAdapter);

        // Needs initPresenters() to have run, or nothing is loaded.
        loadComments();

        // The next page loads only on an upward fling after paging was armed at the end of the
        // list; a downward fling disarms it, and returning false leaves normal flinging intact.
        rcvComment.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY > 0) { //fling up
                    if (pendingLoadMore) {
                        page++;
                        loadComments();
                    }
                } else if (velocityY < 0) { //fling down
                    pendingLoadMore = false;
                }
                return false;
            }
        });

        rcvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (lm != null) {
                            // Paging is armed when the last visible position equals the comment
                            // count and more pages remain.
                            if (lm.findLastVisibleItemPosition() == commentAdapter.getCommentCount() && page < totalPages) {
                                pendingLoadMore = true;
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Setup mention tag list view
     */
    private void setupTagList() {
        // Builds the mention suggestion list; picking a user inserts the mention, and the class's
        // users are requested right away.
        rcvTag.setHasFixedSize(true);
        rcvTag.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        tagAdapter = new StoryUserAdapter(getContext(), true);
        tagAdapter.setStoryListener(item -> insertMention(item));
        rcvTag.setAdapter(tagAdapter);
        loadStoryUsers();
    }

    private void setupRefresh() {
        // Pull-to-refresh goes through onRefresh(), which shows the spinner and reloads page 1.
        layoutRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * @see #onActivityResult(int, int, Intent)
     */
    private static final int REQUEST_EDIT = 100;
    /**
     * Request code used when the story is opened in NewStoryActivity from the menu; its result
     * replaces the local story.
     */
    private static final int REQUEST_UPDATE = 101;

    /**
     * Start activity
     */
    public static void launch(Context context, StorySelectionBundle selection, StoryItem story, boolean showKeyboard, int requestCode) {
        // Create intent
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BUNDLE, Parcels.wrap(selection));
        bundle.putParcelable(ARG_ITEM, Parcels.wrap(story));
        bundle.putBoolean(ARG_SHOW_KEYBOARD, showKeyboard);

        // The context is cast to BaseActivity to start for result, so callers must pass an
        // activity of that type.
        final Intent intent = new Intent(context, StoryDetailActivity.class);
        intent.putExtras(bundle);

        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_detail;
    }

    /**
     * Both codes take a returned story under ARG_ITEM, then refresh the input area and the
     * adapter; an update also shows a success message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_EDIT: {
                // The result is ignored unless it is OK and actually carries a story.
                if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra(ARG_ITEM) != null) {
                    story = Parcels.unwrap(data.getParcelableExtra(ARG_ITEM));
                    refreshInputVisibility();
                    commentAdapter.setStory(story);
                }
            }
            break;

            case REQUEST_UPDATE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getParcelableExtra(ARG_ITEM) != null) {
                        story = Parcels.unwrap(data.getParcelableExtra(ARG_ITEM));
                        refreshInputVisibility();
                        commentAdapter.setStory(story);
                        AppUtils.showMessage(getContext(), getString(R.string.label_create_story_success), Toast.LENGTH_SHORT, 0);
                    }
                }
            }
            break;
        }
    }

    /**
     * With the keyboard switched, Back clicks the keyboard's switch button instead of leaving;
     * otherwise it leaves with ARG_DELETE false.
     */
    @Override
    public void onBackPressed() {
        // Check if Keyboard is showed
        if (keyboardSwitched) {
            customInput.onItemClicked(findViewById(R.id.ivSwitchKeyTop));
            keyboardSwitched = false;
        } else {
            // Make sure to notify the activity that we have just changed the data
            finishWithResult(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read arguments
        readArguments();

        // Initialize presenters
        initPresenters();

        // Refresh content
        setTitleText();
        // Order matters: presenters and arguments come first, the comment list creates the
        // adapter, and the input setup relies on story flags.
        setupActionMore();
        refreshInputVisibility();
        setupCommentList();
        setupCommentInput();
        setupTagList();
        setupRefresh();

        // These checks run after refreshInputVisibility() and override its input visibility:
        // view-only stories disable input and show the menu only when updatable and visible.
        if (story.isOnlyView()) {
            layoutInput.setVisibility(View.GONE);
            edtComment.setEnabled(false);

            if (!story.isHasUpdate() || !story.isVisible()) {
                actionMore.setVisibility(View.GONE);
            } else {
                actionMore.setVisibility(View.VISIBLE);
            }
        } else {
            // For normal users the input needs comments on and a visible story, and the menu needs
            // a visible story.
            if (!story.isCommentEnable() || !story.isVisible()) {
                layoutInput.setVisibility(View.GONE);
            } else {
                layoutInput.setVisibility(View.VISIBLE);
                edtComment.setEnabled(true);
            }

            if (!story.isVisible()) {
                actionMore.setVisibility(View.GONE);
            } else {
                actionMore.setVisibility(View.VISIBLE);
            }
        }

        // Load story avatar item
        if (story.getAvatarUrl() == null || story.getAvatarUrl().isEmpty()) {
            // With no avatar URL the poster's avatar is requested as a single user with type 1;
            // showStoryAvatarItem stores it.
            ArrayList<StoryUserItem> userItems = new ArrayList<>();
            userItems.add(new StoryUserItem(story.getPosterId(), 1));
            if (storyPresenter != null) {
                storyPresenter.loadStoryAvatars(userItems);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters so late responses are not delivered to a destroyed screen.
        super.onDestroy();

        if (storyPresenter != null) {
            storyPresenter.destroy();
        }

        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
    }

    /**
     * Navigate to previous page
     */
    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    /**
     * Sends the box text, replacing each shown mention name with "@" plus its user id, along with
     * the edit id and the list of mentioned ids.
     */
    private void submitComment() {
        if (commentPresenter != null) {
            dismissDialog2();
            AppUtils.hideKeyboard(this);

            String msg = edtComment.getText().toString();

            // Example: "hi Ann ok" with mention 3..5 and id "42" is sent as "hi @42 ok".
            if (!mentionEnds.isEmpty()) {
                String rawMsg = "";
                for (int i = 0; i < mentionStarts.size(); i++)
                    rawMsg = String.format("%s%s%s", rawMsg, msg.substring(i == 0 ? 0 : mentionEnds.get(i - 1) + 1, mentionStarts.get(i)), "@" + mentionUserIds.get(i));

                if (mentionEnds.get(mentionEnds.size() - 1) + 1 < msg.length())
                    rawMsg = rawMsg + msg.substring(mentionEnds.get(mentionEnds.size() - 1) + 1);

                commentPresenter.submitComment(story.getClassStoryId(), editCommentId, selection.getClassInfo().getClassId(), rawMsg, mentionUserIds);
            } else {
                commentPresenter.submitComment(story.getClassStoryId(), editCommentId, selection.getClassInfo().getClassId(), msg, mentionUserIds);
            }
        }
    }

    /**
     * Leaves edit mode: clears the text, mentions and edit id, hides the edit bar and restores the
     * send icon.
     */
    @OnClick(R.id.imgCancelEdit)
    void cancelEdit() {
        edtComment.setText("");
        edtComment.clearFocus();
        mentionStarts.clear();
        mentionEnds.clear();
        mentionUserIds.clear();
        editCommentId = "0";
        layoutEdit.setVisibility(View.GONE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtComment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_send_comment, 0);
        } else {
            edtComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_send_comment, 0);
        }
    }

    /**
     * Open menu
     */
    @OnClick(R.id.actionMore)
    void openStoryItemMenu() {
        // Opens the story menu; each callback below acts on the story passed to the dialog.
        new StoryMenuDialog(this, new StoryMenuCallback() {
            @Override
            public void onStoryEditMenu(StoryItem item) {
                // Sends the inverse of the story's current comment switch; onStoryCommentToggled
                // applies the result.
                storyPresenter.toggleComment(item.getClassStoryId(), !item.isCommentEnable());
            }

            @Override
            public void onStoryShareMenu(StoryItem item) {
                // Opens the story editor for REQUEST_UPDATE; onActivityResult takes the returned
                // story.
                NewStoryActivity.startForResult(getContext(), REQUEST_UPDATE, selection, item);
            }

            @Override
            public void onStoryHide(StoryItem item) {
                // Opens the history screen with the story id as text, the poster name and the
                // poster id.
                HistoryClassStoryActivity.start(getContext(), selection, String.valueOf(item.getClassStoryId()), item.getFullName(), item.getPosterId());
            }

            @Override
            public void onStoryRemove(StoryItem item) {
                CustomAlertDialog.getInstance()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle(getString(R.string.dialog_confirm_delete_story_title))
                        .setMessage(getString(R.string.dialog_confirm_delete_story_message))
                        .setListener(new CustomAlertDialog.DialogActionListener() {
                            @Override
                            public void onPositive() {
                                // Runs only after the delete confirmation's positive button, and
                                // only while the story presenter exists.
                                if (storyPresenter != null)
                                    storyPresenter.loadStoryDetail(item);
                            }

                            @Override
                            public void onNegative() {
                                // Not use
                            }
                        })
                        .setButtonTexts(getString(R.string.dialog_confirm_delete_story_positive), getString(R.string.dialog_confirm_delete_story_negative))
                        .setButtonType(1)
                        .show(StoryDetailActivity.this);
            }

            @Override
            public void onStorySelected(StoryItem item) {
                // Always requests visibility false; onStoryVisibilityToggled then closes the
                // screen on success.
                if (storyPresenter != null)
                    storyPresenter.toggleVisibility(item.getClassStoryId(), false);
            }
        }, story).show();
    }

    /**
     * Clearing focus also triggers onEditFocusChanged, so the keyboard input state is set to false
     * along both paths.
     */
    public void dismissKeyboard() {
        edtComment.clearFocus();
        customInput.setInputState(false);
    }
}

/*
 * Binds one comment row in a RecyclerView from a CommentItem. bind switches between a skeleton
 * placeholder and the real row, loads the avatar with Glide, and sets the name, time, edit marker
 * and colors. It also wires a long click on the content area. The comment body is not set during
 * bind. bind posts highlightMentions to a Handler, which later writes tvContent with each
 * @[name](id) mention reduced to a bold name. onContentLongClick passes whatever tvContent shows
 * at that moment to the callback, so once the posted work has run the callback gets the reduced
 * text.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;
import app.util.TypefaceSpan2;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.listener.CommentCallback;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class CommentItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.tvCommentHidden)
    TextView tvCommentHidden;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.vSkeleton)
    View vSkeleton;

    public CommentItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


    /**
     * Must be called on a thread with a Looper, because the no-argument Handler below attaches to
     * the current thread's looper. isLoading only changes which of vSkeleton and rootLayout is
     * visible; a non-null item is still bound either way.
     */
    public void bind(Context context, CommentItem item, CommentCallback mCallback, boolean isDisable, boolean isLoading) {
        if (isLoading) {
            vSkeleton.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            vSkeleton.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }
        // The skeleton toggle runs before this check, so a null item still switches the loading
        // state but leaves every other view as the previous bind left it.
        if (item == null) {
            return;
        }
        if (item.getAvatarUrl() != null && !item.getAvatarUrl().isEmpty()) {
            Glide.with(context)
                    .load(item.getAvatarUrl())
                    .into(imgAvatar);
        } else {
            // Clearing the Glide request first stops an avatar load started for this reused
            // ImageView from replacing the placeholder when it finishes later.
            Glide.with(context)
                    .clear(imgAvatar);

            imgAvatar.setImageResource(R.drawable.ic_avatar_null_home);
        }

        tvName.setText(item.getFullName());
        tvTime.setText(item.getDate());
        // Both branches set the drawables because the holder is reused. The edit icon goes on the
        // right side of the name.
        if (item.isHasUpdate()) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_story, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (item.getContent() != null) {
            // The posted task runs after bind returns. Posts run in order, so after quick rebinds
            // the last bound item's text is the one that stays. When content is null, tvContent
            // keeps the text it already had.
            new Handler().post(() -> {
                highlightMentions(item, context);
            });
        }
        if (item.isVisible()) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.black));
            tvCommentHidden.setVisibility(View.GONE);
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.story_text_color));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.story_text_color));
            tvCommentHidden.setVisibility(View.VISIBLE);

        }
        AppUtils.attachDimTouchListener(layoutContent);
        // The long-click listener is attached only when isDisable is false. A disabled row just
        // has layoutContent disabled.
        if (!isDisable) {
            layoutContent.setEnabled(true);
            layoutContent.setOnLongClickListener(v -> onContentLongClick(mCallback, item, v));
        } else {
            layoutContent.setEnabled(false);
        }
    }

    // Replaces mentions written as @[name](id) with the bold name
    private void highlightMentions(CommentItem item, Context context) {
        // Example: "Hi @[Anna](42) ok" becomes "Hi Anna ok", with "Anna" bold over offsets 3 to 7
        // of the new text. startSpan, endSpan and nameSpan hold one entry per mention, in order of
        // position.
        String contentDisplay = item.getContent();
        CharSequence sbText = contentDisplay;
        List<Integer> startSpan = new ArrayList<>();
        List<Integer> endSpan = new ArrayList<>();
        List<String> nameSpan = new ArrayList<>();

        // At an '@', the text from i on must have '[' before ']' before '(' before ')'. Any next
        // '@' must come after the next ')'. For "@[Anna](42) ok" these sit at offsets 1, 6, 7 and
        // 10.
        for (int i = 0; i < contentDisplay.length(); i++) {
            if (contentDisplay.charAt(i) == '@' &&
                    contentDisplay.substring(i).indexOf("[") < contentDisplay.substring(i).indexOf("]") &&
                    contentDisplay.substring(i).indexOf("]") < contentDisplay.substring(i).indexOf("(") &&
                    contentDisplay.substring(i).indexOf("(") < contentDisplay.substring(i).indexOf(")")
                    &&
                    (!contentDisplay.substring(i + 1).contains("@") ||
                            contentDisplay.substring(i + 1).indexOf("@") > contentDisplay.substring(i + 1).indexOf(")"))
                    && contentDisplay.substring(i).indexOf(')') != -1
            ) {
                // end is the absolute index of the closing ')', 3 + 10 = 13 in the example. The
                // mention span is i through end inclusive.
                int end = i + contentDisplay.substring(i).indexOf(')');

                startSpan.add(i);
                endSpan.add(end);
                String name = contentDisplay.substring(i, end);
                String delimiters = "@[]()";
                // name excludes the ')', e.g. "@[Anna](42". Splitting on @[]() gives "Anna" and
                // "42", and the loop keeps only the first token.
                StringTokenizer st = new StringTokenizer(name, delimiters, false);
                while (st.hasMoreTokens()) {
                    nameSpan.add(st.nextToken());
                    break;
                }
                // The loop's i++ then resumes just past the ')', so text inside a matched mention
                // is never scanned again.
                i = end;
            }
        }

        if (!endSpan.isEmpty()) {
            List<Integer> startSpanReplace = new ArrayList<>();
            String replaceStr = "";
            for (int i = 0; i < startSpan.size(); i++) {
                // Each pass appends the plain text between the previous mention's ')' and this
                // '@'. It records where the name will start in the new string, then appends the
                // name. In the example: "Hi ", start 3, then "Hi Anna".
                replaceStr = String.format("%s%s", replaceStr, contentDisplay.substring(i == 0 ? 0 : endSpan.get(i - 1) + 1, startSpan.get(i)));
                startSpanReplace.add(replaceStr.length());
                replaceStr = replaceStr + nameSpan.get(i);
            }

            // Text after the last ')' is appended only when there is any. In the example, 14 < 17
            // adds " ok".
            if (endSpan.get(endSpan.size() - 1) + 1 < contentDisplay.length())
                replaceStr = replaceStr + contentDisplay.substring(endSpan.get(endSpan.size() - 1) + 1);
            SpannableString spannable = new SpannableString(replaceStr);
            sbText = spannable;
            for (int i = 0; i < startSpanReplace.size(); i++) {
                // Each bold span covers exactly the inserted name, from its recorded start for
                // nameSpan.get(i).length() characters.
                spannable.setSpan(new TypefaceSpan2(ResourcesCompat.getFont(context, R.font.sf_pro_text_bold)), startSpanReplace.get(i), startSpanReplace.get(i) + nameSpan.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvContent.setText(sbText);
    }


    /**
     * Sends the text tvContent currently displays, not the raw item content. Returning false
     * leaves the long click unconsumed.
     */
    private boolean onContentLongClick(CommentCallback mCallback, CommentItem item, View v) {
        if (mCallback != null) {
            String content = tvContent.getText().toString();
            mCallback.onReplySubmitted(item, content);
        }
        return false;
    }
}

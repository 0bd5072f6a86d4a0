/*
 * Declares four callbacks: three receive a CommentItem, and one receives changed text.
 */
package app.listener;

import com.jalrolix.smas.model.CommentItem;

public interface CommentActionCallback {
    void onCommentEdit(CommentItem comment);
    void onCommentTextChanged(String text);
    void onCommentDelete(CommentItem comment);
    void onCommentReply(CommentItem comment);
}

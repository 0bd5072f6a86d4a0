/*
 * Declares six callbacks that take no argument, a position, text, or a CommentItem with reply
 * content.
 */
package app.listener;

import com.jalrolix.smas.model.CommentItem;

public interface CommentCallback {
    void onItemClick(int position);

    void onRefresh();

    void onLoadMore();

    void onTextEntered(String text);

    void onSendClick();

    void onReplySubmitted(CommentItem comment, String content);
}

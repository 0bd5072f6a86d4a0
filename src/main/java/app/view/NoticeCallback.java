/*
 * Receives a notice as plain text.
 */
package app.view;

public interface NoticeCallback extends BaseView {
    void showNoticeText(String notice);
}

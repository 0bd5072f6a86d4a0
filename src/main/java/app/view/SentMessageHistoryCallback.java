/*
 * Serves sent message history. It receives the history response or a detail response, or an empty
 * or error signal.
 */
package app.view;

import com.jalrolix.smas.model.HistorySendMessageTeacherDetailResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherResponse;

public interface SentMessageHistoryCallback extends BaseView {
    void showSentMessageHistory(HistorySendMessageTeacherResponse response);
    void showSentMessageDetail(HistorySendMessageTeacherDetailResponse response);
    void onSentEmpty();
    void onSentError();
}

/*
 * Declares one callback that hands over a history detail item.
 */
package app.listener;

import com.jalrolix.smas.model.HistorySendMessageTeacherDetailItem;

public interface HistoryDetailCallback {
    void onHistoryDetailSelected(HistorySendMessageTeacherDetailItem detail);
}

/*
 * Declares one callback that hands over a history item.
 */
package app.listener;

import com.jalrolix.smas.model.HistorySendMessageTeacherItem;

public interface HistoryItemCallback {
    void onHistoryItemSelected(HistorySendMessageTeacherItem item);
}

/*
 * Screen contract that receives message detail list data or an error message string.
 */
package app.view;

import com.jalrolix.smas.model.MessageDetailListData;

public interface MessageDetailView extends BaseView {
    void showMessageDetails(MessageDetailListData data);
    void showMessageDetailError(String data);
}

/*
 * Screen contract that receives one page of mail messages together with its page number.
 */
package app.view;

import com.jalrolix.smas.model.MailMessageDetail;

import java.util.List;

public interface MailMessageView extends BaseView {
    void showMailMessages(List<MailMessageDetail> lst, int page);
}

/*
 * Loads one page of message details for a given sender id and passes the messages and the total
 * item count to a MailMessageView. loadMessageDetail calls dismissDialog2, builds the request from
 * the sender id, page and stored identity preferences, turns an unsuccessful response into an
 * ApiException and delivers the unwrapped data on the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.MessageDetailListNew;
import com.jalrolix.smas.model.response.MessageDetailListNewResponse;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import app.view.MailMessageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailPresenter extends BasePresenter<MailMessageView> {
    public MessageDetailPresenter(){
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Returns the nested detail data on success; otherwise throws an ApiException, which map turns
     * into an error for the subscriber.
     */
    private static MessageDetailListNew extractMessageDetail(MessageDetailListNewResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getMessageDetailListData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * val is sent as sender_id and dialogType as page; for example val 42 with dialogType "1"
     * yields sender_id "42" and page "1". Offline, the error is returned before any preference is
     * read.
     */
    private Observable<MessageDetailListNew> buildMessageDetailRequest(long val, String dialogType) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("sender_id", String.valueOf(val));
        data.put("page", dialogType);
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));

        return apiService.getMessageDetail(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> extractMessageDetail(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * closeScreen runs before the message list and its total are handed to showMailMessages.
     */
    private void onMessageDetailLoaded(MessageDetailListNew data) {
        getView().closeScreen();
        getView().showMailMessages(data.getMessagesList(), data.getTotalItems());
    }

    public void loadMessageDetail(long val, String type) {
        // dismissDialog2 is called before the request is built, so it runs even when the request
        // fails at once for lack of network.
        getView().dismissDialog2();
        disposables.add(buildMessageDetailRequest(val, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onMessageDetailLoaded, createErrorConsumer(false)));
    }
}

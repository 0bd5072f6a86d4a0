/*
 * Loads one page of a group's messages and posts a new message to that group through the SMAS API,
 * then hands the outcome to a MessageDetailView. Each public entry point calls dismissDialog2 on
 * the view, builds an Observable in a private method and subscribes with results observed on the
 * main thread, using the base class's error consumer. The builders return a network-unavailable
 * ApiException at once when offline. Otherwise they build a parameter map from the arguments plus
 * ids stored in preferences. A mapping step turns an unsuccessful response into an ApiException,
 * so the success handlers only see usable data, and both close the screen before updating the
 * view.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.MessageDetailView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.MessageDetailListData;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.MessageDetailListResponse;
import com.jalrolix.smasplus.R;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GroupMessagePresenter
extends BasePresenter<MessageDetailView> {
    public GroupMessagePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadMessages(String groupId, int pageIndex) {
        this.getView().dismissDialog2();
        // The subscription is collected in disposables. Results are observed on the main thread
        // because showMessages touches the view.
        this.disposables.add(this.fetchGroupMessages(groupId, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, this.createErrorConsumer(false)));
    }

    public void sendMessage(String groupId, String content) {
        this.getView().dismissDialog2();
        this.disposables.add(this.sendGroupMessage(groupId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSendResult, this.createErrorConsumer(false)));
    }

    private Observable<MessageDetailListData> fetchGroupMessages(String groupId, int pageIndex) {
        // The connectivity check runs when loadMessages builds the Observable, not at
        // subscription. Offline, the error goes straight to the error consumer and no request is
        // made.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        // String.valueOf on a null groupId yields the text "null", so that text is sent rather
        // than the entry being left out.
        params.put("group_id", String.valueOf(groupId));
        params.put("page", String.valueOf(pageIndex));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        // The request is subscribed on the app's repository scheduler. extractMessageDetails then
        // turns an unsuccessful response into an error before anything reaches the main-thread
        // handler.
        return apiService.getMessageDetailList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(GroupMessagePresenter::extractMessageDetails)
                .subscribeOn(Schedulers.computation());
    }

    private Observable<String> sendGroupMessage(String groupId, String content) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("group_id", String.valueOf(groupId));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("message_content", content);
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        return apiService.postGroupMessage(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(GroupMessagePresenter::extractSendResult)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Raises the server's error code and message as an ApiException so a failed call travels down
     * the error path; on success returns the wrapped list data.
     */
    private static MessageDetailListData extractMessageDetails(MessageDetailListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getMessageDetailListData();
    }

    /**
     * On success the result is the localized send_success string, which showSendResult passes on
     * to the view.
     */
    private static String extractSendResult(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return SMASApp.getInstance().getString(R.string.send_success);
    }

    private void showMessages(MessageDetailListData data) throws Exception {
        this.getView().closeScreen();
        this.getView().showMessageDetails(data);
    }

    private void showSendResult(String message) throws Exception {
        this.getView().closeScreen();
        this.getView().showMessageDetailError(message);
    }
}

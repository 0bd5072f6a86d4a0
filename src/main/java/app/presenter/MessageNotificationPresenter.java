/*
 * Loads paged message and notification lists for a notification view and marks single
 * notifications as read. Each request checks connectivity, emitting an
 * "ERROR_NETWORK_NOT_AVAILABLE" ApiException when offline. Otherwise it builds its parameters from
 * saved preferences and subscribes on the application's repository scheduler. Responses pass
 * through an extract method that returns the payload or throws ApiException, then are observed on
 * the Android main thread and handed to a show method. Notification requests change their
 * parameters by the saved role id, while the message list always sends the teacher-based set.
 * Errors go to createErrorConsumer(false), and subscriptions join the inherited disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.MessageListData;
import com.jalrolix.smas.model.NotificationListData;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.MessageListResponse;
import com.jalrolix.smas.model.response.NotificationListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.NotificationListView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageNotificationPresenter extends BasePresenter<NotificationListView> {
    public MessageNotificationPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Passes the page's items together with the server's total item count; unlike
     * showNotifications it does not call closeScreen.
     */
    private void showMessages(MessageListData msgs) throws Exception {
        getView().showMessages(msgs.getMessagesList(), msgs.getTotalItems());
    }

    private void showNotifications(NotificationListData msgs) throws Exception {
        getView().closeScreen();
        getView().showNotifications(msgs.getNotificationList(), msgs.getTotalItems());
    }

    private void showStatusMessage(String msg) throws Exception {
        getView().showNotice(msg);
    }

    /**
     * Emits a single status string produced by extractMessage; the user id and notification id are
     * sent for every role.
     */
    private Observable<String> markNotificationRead(String notificationId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("notification_id", notificationId);
        // A null role id makes both equals checks false without throwing, because equals is called
        // on the literals, so it takes the school-parameter branch.
        String roleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        // Roles "4" and "5" send no school parameters
        if (!("5".equals(roleId) || "4".equals(roleId))) {
            parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        }
        return apiService.markReadNotification(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(response -> extractMessage(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * The page string is sent unchanged, and the teacher-based parameters are sent whatever the
     * saved role is.
     */
    private Observable<MessageListData> requestMessages(String page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getConversations(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(response -> extractMessageList(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<NotificationListData> requestNotifications(String page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        String roleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        // key and value hold the role-dependent identifier, which is put once after the branch.
        // For example, role "4" sends page, user_id and supervising_dept_id (3 entries). Any other
        // role, including null, sends page, user_id, grade, school_year_id, school_id and
        // teacher_id (6 entries).
        String key;
        String value;
        // Roles "4" and "5" are identified by their supervising department instead of a teacher
        if ("5".equals(roleId) || "4".equals(roleId)) {
            key = "supervising_dept_id";
            value = AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        } else {
            parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            key = "teacher_id";
            value = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        }
        parameters.put(key, value);
        return apiService.getNotifications2(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(response -> extractNotificationList(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * On success the response's error-message field is reused as the status text, and null becomes
     * "", so showStatusMessage always receives a non-null string. On failure it throws
     * ApiException with the server's code and message.
     */
    private static String extractMessage(BaseResponse baseResponse) throws Exception {
        if (baseResponse.isSuccess()) {
            if (baseResponse.getErrorMessage() != null) {
                return baseResponse.getErrorMessage();
            }
            return "";
        } else {
            throw new ApiException(baseResponse.getErrorCode(), baseResponse.getErrorMessage());
        }
    }

    private static MessageListData extractMessageList(MessageListResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getMessageListData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private static NotificationListData extractNotificationList(NotificationListResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getNotificationListData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    public void markRead(String notificationId) {
        // Unlike the load methods, markRead does not call dismissDialog2 before subscribing.
        disposables.add(markNotificationRead(notificationId).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> showStatusMessage(message), createErrorConsumer(false)));
    }

    public void loadMessages(String page) {
        getView().dismissDialog2();
        disposables.add(requestMessages(page).observeOn(AndroidSchedulers.mainThread()).subscribe(messages -> showMessages(messages), createErrorConsumer(false)));
    }

    public void loadNotifications(String page) {
        getView().dismissDialog2();
        disposables.add(requestNotifications(page).observeOn(AndroidSchedulers.mainThread()).subscribe(msgs -> showNotifications(msgs), createErrorConsumer(false)));
    }
}

/*
 * Handles a teacher's parent-messaging screen: loading class contacts, listing message content for
 * a class, and sending messages to parents. Each public method dismisses a dialog and builds a
 * request map from saved preferences plus its arguments. A static extract method checks the
 * response and turns a failure into an ApiException, and a view callback receives the result on
 * the main thread. Both a missing network and a server failure end in the shared error consumer
 * from BasePresenter.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SendParentMsgModel;
import com.jalrolix.smas.model.request.ClassContactSendItemRequestModel;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.SendMessageToParentItem;
import com.jalrolix.smas.model.response.SendMessageToParentResponse;
import com.jalrolix.smas.model.response.SendParentMessageResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ParentMessageView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ParentMessagePresenter extends BasePresenter<ParentMessageView> {

    public ParentMessagePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * The screen is closed when classId is 0 or z is set. Otherwise the contacts are shown and the
     * screen is left open.
     */
    private void onContactsLoaded(long classId, boolean z, ContactSchoolLevelList contactSchoolLevelList) throws Exception {
        if (classId == 0 || z) {
            getView().closeScreen();
        }
        getView().showParentContacts(contactSchoolLevelList);
    }

    /**
     * The list shown here is non-null because extractParentMessages replaces a missing list with
     * an empty one.
     */
    private void onParentMessagesLoaded(List list) throws Exception {
        getView().closeScreen();
        getView().showParentMessages(list);
    }

    /**
     * Only adds the sent item to the view; unlike the loaders, it does not close the screen.
     */
    private void onMessageSent(SendMessageToParentItem sendMessageToParentItem) throws Exception {
        getView().showSentMessage(sendMessageToParentItem);
    }

    private Observable<ContactSchoolLevelList> requestContacts(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        // The class id goes out as text, so a classId of 0 is sent as "0"; onContactsLoaded treats
        // that same 0 as a case that closes the screen.
        hashMap.put("class_id", String.valueOf(classId));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return this.apiService.getContactClass(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractContacts(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * Optional filters are added only when they carry text, so the server sees a missing key
     * rather than an empty one; month_id is the exception and is always present.
     */
    private Observable<List<SendParentMsgModel>> requestParentMessages(long classId, int messageType, String fromDate, String toDate, String monthId, String weekId, boolean allowSignMessage, String periodId, String semesterId, String examId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The map mixes text values with a Boolean for is_allow_sign_message; the class id and
        // message type are turned into text first.
        HashMap hashMap = new HashMap();
        hashMap.put("class_id", String.valueOf(classId));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // type_message and type_id both carry the same value messageType.
        hashMap.put("type_message", String.valueOf(messageType));
        hashMap.put("type_id", String.valueOf(messageType));
        hashMap.put("is_allow_sign_message", Boolean.valueOf(allowSignMessage));
        // from_date and to_date are checked separately, so either one can be sent without the
        // other.
        if (!TextUtils.isEmpty(fromDate)) {
            hashMap.put("from_date", fromDate);
        }
        if (!TextUtils.isEmpty(toDate)) {
            hashMap.put("to_date", toDate);
        }
        // A null monthId becomes an empty string, so month_id is always sent as text.
        if (monthId == null) {
            monthId = "";
        }
        hashMap.put("month_id", monthId);
        if (!TextUtils.isEmpty(weekId)) {
            hashMap.put("week_id", String.valueOf(weekId));
        }
        // Any non-empty text is sent, including "0"; only null or empty leaves the key out. For
        // example, periodId "0" adds period_id "0", while "" adds nothing.
        if (!TextUtils.isEmpty(periodId) || "0".equals(periodId)) {
            hashMap.put("period_id", periodId);
        }
        if (!TextUtils.isEmpty(semesterId) || "0".equals(semesterId)) {
            hashMap.put("semester_id", semesterId);
        }
        if (!TextUtils.isEmpty(examId) || "0".equals(examId)) {
            hashMap.put("exam_id", examId);
        }
        // The map step runs extractParentMessages on each response, turning a failure into an
        // error and a missing list into an empty one.
        return this.apiService.getSmsContentByClass(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractParentMessages(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * Unlike the list request, month_id is put here unconditionally, so a null monthId goes into the
     * map as null. HashMap accepts null values.
     */
    private Observable<SendMessageToParentItem> requestSendMessage(String messageType, List<Long> classIds, boolean sendMultiClass, boolean allowSignMessage, List<ClassContactSendItemRequestModel> pupilMessages, String periodId, String fromDate, String toDate, String semesterId, String examId, String monthId, String weekId, int formSend) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        // No class_id key is sent here; the target classes go in list_class_id, alongside
        // is_send_multi_class.
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // String.valueOf turns a null messageType into the text "null".
        hashMap.put("type_message", String.valueOf(messageType));
        // Flags go in as Booleans, and the class ids and pupil message models go in as lists, so
        // this map holds more than strings.
        hashMap.put("is_send_multi_class", Boolean.valueOf(sendMultiClass));
        hashMap.put("list_pupil_message", pupilMessages);
        hashMap.put("is_allow_sign_message", Boolean.valueOf(allowSignMessage));
        hashMap.put("list_class_id", classIds);
        if (!TextUtils.isEmpty(fromDate)) {
            hashMap.put("from_date", fromDate);
        }
        if (!TextUtils.isEmpty(toDate)) {
            hashMap.put("to_date", toDate);
        }
        hashMap.put("month_id", monthId);
        if (!TextUtils.isEmpty(weekId)) {
            hashMap.put("week_id", String.valueOf(weekId));
        }
        // Here "0" is also sent because it is non-empty; a null or empty value leaves period_id,
        // semester_id or exam_id out.
        if (!TextUtils.isEmpty(periodId)) {
            hashMap.put("period_id", periodId);
        }
        if (!TextUtils.isEmpty(semesterId)) {
            hashMap.put("semester_id", semesterId);
        }
        if (!TextUtils.isEmpty(examId)) {
            hashMap.put("exam_id", examId);
        }
        // form_send is always sent as a number, including 0.
        hashMap.put("form_send", Integer.valueOf(formSend));
        // Unlike the two loaders, this chain has no computation subscribeOn; the map runs on
        // whichever thread emits the response.
        return this.apiService.sendSmsToParent(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractSentMessage(response));
    }

    /**
     * Returns the response data only on success; a failure carries the server's code and message
     * into an ApiException.
     */
    private static ContactSchoolLevelList extractContacts(ContactAllSchoolResponse contactAllSchoolResponse) throws Exception {
        if (contactAllSchoolResponse.isSuccess()) {
            return contactAllSchoolResponse.getData();
        }
        throw new ApiException(contactAllSchoolResponse.getErrorCode(), contactAllSchoolResponse.getErrorMessage());
    }

    /**
     * Checks success first, then substitutes an empty list for a missing one, so
     * onParentMessagesLoaded does not receive null from this chain.
     */
    private static List<SendParentMsgModel> extractParentMessages(SendParentMessageResponse sendParentMessageResponse) throws Exception {
        if (!sendParentMessageResponse.isSuccess()) {
            throw new ApiException(sendParentMessageResponse.getErrorCode(), sendParentMessageResponse.getErrorMessage());
        } else if (sendParentMessageResponse.getSendParentMsgModelList().getSendParentMsgModels() == null) {
            return new ArrayList<>();
        } else {
            return sendParentMessageResponse.getSendParentMsgModelList().getSendParentMsgModels();
        }
    }

    /**
     * A successful send yields the item to show; otherwise the server code and message become an
     * ApiException.
     */
    private static SendMessageToParentItem extractSentMessage(SendMessageToParentResponse sendMessageToParentResponse) throws Exception {
        if (sendMessageToParentResponse.isSuccess()) {
            return sendMessageToParentResponse.getData();
        }
        throw new ApiException(sendMessageToParentResponse.getErrorCode(), sendMessageToParentResponse.getErrorMessage());
    }

    public void sendMessage(String messageType, List<Long> classIds, boolean sendMultiClass, boolean allowSignMessage, List<ClassContactSendItemRequestModel> pupilMessages, String periodId, String fromDate, String toDate, String semesterId, String examId, String monthId, String weekId, int formSend) {
        getView().dismissDialog2();
        // The arguments pass to requestSendMessage in the same order; both methods take the same
        // parameter list.
        this.disposables.add(requestSendMessage(messageType, classIds, sendMultiClass, allowSignMessage, pupilMessages, periodId, fromDate, toDate, semesterId, examId, monthId, weekId, formSend).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> onMessageSent(item), createErrorConsumer(false)));
    }

    public void loadContacts(long classId, boolean z) {
        getView().dismissDialog2();
        // classId and z are captured so that onContactsLoaded can decide whether to close the
        // screen once the contacts arrive.
        this.disposables.add(requestContacts(classId).observeOn(AndroidSchedulers.mainThread()).subscribe(contacts -> onContactsLoaded(classId, z, contacts), createErrorConsumer(false)));
    }

    public void loadParentMessages(long classId, int messageType, String fromDate, String toDate, String monthId, String weekId, boolean allowSignMessage, String periodId, String semesterId, String examId) {
        getView().dismissDialog2();
        // The arguments keep their order into requestParentMessages, where the nullable filter
        // strings are checked.
        this.disposables.add(requestParentMessages(classId, messageType, fromDate, toDate, monthId, weekId, allowSignMessage, periodId, semesterId, examId).observeOn(AndroidSchedulers.mainThread()).subscribe(messages -> onParentMessagesLoaded(messages), createErrorConsumer(false)));
    }
}

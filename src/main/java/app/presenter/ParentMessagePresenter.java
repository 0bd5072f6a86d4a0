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
     * The screen is closed when j is 0 or z is set. Otherwise the contacts are shown and the
     * screen is left open.
     */
    private void onContactsLoaded(long j, boolean z, ContactSchoolLevelList contactSchoolLevelList) throws Exception {
        if (j == 0 || z) {
            getView().closeScreen();
        }
        getView().showParentContacts(contactSchoolLevelList);
    }

    private void onParentMessagesLoaded(List list) throws Exception {
        getView().closeScreen();
        getView().showParentMessages(list);
    }

    private void onMessageSent(SendMessageToParentItem sendMessageToParentItem) throws Exception {
        getView().showSentMessage(sendMessageToParentItem);
    }

    private Observable<ContactSchoolLevelList> requestContacts(long j) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("class_id", String.valueOf(j));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return this.apiService.getContactClass(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractContacts(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<List<SendParentMsgModel>> requestParentMessages(long j, int i, String str, String str2, String str3, String str4, boolean z, String str5, String str6, String str7) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("class_id", String.valueOf(j));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // type_message and type_id both carry the same value i.
        hashMap.put("type_message", String.valueOf(i));
        hashMap.put("type_id", String.valueOf(i));
        hashMap.put("is_allow_sign_message", Boolean.valueOf(z));
        // Dates are sent only when non-empty, so an empty string means no bound on that side.
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("from_date", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("to_date", str2);
        }
        // month_id is always sent; null becomes an empty string.
        if (str3 == null) {
            str3 = "";
        }
        hashMap.put("month_id", str3);
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("week_id", String.valueOf(str4));
        }
        // period_id, semester_id and exam_id are sent whenever non-empty, "0" included, and are
        // left out otherwise.
        if (!TextUtils.isEmpty(str5) || "0".equals(str5)) {
            hashMap.put("period_id", str5);
        }
        if (!TextUtils.isEmpty(str6) || "0".equals(str6)) {
            hashMap.put("semester_id", str6);
        }
        if (!TextUtils.isEmpty(str7) || "0".equals(str7)) {
            hashMap.put("exam_id", str7);
        }
        return this.apiService.getSmsContentByClass(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractParentMessages(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * Unlike the list request, month_id is put here unconditionally, so a null str7 goes into the
     * map as null. HashMap accepts null values.
     */
    private Observable<SendMessageToParentItem> requestSendMessage(String str, List<Long> list, boolean z, boolean z2, List<ClassContactSendItemRequestModel> list2, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // String.valueOf turns a null str into the text "null".
        hashMap.put("type_message", String.valueOf(str));
        // Flags go as Booleans, class ids as a list of Long, and form_send as an Integer.
        hashMap.put("is_send_multi_class", Boolean.valueOf(z));
        hashMap.put("list_pupil_message", list2);
        hashMap.put("is_allow_sign_message", Boolean.valueOf(z2));
        hashMap.put("list_class_id", list);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("from_date", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("to_date", str4);
        }
        hashMap.put("month_id", str7);
        if (!TextUtils.isEmpty(str8)) {
            hashMap.put("week_id", String.valueOf(str8));
        }
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("period_id", str2);
        }
        if (!TextUtils.isEmpty(str5)) {
            hashMap.put("semester_id", str5);
        }
        if (!TextUtils.isEmpty(str6)) {
            hashMap.put("exam_id", str6);
        }
        hashMap.put("form_send", Integer.valueOf(i));
        return this.apiService.sendSmsToParent(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractSentMessage(response));
    }

    /**
     * A failure raises ApiException with the server code and message. On success the data is
     * returned as is.
     */
    private static ContactSchoolLevelList extractContacts(ContactAllSchoolResponse contactAllSchoolResponse) throws Exception {
        if (contactAllSchoolResponse.isSuccess()) {
            return contactAllSchoolResponse.getData();
        }
        throw new ApiException(contactAllSchoolResponse.getErrorCode(), contactAllSchoolResponse.getErrorMessage());
    }

    /**
     * A null message list becomes an empty list, so the view receives a list in that case.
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

    private static SendMessageToParentItem extractSentMessage(SendMessageToParentResponse sendMessageToParentResponse) throws Exception {
        if (sendMessageToParentResponse.isSuccess()) {
            return sendMessageToParentResponse.getData();
        }
        throw new ApiException(sendMessageToParentResponse.getErrorCode(), sendMessageToParentResponse.getErrorMessage());
    }

    /**
     * dismissDialog2 runs before the request.
     */
    public void sendMessage(String str, List<Long> list, boolean z, boolean z2, List<ClassContactSendItemRequestModel> list2, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i) {
        getView().dismissDialog2();
        this.disposables.add(requestSendMessage(str, list, z, z2, list2, str2, str3, str4, str5, str6, str7, str8, i).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> onMessageSent(item), createErrorConsumer(false)));
    }

    public void loadContacts(long j, boolean z) {
        getView().dismissDialog2();
        this.disposables.add(requestContacts(j).observeOn(AndroidSchedulers.mainThread()).subscribe(contacts -> onContactsLoaded(j, z, contacts), createErrorConsumer(false)));
    }

    public void loadParentMessages(long j, int i, String str, String str2, String str3, String str4, boolean z, String str5, String str6, String str7) {
        getView().dismissDialog2();
        this.disposables.add(requestParentMessages(j, i, str, str2, str3, str4, z, str5, str6, str7).observeOn(AndroidSchedulers.mainThread()).subscribe(messages -> onParentMessagesLoaded(messages), createErrorConsumer(false)));
    }
}

/*
 * Drives the supervising department messaging screen. It loads group lists, member lists,
 * conversation pages, receiver lists and the e-wallet, sends SMS, and keeps message drafts as a
 * JSON list in one shared preference. Each private request method checks connectivity and builds a
 * request map from stored preference ids plus the caller's arguments. It then runs the API call on
 * the app's repository scheduler and turns a response that reports failure into an ApiException.
 * Most public loaders call dismissDialog2 first, observe on the main thread, send success to an
 * on... handler and errors to the inherited error consumer, and keep the subscription in
 * disposables. Member lists are cached for the life of the presenter instance.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.DraftMessageObject;
import com.jalrolix.smas.model.GetReceiverResponse;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetailModel;
import com.jalrolix.smas.model.response.GetConversationsSupervisingDeptDetailResponse;
import com.jalrolix.smas.model.response.GetListGroupSuperVisingDepartResponse;
import com.jalrolix.smas.model.response.GetListMemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.GetUserEWalletResponse;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.SendSMSToSupervisingDeptResponse;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import app.util.StringUtils;

import app.view.SupervisingMessageView;

import io.reactivex.Observable;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.reflect.TypeToken;
import androidx.collection.SparseArrayCompat;

public class SupervisingDeptPresenter extends BasePresenter<SupervisingMessageView> {
    // Member lists cached by the hash of the district office id and the member list type
    private SparseArrayCompat<List<MemberSupervisingDepartResponse>> responseCache = new SparseArrayCompat<>();

    public SupervisingDeptPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Type 1 selects the contact-group endpoint and any other value selects the plain group list.
     * Both endpoints get the same two preference ids.
     */
    private Observable<GetListGroupSuperVisingDepartResponse> loadGroupList(int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> request = new HashMap<>();
        request.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        Observable<GetListGroupSuperVisingDepartResponse> apiCall = type == 1 ?
                apiService.getContactGroupSupervisingDepart(request) : apiService.getGroupListSupervisingDept(request);

        return apiCall.subscribeOn(SMASApp.getInstance().getRepository())
                .map((response) -> {
                    return checkGroupListResponse(response);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * member is sent as district_office_id, and the province id comes from preferences. type picks
     * the endpoint: 1 for contact group members, anything else for the member list.
     */
    private Observable<GetListMemberSupervisingDepartResponse> loadMemberList(String member, int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> request = new HashMap<>();
        request.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        request.put("district_office_id", member);
        request.put("province_id", AppUtils.getPreferenceString("PREF_PROVINCE_ID"));

        Observable<GetListMemberSupervisingDepartResponse> dataSource

                = (type == 1 ? apiService.getContactGroupMembersSupervisingDepart(request) : apiService.getMemberListSupervisingDept(request));

        return dataSource.subscribeOn(SMASApp.getInstance().getRepository())
                .map((response) -> {
                    return checkMemberListResponse(response);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * uuid is sent as district_office_id and the stored department id as sender_id. page is turned
     * into a string because this map holds only strings.
     */
    private Observable<GetConversationsSupervisingDeptDetailResponse> loadConversations(String uuid, int page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> request = new HashMap<>();
        request.put("sender_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        request.put("page", String.valueOf(page));
        request.put("district_office_id", uuid);
        Observable<GetConversationsSupervisingDeptDetailResponse> apiCall = apiService.getConversationsSupervisingDeptDetail(request);
        return apiCall.subscribeOn(SMASApp.getInstance().getRepository())
                .map((response) -> {
                    return checkConversationsResponse(response);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Uses an Object map so the int value and the conversation getters' results go out as they
     * are. messageType is sent as page and districtOfficeId as contact_group_id. conversation must
     * be non-null because its fields are read here.
     */
    private Observable<GetReceiverResponse> loadReceivers(ConversationsSupervisingDeptDetailModel conversation, int messageType, String districtOfficeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> request = new HashMap<>();
        request.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        request.put("sender_id", conversation.getSenderId());
        request.put("content", conversation.getContent());
        request.put("page", messageType);
        request.put("send_date", conversation.getSentDate());
        request.put("contact_group_id", districtOfficeId);
        Observable<GetReceiverResponse> apiCall = apiService.getReceivers(request);
        return apiCall.subscribeOn(SMASApp.getInstance().getRepository())
                .map((response) -> {
                    return checkReceiverResponse(response);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Needs only the stored department and user ids. loadDashboard uses it when no conversation id
     * is given.
     */
    private Observable<GetUserEWalletResponse> loadEWallet() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> request = new HashMap<>();
        request.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        Observable<GetUserEWalletResponse> apiCall = apiService.getUserEWallet(request);
        return apiCall.subscribeOn(SMASApp.getInstance().getRepository()).map((response) -> {
            return checkEWalletResponse(response);
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Example: strItems "-1" with isCheckUserDistrict 1 sends is_send_sms_all_district true,
     * send_sms_from_contact_group true and contact_group_id "-1". Any other group id sends false
     * for the all-district flag, and any other isCheckUserDistrict sends false for the
     * contact-group flag.
     */
    private Observable<SendSMSToSupervisingDeptResponse> sendSms(String message, boolean param, String summary, String strItems, int isCheckUserDistrict) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> request = new HashMap<>();
        request.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        request.put("arr_is_check_receiver_id", message);
        request.put("content", summary);
        request.put("allow_sign_message", param);
        request.put("send_sms_from_contact_group", isCheckUserDistrict == 1);
        request.put("is_send_sms_all_district", "-1".equals(strItems));
        request.put("contact_group_id", strItems);

        Observable<SendSMSToSupervisingDeptResponse> apiCall = apiService.sendSMSToSupervisingDept(request);
        return apiCall.subscribeOn(SMASApp.getInstance().getRepository()).
                map((response) -> {
                    return checkSendSmsResponse(response);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Every check method below keeps the same rule. A response whose isSuccess is false becomes an
     * ApiException carrying its error code and message, so it follows the error path. A successful
     * response passes through unchanged.
     */
    private static GetListGroupSuperVisingDepartResponse checkGroupListResponse(GetListGroupSuperVisingDepartResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static GetListMemberSupervisingDepartResponse checkMemberListResponse(GetListMemberSupervisingDepartResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static GetConversationsSupervisingDeptDetailResponse checkConversationsResponse(GetConversationsSupervisingDeptDetailResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response;
    }

    private static GetReceiverResponse checkReceiverResponse(GetReceiverResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response;
    }

    private static GetUserEWalletResponse checkEWalletResponse(GetUserEWalletResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response;
    }

    private static SendSMSToSupervisingDeptResponse checkSendSmsResponse(SendSMSToSupervisingDeptResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // Phương thức để tải tin nhắn nháp
    private Object findDraft(String paperId, String groupId) throws Exception {
        String msgDraftStr = AppUtils.getPreferenceString("PREF_DRAFT_MESSAGE");
        // saveDraft uses the same preference key and TypeToken, so both methods read and write one
        // JSON array of DraftMessageObject.
        Type listDraftMessageStr = new TypeToken<ArrayList<DraftMessageObject>>() {
        }.getType();
        List<DraftMessageObject> msgDraft = (List<DraftMessageObject>) new Gson().fromJson(msgDraftStr, listDraftMessageStr);
        // Gson gives null when the preference holds no JSON. This guard then skips the search and
        // falls through to the marker return.
        if (msgDraft != null
                && msgDraft.size() > 0) {
            for (DraftMessageObject draftMessageObject :
                    msgDraft
            ) {
                // Only paperId is compared. The first stored draft whose group id equals it is
                // returned, and later duplicates are never reached.
                if (draftMessageObject.getGroupId().equals(paperId)
                ) {
                    return draftMessageObject;
                }
            }
        }
        // RxJava 2 does not let map emit null, so a plain Object marks the no-draft case.
        // showDraft ignores it.
        return new Object();
    }

    // Phương thức để hiển thị nháp tin nhắn
    private void showDraft(Object draftObj) throws Exception {
        // Only a real DraftMessageObject reaches the view. The plain Object from findDraft shows
        // nothing and raises no error.
        if (draftObj instanceof DraftMessageObject) {
            getView().showDraft((DraftMessageObject) draftObj);
        }
    }

    // Phương thức để tải danh sách thành viên
    private void onMembersLoaded(String strItem, GetListMemberSupervisingDepartResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            // strItem is the cache key built in loadMembers, so a later call with the same group
            // and type finds this list. Only successful responses are stored.
            responseCache.put(strItem.hashCode(), response.getMemberSupervisingDepartResponses());
            getView().showMembers(response.getMemberSupervisingDepartResponses());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // Phương thức để tải chi tiết cuộc trò chuyện
    private void onConversationDetailLoaded(GetConversationsSupervisingDeptDetailResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showConversationDetail(response.getConversationsSupervisingDeptDetail());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // Phương thức để tải danh sách người nhận
    private void onReceiversLoaded(ConversationsSupervisingDeptDetailModel conversation, GetReceiverResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            // The conversation captured by loadReceiverList is passed back together with the
            // response.
            getView().showReceivers(response, conversation);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // Phương thức để tải thêm chi tiết cuộc trò chuyện
    private void onConversationDetailAppended(GetConversationsSupervisingDeptDetailResponse response) throws Exception {
        // Handles the same request as onConversationDetailLoaded but sends it to
        // showConversationRefresh. loadConversationPage uses this handler.
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showConversationRefresh(response.getConversationsSupervisingDeptDetail());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // Phương thức để kết hợp các phản hồi
    private static List combineResponses(Object[] responses) throws Exception {
        // zip passes results in the order of its sources. Index 0 is the group list, and index 1
        // is the conversations or e-wallet response. Each is cast to BaseResponse.
        List<BaseResponse> combined = new ArrayList<>();
        for (Object response : responses) {
            combined.add((BaseResponse) response);
        }
        return combined;
    }

    // Phương thức xử lý các phản hồi kết hợp
    private void onCombinedResponses(List responses) throws Exception {
        // Dispatches by runtime type rather than by position, and skips a response of any other
        // type. Unlike the single-response handlers, closeScreen runs only after every response
        // has been handled.
        for (Object response : responses) {
            if (response instanceof GetUserEWalletResponse) {
                GetUserEWalletResponse ewalletResponse = (GetUserEWalletResponse) response;
                if (ewalletResponse.isSuccess()) {
                    getView().showDeletedMessage(ewalletResponse.getEwallet());
                } else {
                    getView().showToast(((BaseResponse) ewalletResponse).getErrorMessage());
                }
            } else if (response instanceof GetListGroupSuperVisingDepartResponse) {
                GetListGroupSuperVisingDepartResponse groupListResponse = (GetListGroupSuperVisingDepartResponse) response;
                if (groupListResponse.isSuccess()) {
                    getView().showGroupMessages(groupListResponse.getGroupSuperVisingDepartResponses().getItems());
                } else {
                    getView().showToast(((BaseResponse) groupListResponse).getErrorMessage());
                }
            } else if (response instanceof GetConversationsSupervisingDeptDetailResponse) {
                GetConversationsSupervisingDeptDetailResponse conversationResponse = (GetConversationsSupervisingDeptDetailResponse) response;
                if (conversationResponse.isSuccess()) {
                    getView().showConversationDetail(conversationResponse.getConversationsSupervisingDeptDetail());
                } else {
                    getView().showToast(((BaseResponse) conversationResponse).getErrorMessage());
                }
            }
        }
        getView().closeScreen();
    }


    // Phương thức để gửi tin nhắn SMS
    private void onSmsSent(SendSMSToSupervisingDeptResponse response) throws Exception {
        // There is no isSuccess check here because checkSendSmsResponse has already sent failures
        // down the error path.
        getView().closeScreen();
        getView().showSmsSent(response.getSendSMSToSupervisingDept());
    }

    // Method to load draft message
    public void loadDraft(String strItem) {
        // A null id returns without touching the view or starting a subscription.
        if (strItem == null) return;
        // just emits strItem, so both findDraft arguments are strItem. The preference read and
        // JSON parse run on the io scheduler, and the result is shown on the main thread.
        Observable<?> draftObservable = Observable
                .just(strItem)
                .map((groupId) -> findDraft(strItem, groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        disposables.add(draftObservable
                .subscribe((draftObj) -> showDraft(draftObj), createErrorConsumerWithFlags(false, true)));
    }

    // Method to load group members
    public void loadMembers(int districtOfficeId, String groupId) {
        // This lookup and the store in onMembersLoaded both key on cacheKey.hashCode(), so both
        // must use the same string. A null groupId throws before any request. A cached list is
        // shown without dismissDialog2 or a network call.
        String cacheKey = groupId.hashCode() + ":" + districtOfficeId;
        if (responseCache.containsKey(cacheKey.hashCode())) {
            getView().showMembers(responseCache.get(cacheKey.hashCode()));
        } else {
            getView().dismissDialog2();
            // districtOfficeId is passed as loadMemberList's endpoint selector and groupId as its
            // district office id. Only a cache miss reaches the network.
            Observable<GetListMemberSupervisingDepartResponse> memberObservable = loadMemberList(groupId, districtOfficeId).observeOn(AndroidSchedulers.mainThread());
            disposables.add(memberObservable
                    .subscribe((response) -> onMembersLoaded(cacheKey, response), createErrorConsumerWithFlags(false, true)));
        }
    }

    // Method to load conversation detail
    public void loadConversationDetail(String contractGroupId, int page) {
        // A null id returns before any dialog is dismissed or request is sent.
        if (contractGroupId == null) return;
        getView().dismissDialog2();
        // Shares loadConversations with loadConversationPage; only the success handler differs.
        Observable<GetConversationsSupervisingDeptDetailResponse> conversationObservable = loadConversations(contractGroupId, page).observeOn(AndroidSchedulers.mainThread());
        disposables.add(conversationObservable
                .subscribe((response) -> onConversationDetailLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

    // Method to load receiver list
    public void loadReceiverList(ConversationsSupervisingDeptDetailModel conversation, int messageType, String districtOfficeId) {
        getView().dismissDialog2();
        // conversation is captured so onReceiversLoaded can give it to the view along with the
        // response.
        Observable<GetReceiverResponse> receiverObservable = loadReceivers(conversation, messageType, districtOfficeId).observeOn(AndroidSchedulers.mainThread());
        disposables.add(receiverObservable
                .subscribe((response) -> onReceiversLoaded(conversation, response), createErrorConsumerWithFlags(false, true)));
    }

    // Method to append conversation detail
    public void loadConversationPage(String strItem, int messageType) {
        if (strItem == null) return;
        getView().dismissDialog2();
        // messageType is sent as the page number.
        Observable<GetConversationsSupervisingDeptDetailResponse> appendObservable = loadConversations(strItem, messageType).observeOn(AndroidSchedulers.mainThread());
        disposables.add(appendObservable
                .subscribe((response) -> onConversationDetailAppended(response), createErrorConsumerWithFlags(false, true)));
    }

    // Method to load dashboard data
    public void loadDashboard(int until, String t, int limit) {
        // until picks the group endpoint, as in loadGroupList. A non-null t loads page limit of
        // that conversation; a null t loads the e-wallet instead. Example: loadDashboard(1, null,
        // 0) fetches contact groups plus the e-wallet.
        getView().dismissDialog2();
        List<Observable<?>> requestList = new ArrayList<>();
        requestList.add(loadGroupList(until));
        requestList.add(t != null ? loadConversations(t, limit) : loadEWallet());
        // zip emits once, after both requests have succeeded. If either fails, including at the
        // network check, the error consumer runs and neither part is shown.
        Observable<?> dashboardObservable = Observable
                .zip(requestList, (responses) -> combineResponses(responses))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        disposables.add(dashboardObservable
                .subscribe((responses) -> onCombinedResponses((List) responses), createErrorConsumerWithFlags(false, true)));
    }

    // Method to send SMS message
    public void sendSmsMessage(String msgContent, String receiverIds, String groupId, boolean param, int messageType) {
        getView().dismissDialog2();
        // Arguments are reordered for sendSms. receiverIds goes first, msgContent becomes the
        // content, groupId becomes the contact group, and messageType becomes the contact-group
        // flag.
        Observable<SendSMSToSupervisingDeptResponse> smsObservable = sendSms(receiverIds, param, msgContent, groupId, messageType).observeOn(AndroidSchedulers.mainThread());
        disposables.add(smsObservable
                .subscribe((response) -> onSmsSent(response), createErrorConsumerWithFlags(false, true)));
    }

    // Method to save draft message
    public void saveDraft(String msgContent, String groupId) {
        if (groupId == null) {
            return;
        }
        // Reads, changes and rewrites the whole draft list in one preference, all on the calling
        // thread.
        String msgDraftStr = AppUtils.getPreferenceString("PREF_DRAFT_MESSAGE");
        Type listDraftMessageStr = new TypeToken<ArrayList<DraftMessageObject>>() {
        }.getType();
        Gson converter = new Gson();
        List<DraftMessageObject> msgDraft = (List<DraftMessageObject>) converter.fromJson(msgDraftStr, listDraftMessageStr);

        // Check if there is a draft for the given groupId
        DraftMessageObject draftToUpdate = null;
        if (msgDraft == null) {
            msgDraft = new ArrayList<>();
        } else {
            // If draft exists, check for matching groupId
            for (DraftMessageObject draftMessageObject : msgDraft) {
                // groupId is non-null here, so calling equals on it tolerates drafts whose group
                // id is null. Only the first match is updated.
                if (groupId.equals(draftMessageObject.getGroupId())) {
                    draftToUpdate = draftMessageObject;
                    break;
                }
            }
        }

        // A new draft is appended with today's date in dd/MM/yyyy form, so only the day is kept.
        if (draftToUpdate == null) {
            // If no draft found, add a new one
            msgDraft.add(new DraftMessageObject(groupId, msgContent, StringUtils.formatDate(new Date(), "dd/MM/yyyy")));
        } else {
            // If draft found, update it
            draftToUpdate.setDateDraft(StringUtils.formatDate(new Date(), "dd/MM/yyyy"));
            // The change is made to the element inside msgDraft, so serialising that list
            // afterwards carries the update.
            draftToUpdate.setMsgContent(msgContent);
        }

        // Save the updated list to preferences
        AppUtils.savePreferenceString("PREF_DRAFT_MESSAGE", converter.toJson(msgDraft));
    }

}

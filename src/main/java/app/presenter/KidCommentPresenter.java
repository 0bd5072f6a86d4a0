/*
 * Drives a weekly kid-comment screen: it loads classes, months, weeks and the kid list, and saves
 * each kid's comment and good flag for a chosen week. Month responses replace both cached lists,
 * and week responses refill weekList in place; the two getters expose them. loadMonthListForClass
 * chains three requests: month list, then the selected month's weeks, then the selected week's
 * kids, and each step runs only when the previous response marks an item as selected. Every
 * request first checks connectivity and fails with an ApiException when offline. Results are
 * observed on the main thread and their subscriptions added to disposables.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekComment;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.request.KidListSavingRequest;
import com.jalrolix.smas.model.request.KidRequest;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.GetListKidResponse;
import com.jalrolix.smas.model.response.GetMonthListResponse;
import com.jalrolix.smas.model.response.GetWeekListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.KidScheduleView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidCommentPresenter extends BasePresenter<KidScheduleView> {
    /**
     * Week items from the last month or week response; null until the first one succeeds. Month
     * responses reassign it, while week responses clear and refill it.
     */
    private List<WeekItem> weekList;
    /**
     * Reassigned only by successful month responses, never by week responses.
     */
    private List<MonthItem> monthList;

    public KidCommentPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    // region Request APIs

    private Observable<BaseResponse> requestSaveKidList(long classId, String monthId,
                                                        int week, List<KidItem> kidItemList) {
        // Offline requests never reach apiService; the error observable goes straight to the
        // subscriber's error consumer.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // School, grade, year and user come from preferences; only class, month and week come from
        // the caller.
        KidListSavingRequest request = new KidListSavingRequest();
        request.setClassId(String.valueOf(classId));
        request.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        request.setMonthId(monthId);
        request.setSaveWeek(week);
        request.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        request.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        request.setUserId(AppUtils.getPreferenceString("PREF_USER_ID"));
        // Adds one KidRequest per kid in input order, including kids with no comment for the week,
        // so the server receives the whole class.
        List<KidRequest> kidRequestList = new ArrayList<>();
        int kidCount = kidItemList.size();
        for (int i = 0; i < kidCount; i++) {
            KidItem kidItem = kidItemList.get(i);
            KidRequest kidRequest = new KidRequest();
            List<WeekComment> weekCommentList = kidItem.getWeekCommentList();
            if (!AppUtils.isCollectionEmpty(weekCommentList)) {
                // Finds the first comment whose week equals the saved week. For example, week 3
                // with comments for weeks [1, 3, 3] gives index 1, and later duplicates are
                // ignored.
                int targetIndex = -1;
                for (int j = 0, size2 = weekCommentList.size(); j < size2; j++) {
                    if (week == weekCommentList.get(j).getValueWeek()) {
                        targetIndex = j;
                        break;
                    }
                }
                // When no comment matches the week, comment and good are left unset on the
                // KidRequest.
                if (targetIndex != -1) {
                    kidRequest.setComment(weekCommentList.get(targetIndex).getComment());
                    // The byte cast keeps only the low 8 bits, so the good value survives
                    // unchanged only within -128..127.
                    kidRequest.setGood((byte) weekCommentList.get(targetIndex).getValGoodChildren());
                }
            }
            kidRequest.setPupilId(kidItem.getPupilId());
            kidRequestList.add(kidRequest);
        }
        request.setKidList(kidRequestList);
        // The response is not checked here; onKidListSaved decides between success and the error
        // message.
        return apiService.saveGoodKidList(request)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * Throws an ApiException for an unsuccessful response, which sends it to the error consumer.
     * Otherwise it turns each class block into a GradleItem holding one ClassItem per class with
     * its ID and name. For example, blocks with 3 and 2 classes become two GradleItems holding 3
     * and 2 ClassItems, in the same order.
     */
    private static ContactSchoolLevelList mapClassInCharge(ClassInChargeResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<GradleItem> itemList = new ArrayList<>();
        List<ClassBlockData> classBlockDataList = response.getClassInChargeData().getLstBlockClass();
        for (ClassBlockData blockData : classBlockDataList) {
            List<ClassItem> classItemList = new ArrayList<>();
            for (ClassObject classObject : blockData.getLstClass()) {
                ClassItem classItem = new ClassItem();
                classItem.setClassId(classObject.getClassId());
                classItem.setClassName(classObject.getClassName());
                classItemList.add(classItem);
            }
            GradleItem gradleItem = new GradleItem(blockData.getName(),
                    blockData.getId(), classItemList);
            itemList.add(gradleItem);
        }
        ContactSchoolLevelList contactSchoolLevelList = new ContactSchoolLevelList();
        contactSchoolLevelList.setListGradle(itemList);
        return contactSchoolLevelList;
    }

    /**
     * The all-school response already carries a ContactSchoolLevelList, so after the success check
     * it is returned as is. Both branches of requestClassList therefore emit the same type.
     */
    private static ContactSchoolLevelList extractAllSchoolContacts(ContactAllSchoolResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * An unsuccessful response is shown through showKidMessage rather than a toast.
     */
    private void onKidListLoaded(GetListKidResponse response) throws Exception {
        if (response.isSuccess()) {
            getView().showKids(response.getKidList());
        } else {
            getView().showKidMessage(response.getErrorMessage());
        }
    }

    /**
     * Replaces both cached lists with those in the response. It then sends the month IDs, the
     * selected month's position and the week titles to the view, passing null as the selected
     * month.
     */
    private void onMonthListLoaded(GetMonthListResponse response) throws Exception {
        if (response.isSuccess()) {
            // Month list
            List<MonthItem> responseMonthItems = response.getMonthResponseData().getMonthList();
            weekList = response.getMonthResponseData().getWeekList();
            monthList = response.getMonthResponseData().getMonthList();
            int selectedIndex = 0;
            List<String> monthIdList = new ArrayList<>();
            // selectedIndex ends at the last month flagged selected, or 0 if none is. For example,
            // months [A, B, C] with B selected give IDs [A, B, C] and index 1.
            for (int i = 0, size1 = responseMonthItems.size(); i < size1; i++) {
                MonthItem monthItem = responseMonthItems.get(i);
                monthIdList.add(monthItem.getMonthId());
                if (monthItem.isSelected()) {
                    selectedIndex = i;
                }
            }
            // Week list
            List<String> weekTitleList = new ArrayList<>();
            // Week titles come from the week list inside the month response, not from a separate
            // week request.
            for (int i = 0, size2 = weekList.size(); i < size2; i++) {
                weekTitleList.add(weekList.get(i).getDisplay());
            }
            getView().showMonthSchedule(monthIdList, selectedIndex,
                    weekTitleList, null);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Creates weekList if no month response has set it yet, otherwise empties the existing list
     * and refills it.
     */
    private void onWeekListLoaded(GetWeekListResponse response) throws Exception {
        if (response.isSuccess()) {
            // Week list
            if (weekList == null) {
                weekList = new ArrayList<>();
            } else {
                weekList.clear();
            }
            weekList.addAll(response.getWeekListResponseData());
            int selectedIndex = 0;
            int currentWeekId = 0;
            List<String> titleList = new ArrayList<>();
            // Both the selected index and the current week ID come from the last flagged item.
            // They stay 0 when no item is flagged.
            for (int i = 0, size2 = weekList.size(); i < size2; i++) {
                WeekItem item = weekList.get(i);
                titleList.add(item.getDisplay());
                if (item.isSelected()) {
                    selectedIndex = i;
                }
                if (item.isCurrentWeek()) {
                    currentWeekId = item.getNumberWeekID();
                }
            }
            // Passes null as the selected week, so unlike the class chain no kid list is requested
            // afterwards.
            getView().closeScreen();
            getView().showWeekSchedule(titleList, selectedIndex, null, currentWeekId);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * The screen is closed for both outcomes; a successful save resets the view to its empty kid
     * state.
     */
    private void onKidListSaved(BaseResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showKidEmpty();
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Receives the list already converted by mapClassInCharge or extractAllSchoolContacts.
     */
    private void onClassListLoaded(ContactSchoolLevelList schoolLevelList) throws Exception {
        getView().showKidContacts(schoolLevelList);
    }

    /**
     * Same handling as onKidListLoaded; this one is the last step of the loadMonthListForClass
     * chain.
     */
    private void onKidListReceived(GetListKidResponse response) throws Exception {
        if (response.isSuccess()) {
            getView().showKids(response.getKidList());
        } else {
            getView().showKidMessage(response.getErrorMessage());
        }
    }

    /**
     * Second step of the class chain. Like onWeekListLoaded, it refills weekList, but it also
     * keeps the selected WeekItem, passes it to the view, and does not close the screen.
     */
    private void onWeekListForClass(ClassObject neededClassObject, MonthItem monthItem,
                                    GetWeekListResponse response) throws Exception {
        if (response.isSuccess()) {
            // Week list
            if (weekList == null) {
                weekList = new ArrayList<>();
            } else {
                weekList.clear();
            }
            weekList.addAll(response.getWeekListResponseData());
            int selectedIndex = 0;
            int currentWeekId = 0;
            List<String> weekTitleList = new ArrayList<>();
            WeekItem selectedWeek = null;
            for (int i = 0, size2 = weekList.size(); i < size2; i++) {
                WeekItem weekItem = weekList.get(i);
                weekTitleList.add(weekItem.getDisplay());
                if (weekItem.isSelected()) {
                    selectedIndex = i;
                    selectedWeek = weekItem;
                }
                if (weekItem.isCurrentWeek()) {
                    currentWeekId = weekItem.getNumberWeekID();
                }
            }
            getView().showWeekSchedule(weekTitleList, selectedIndex,
                    selectedWeek, currentWeekId);
            // With no week flagged selected, the chain stops after showing the week titles.
            if (selectedWeek != null) {
                // The kid list is requested with the selected week's numberWeekID, not its index
                // in the list.
                disposables.add(requestKidList(neededClassObject.getClassId(), monthItem.getMonthId(),
                        selectedWeek.getNumberWeekID())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response1 -> onKidListReceived(response1),
                                createErrorConsumerWithFlags(false, true)));
            }
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * First step of the class chain, run after the month list arrives. Unlike onMonthListLoaded,
     * an unsuccessful response shows nothing here.
     */
    private void onMonthListForClass(ClassObject neededClassObject, GetMonthListResponse response)
            throws Exception {
        if (response.isSuccess()) {
            // Month list
            List<MonthItem> responseMonthItems = response.getMonthResponseData().getMonthList();
            // Both cached lists are replaced before the view is updated, so the getters already
            // return the new lists when showMonthSchedule runs.
            monthList = response.getMonthResponseData().getMonthList();
            weekList = response.getMonthResponseData().getWeekList();
            int selectedIndex = 0;
            List<String> monthIdList = new ArrayList<>();
            MonthItem selectedMonthItem = null;
            for (int i = 0, size1 = responseMonthItems.size(); i < size1; i++) {
                MonthItem monthItem = responseMonthItems.get(i);
                monthIdList.add(monthItem.getMonthId());
                if (monthItem.isSelected()) {
                    selectedIndex = i;
                    selectedMonthItem = monthItem;
                }
            }
            // Week list
            List<String> weekTitleList = new ArrayList<>();
            for (int i = 0, size2 = weekList.size(); i < size2; i++) {
                weekTitleList.add(weekList.get(i).getDisplay());
            }
            getView().showMonthSchedule(monthIdList, selectedIndex,
                    weekTitleList, selectedMonthItem);
            // A separate final variable is needed because the lambda below captures it, and
            // selectedMonthItem is reassigned in the loop.
            final MonthItem finalSelectedMonthItem = selectedMonthItem;
            // When no month is flagged selected, no week request is made and the chain stops.
            if (selectedMonthItem != null) {
                disposables.add(requestWeekList(neededClassObject.getClassId(), selectedMonthItem.getMonthId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response1 -> onWeekListForClass(neededClassObject,
                                finalSelectedMonthItem, response1),
                                createErrorConsumerWithFlags(false, true)));
            }
        }
    }

    /**
     * Picks one of two endpoints: classInCharge true asks for the teacher's own classes, false for
     * all-school contacts. Both are mapped to a ContactSchoolLevelList, and failure responses
     * become ApiExceptions.
     */
    private Observable<ContactSchoolLevelList> requestClassList(boolean classInCharge) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        if (classInCharge) {
            return apiService.getClassInCharge(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(response -> mapClassInCharge(response))
                    .subscribeOn(Schedulers.io());
        }
        return apiService.getContactClass(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractAllSchoolContacts(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The response is not checked here; onKidListLoaded and onKidListReceived both check
     * isSuccess.
     */
    private Observable<GetListKidResponse> requestKidList(long classId, String monthId, int week) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // String.valueOf turns a null monthId into the text "null" rather than leaving the value
        // null.
        params.put("month_id", String.valueOf(monthId));
        params.put("number_week", String.valueOf(week));

        return apiService.getGoodKidList(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * Only the user and school year are sent; the server decides which month is flagged selected.
     */
    private Observable<GetMonthListResponse> requestMonthList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));

        return apiService.getMonthList(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetWeekListResponse> requestWeekList(long classId, String monthId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("class_id", String.valueOf(classId));
        // The month goes under the key "month", unlike requestKidList, which uses "month_id".
        params.put("month", String.valueOf(monthId));

        return apiService.getWeekList(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    // endregion Request APIs

    // region Actions

    public void loadKidList(long classId, String monthId,
                            int week) {
        // Unlike the other loaders, this one does not call dismissDialog2 before the request.
        disposables.add(requestKidList(classId, monthId, week)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onKidListLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadMonthList() {
        getView().dismissDialog2();
        disposables.add(requestMonthList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMonthListLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadWeekList(long classId, String monthId) {
        getView().dismissDialog2();
        disposables.add(requestWeekList(classId, monthId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onWeekListLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void saveKidList(long classId, String monthId,
                            int week, List<KidItem> kidList) {
        getView().dismissDialog2();
        disposables.add(requestSaveKidList(classId, monthId, week, kidList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onKidListSaved(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Errors use createErrorConsumer(false) rather than the two-flag consumer used by the other
     * loaders.
     */
    public void loadClassList(boolean classInCharge) {
        getView().dismissDialog2();
        disposables.add(requestClassList(classInCharge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolLevelList -> onClassListLoaded(schoolLevelList),
                        createErrorConsumer(false)));
    }

    // endregion

    // region Builtin getters

    public List<MonthItem> getMonthList2() {
        // Returns the field itself, not a copy; it is null until a month response succeeds.
        return monthList;
    }

    /**
     * Returns the live list, which later week responses clear and refill in place.
     */
    public List<WeekItem> getWeekList2() {
        return weekList;
    }

    // endregion

    @SuppressLint("CheckResult")
    public void loadMonthListForClass(ClassObject neededClassObject) {
        // Starts the month, week and kid chain for one class; the class object is carried through
        // so later steps can use its ID.
        disposables.add(requestMonthList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMonthListForClass(neededClassObject, response),
                        createErrorConsumerWithFlags(false, true)));
    }
}

/*
 * Loads penalty groups, the penalties in a group and the penalties recorded for students of a
 * class on a date, and saves fouls for a list of students. Results are passed to a PenaltyCallback
 * view. Each request method builds its parameters from stored preference IDs plus the caller's
 * arguments. It subscribes on the repository scheduler and maps the response through a static
 * unwrap helper. Each helper either returns the data or throws ApiException when the response is
 * unsuccessful, so unsuccessful responses reach the base presenter's error consumer rather than
 * the view. The public methods observe on the main thread and add each subscription to the shared
 * disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.PenaltyCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.PenaltyGroupListItem;
import com.jalrolix.smas.model.PenaltyListItem;
import com.jalrolix.smas.model.StudentPenaltyItem;
import com.jalrolix.smas.model.request.FoulSaveRequestModel;
import com.jalrolix.smas.model.request.FoulStudent;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ViolateGroupPenaltyResponse;
import com.jalrolix.smas.model.response.ViolatePenaltyListResponse;
import com.jalrolix.smas.model.response.ViolateStudentPenaltyListResponse;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PenaltyPresenter extends BasePresenter<PenaltyCallback> {
    public PenaltyPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Runs inside map, so the ApiException it throws ends the stream as an error carrying the
     * server's code and message.
     */
    private static List<PenaltyGroupListItem> unwrapGroupPenalties(ViolateGroupPenaltyResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData().getPenaltyList();
    }

    private static List<PenaltyListItem> unwrapPenalties(ViolatePenaltyListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData().getPenaltyList();
    }

    /**
     * This either returns true or throws, so every value that reaches onFoulSaved is true.
     */
    private static Boolean unwrapSaveResult(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return true;
    }

    private static List<StudentPenaltyItem> unwrapStudentPenalties(ViolateStudentPenaltyListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData().getStudentPenaltyItems();
    }

    /**
     * Unlike showStudentPenalties, the group and penalty list handlers do not call closeScreen
     * before showing data.
     */
    private void showPenaltyGroups(List data) throws Exception {
        this.getView().showPenaltyGroups(data);
    }

    private void showPenalties(List data) throws Exception {
        this.getView().showPenaltyList(data);
    }

    private void showStudentPenalties(List data) throws Exception {
        this.getView().closeScreen();
        this.getView().showStudentPenalties(data);
    }

    /**
     * The Boolean is not read. The view is told through onPenaltyEmpty once the save has
     * succeeded.
     */
    private void onFoulSaved(Boolean saved) throws Exception {
        this.getView().closeScreen();
        this.getView().onPenaltyEmpty();
    }

    private Observable<List<PenaltyGroupListItem>> requestPenaltyGroups() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // A raw HashMap is cast to Map<String, Object> for the API call. Every ID here is a
        // preference string read at call time.
        HashMap params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // The repository subscribeOn, being nearest the source, decides where the request is
        // subscribed. The later computation subscribeOn only affects the step before it.
        return this.apiService.getViolateGroupPenalty((Map<String, Object>)params).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> PenaltyPresenter.unwrapGroupPenalties(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<List<PenaltyListItem>> requestPenalties(String groupId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap params = new HashMap();
        // The group ID is sent as given, alongside the same preference IDs used for the group
        // list.
        params.put("penalty_group_id", groupId);
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return this.apiService.getViolatePenaltyList((Map<String, Object>)params).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> PenaltyPresenter.unwrapPenalties(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<Boolean> requestSaveFouls(long classId, String date, long foulId, List<FoulStudent> students) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Unlike the other requests, saving fouls sends a typed request model rather than a map.
        // The caller's class, date, penalty ID and student list are combined with the stored
        // teacher, school, year, grade and user IDs.
        FoulSaveRequestModel requestModel = new FoulSaveRequestModel();
        requestModel.setClassId(classId);
        requestModel.setDate(date);
        requestModel.setPenaltyId(foulId);
        requestModel.setFoulStudents(students);
        requestModel.setTeacherId(AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        requestModel.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        requestModel.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        requestModel.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        requestModel.setUserId(AppUtils.getPreferenceString("PREF_USER_ID"));
        return this.apiService.saveFoul(requestModel).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> PenaltyPresenter.unwrapSaveResult(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<List<StudentPenaltyItem>> requestStudentPenalties(String groupPenaltyType, String penaltyType, String penaltyDate, long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap params = new HashMap();
        params.put("group_penalty_type", penaltyType);
        params.put("penalty_type", groupPenaltyType);
        params.put("date", penaltyDate);
        // classId is turned into a string, while the date and type arguments are sent as given.
        params.put("class_id", String.valueOf(classId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return this.apiService.getViolateStudentPenaltyList((Map<String, Object>)params).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> PenaltyPresenter.unwrapStudentPenalties(response)).subscribeOn(Schedulers.computation());
    }

    public void loadStudentPenalties(String groupPenaltyType, String penaltyType, String penaltyDate, long classId) {
        this.getView().dismissDialog2();
        // The raw List cast only matches the helper's untyped parameter; the elements stay
        // StudentPenaltyItem.
        this.disposables.add(this.requestStudentPenalties(groupPenaltyType, penaltyType, penaltyDate, classId).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> this.showStudentPenalties((List)data), this.createErrorConsumer(false)));
    }

    public void saveFouls(long classId, String date, long foulId, List<FoulStudent> students) {
        this.getView().dismissDialog2();
        // dismissDialog2 is called before the request, and onFoulSaved calls closeScreen once the
        // save succeeds.
        this.disposables.add(this.requestSaveFouls(classId, date, foulId, students).observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> this.onFoulSaved(saved), this.createErrorConsumer(false)));
    }

    public void loadPenaltyGroups() {
        this.getView().dismissDialog2();
        // No closeScreen follows on success for this request or for loadPenalties, unlike the
        // student and save flows.
        this.disposables.add(this.requestPenaltyGroups().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> this.showPenaltyGroups((List)data), this.createErrorConsumer(false)));
    }

    public void loadPenalties(String groupId) {
        this.getView().dismissDialog2();
        this.disposables.add(this.requestPenalties(groupId).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> this.showPenalties((List)data), this.createErrorConsumer(false)));
    }
}

/*
 * Loads a class's growth evaluation data in three steps and saves the students' marks back: first
 * the types, then the indexes for one group, then the students for one group and index. Each
 * public request calls dismissDialog2 on the view and builds an Observable from a private load or
 * save method. It then moves delivery to the main thread and keeps the subscription in the
 * inherited disposables. The private methods fail at once with an ApiException when the device is
 * offline. Otherwise they send the school, year and grade preferences with the ids and turn an
 * unsuccessful response into an ApiException. A successful result goes to a display method that
 * updates the view.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GrowEvaluationIndexListItem;
import com.jalrolix.smas.model.GrowEvaluationStudentListItem;
import com.jalrolix.smas.model.GrowEvaluationTypeListItem;
import com.jalrolix.smas.model.request.SaveGrowthStudentListItemModel;
import com.jalrolix.smas.model.request.SaveGrowthStudentListModel;
import com.jalrolix.smas.model.response.GrowEvaluationIndexResponse;
import com.jalrolix.smas.model.response.GrowEvaluationStudentResponse;
import com.jalrolix.smas.model.response.GrowEvaluationTypeResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.GrowEvaluationView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GrowthEvaluationPresenter extends BasePresenter<GrowEvaluationView> {

    public GrowthEvaluationPresenter() {

        // apiService is not declared here but is set for every request below, so it must be
        // assigned before any request method runs.
        apiService = ApiClient.getSmasApi();
    }

    public void requestGrowthTypes(long classId) {

        // dismissDialog2 runs synchronously before the request is built, so it happens even when
        // the device is offline and the Observable carries only an error.
        getView().dismissDialog2();

        Observable<List<GrowEvaluationTypeListItem>> resp = loadGrowthTypes(classId);

        // observeOn moves both the result and any error to the main thread, so displayGrowthTypes
        // and the error consumer can touch the view; keeping the Disposable in disposables lets it
        // be disposed with the others.
        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayGrowthTypes(item);

        }, createErrorConsumer(false)));
    }

    public void requestGrowthIndexes(long classId, int groupTypeId) {

        getView().dismissDialog2();

        Observable<List<GrowEvaluationIndexListItem>> resp = loadGrowthIndexes(classId, groupTypeId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {

            displayGrowthIndexes(item);

        }, createErrorConsumer(false)));
    }

    /**
     * When the device is online, evalList is converted at once on the calling thread, so a null
     * list throws here rather than reaching the error consumer.
     */
    public void requestSaveGrowth(long classId, int groupTypeId, int indexId, List<GrowEvaluationStudentListItem> evalList) {

        getView().dismissDialog2();

        Observable<Boolean> resp = saveGrowthStudents(classId, groupTypeId, indexId, evalList);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {

            onGrowthSaved(item);

        }, createErrorConsumer(false)));
    }

    public void requestGrowthStudents(long classId, int groupTypeId, int indexId) {

        getView().dismissDialog2();

        Observable<List<GrowEvaluationStudentListItem>> resp = loadGrowthStudents(classId, groupTypeId, indexId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayGrowthStudents(item);

        }, createErrorConsumer(false)));
    }

    // Service Network
    private Observable<List<GrowEvaluationTypeListItem>> loadGrowthTypes(long classId) {

        // The check runs when the Observable is built, not when it is subscribed, and
        // Observable.error hands the failure to the subscriber's error consumer the same way a
        // server error arrives.
        if (!SMASApp.getInstance().isNetworkConnected()) {

            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Preferences are read on the calling thread while the map is built, so a school, year or
        // grade changed afterwards does not affect a request already made.
        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("class_id", String.valueOf(classId));
        serviceParams.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        serviceParams.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        serviceParams.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        // The subscribeOn nearest the call decides where the request is subscribed, so it runs on
        // the repository scheduler; map then runs on the thread that delivers the response, before
        // the caller's observeOn moves the result to the main thread.
        return apiService.getGrowthTypes(serviceParams).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractGrowthTypes(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<GrowEvaluationIndexListItem>> loadGrowthIndexes(long classId, int groupTypeId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {

            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("class_id", String.valueOf(classId));
        serviceParams.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        serviceParams.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        serviceParams.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // Only indexes of this evaluation group are requested; the group id goes as decimal text,
        // e.g. 3 becomes "3".
        serviceParams.put("evaluationGroupID", String.valueOf(groupTypeId));

        return apiService.getGrowthIndexes(serviceParams).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractGrowthIndexes(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<GrowEvaluationStudentListItem>> loadGrowthStudents(long classId, int groupTypeId, int indexId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {

            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("class_id", String.valueOf(classId));
        serviceParams.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        serviceParams.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        serviceParams.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        serviceParams.put("evaluationGroupID", String.valueOf(groupTypeId));
        // The student list is asked for one group and one index at once, e.g. group 3 and index 12
        // are sent as "3" and "12".
        serviceParams.put("evaluationDevIndexID", String.valueOf(indexId));

        return apiService.getGrowthStudents(serviceParams).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractGrowthStudents(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<Boolean> saveGrowthStudents(long classId, int groupTypeId, int indexId, List<GrowEvaluationStudentListItem> evalList) {

        if (!SMASApp.getInstance().isNetworkConnected()) {

            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Unlike the loads, the save sends a model object rather than a string map; every id is
        // set as text except classId, which stays a long.
        SaveGrowthStudentListModel saveGrowthParam = new SaveGrowthStudentListModel();

        saveGrowthParam.setClassId(classId);
        saveGrowthParam.setEvaluationGroupId(String.valueOf(groupTypeId));
        saveGrowthParam.setEvaluationDevIndexId(String.valueOf(indexId));
        saveGrowthParam.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        saveGrowthParam.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        saveGrowthParam.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        saveGrowthParam.setStudentList(toSaveStudentItems(evalList));

        return apiService.saveGrowthStudents(saveGrowthParam).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> checkGrowthSaveResponse(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds one request item per student in the same order, copying only the pupil id and the
     * mark; an empty list gives an empty result.
     */
    private List<SaveGrowthStudentListItemModel> toSaveStudentItems(List<GrowEvaluationStudentListItem> items) {

        List<SaveGrowthStudentListItemModel> studentArray = new ArrayList<>();

        for (GrowEvaluationStudentListItem item : items) {

            SaveGrowthStudentListItemModel listItem = new SaveGrowthStudentListItemModel();

            listItem.setPupilId(item.getPupilId());

            // no value -> 0, "+" -> 1, anything else -> 2
            long rate = 0;

            // The match is on the exact string, e.g. "+" gives 1, while "-" or " +" with a space
            // gives 2.
            if (item.getEvaluationIndexVal() == null) {
                rate = 0;
            } else if ("+".equals(item.getEvaluationIndexVal())) {
                rate = 1;
            } else {
                rate = 2;
            }

            listItem.setEvaluationType(rate);

            studentArray.add(listItem);
        }

        return studentArray;
    }

    private static List<GrowEvaluationTypeListItem> extractGrowthTypes(GrowEvaluationTypeResponse response) throws Exception {

        // Throwing inside map ends the stream, so the server's error code and message reach the
        // subscriber's error consumer instead of displayGrowthTypes.
        if (!response.isSuccess()) {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getData();
    }

    private static List<GrowEvaluationIndexListItem> extractGrowthIndexes(GrowEvaluationIndexResponse response) throws Exception {

        if (!response.isSuccess()) {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getData();
    }

    private static List<GrowEvaluationStudentListItem> extractGrowthStudents(GrowEvaluationStudentResponse response) throws Exception {

        if (!response.isSuccess()) {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getData();
    }

    /**
     * The save answer is read with the student response type; success maps to the constant true,
     * so onGrowthSaved never receives false.
     */
    private static Boolean checkGrowthSaveResponse(GrowEvaluationStudentResponse response) throws Exception {

        if (!response.isSuccess()) {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return true;
    }

    // Display Data On View

    private void displayGrowthTypes(List types) throws Exception {

        // Update view
        getView().closeScreen();
        getView().showGrowTypes(types);
    }

    /**
     * Unlike the type and student displays, no closeScreen call comes before the index list is
     * shown.
     */
    private void displayGrowthIndexes(List indexes) throws Exception {

        // Update view
        getView().showGrowIndexes(indexes);
    }

    private void displayGrowthStudents(List students) throws Exception {

        // Update view
        getView().closeScreen();
        getView().showGrowStudents(students);
    }

    private void onGrowthSaved(Boolean response) throws Exception {

        // The saved value is not read; after a successful save the view is told to show its empty
        // state through showGrowEmpty.
        getView().closeScreen();
        getView().showGrowEmpty();
    }
}

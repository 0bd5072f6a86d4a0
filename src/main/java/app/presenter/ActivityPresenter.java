/*
 * Loads a class's activities for a date, loads the per-pupil plans of one activity, and saves
 * edited plans back, each following the same shape. A public method calls the view's
 * dismissDialog2, builds an Observable from a private method, and adds the subscription to
 * disposables. Each private method fails fast with an ApiException when there is no network;
 * otherwise it reads school year, school and grade from preferences and calls apiService on the
 * repository scheduler. Results are observed on the Android main thread, where the handler calls
 * closeScreen and then either shows the data or toasts the server's error message.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ActivityItem;
import com.jalrolix.smas.model.ActivityPlanItem;
import com.jalrolix.smas.model.ActivitySaveItem;
import com.jalrolix.smas.model.request.ActivityPlanSaveRequestModel;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetActivityListResponse;
import com.jalrolix.smas.model.response.GetActivityPlanListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.ActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivityPresenter extends BasePresenter<ActivityView> {
    public ActivityPresenter() {
        // apiService is inherited from BasePresenter, and all three request methods here depend on
        // it being set in this constructor.
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadActivities(String classId, String date) {
        getView().dismissDialog2();
        // Results and errors both arrive on the main thread; an exception thrown inside
        // onActivitiesLoaded, including one from the view, is routed to the same error consumer.
        disposables.add(fetchActivities(classId, date).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onActivitiesLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

    private Observable<GetActivityListResponse> fetchActivities(String classId, String date) {
        // This is checked before any parameters are built, so with no network the error consumer
        // gets an ApiException carrying ERROR_NETWORK_NOT_AVAILABLE and no call is made.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // actDate is passed through exactly as given; no date format is checked here.
        params.put("actDate", date);
        // The HTTP call is subscribed on the app's repository scheduler, and observeOn in
        // loadActivities then moves delivery to the main thread.
        return apiService.getActivities(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * closeScreen runs before the branch, so it happens on both success and server-side failure;
     * transport errors skip this method and go to the error consumer instead.
     */
    private void onActivitiesLoaded(GetActivityListResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<ActivityItem> items = response.getActivityItemList();
            getView().showActivities(items);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void loadPlans(long classId, String date, String activityId) {
        getView().dismissDialog2();
        disposables.add(fetchActivityPlans(classId, date, activityId).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onPlansLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

    private Observable<GetActivityPlanListResponse> fetchActivityPlans(long classId, String date, String activityId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("actDate", date);
        // These are the same parameters as fetchActivities plus activityID; classId is a long
        // here, so it is sent as its decimal text, e.g. 42 becomes "42".
        params.put("activityID", activityId);
        return apiService.getActivityPlans(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private void onPlansLoaded(GetActivityPlanListResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<ActivityPlanItem> items = response.getActivityPlanItemList();
            getView().showActivityPlans(items);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void savePlans(long classId, String date, String activityId, List<ActivityPlanItem> planItems) {
        getView().dismissDialog2();
        // date and activityId are captured so the success handler can hand them back to the view
        // unchanged.
        disposables.add(buildPlanSaveRequest(classId, date, activityId, planItems).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onPlansSaved(date, activityId, response), createErrorConsumerWithFlags(false, true)));
    }

    private Observable<BaseResponse> buildPlanSaveRequest(long classId, String date, String activityId, List<ActivityPlanItem> planItems) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Unlike the two fetches, the save sends a request object rather than a query map, and
        // classId stays a long.
        ActivityPlanSaveRequestModel request = new ActivityPlanSaveRequestModel();
        request.setClassId(classId);
        request.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        request.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        request.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        request.setActDate(date);
        request.setActivityID(activityId);
        List<ActivitySaveItem> saveItems = new ArrayList<>();
        // One save item is built per plan item, in list order, copying only the teacher comment,
        // activityOfPupilID and pupilId. An empty list sends an empty save list, while a null list
        // throws out of savePlans itself before any Observable is returned.
        for (ActivityPlanItem item : planItems) {
            ActivitySaveItem saveItem = new ActivitySaveItem();
            saveItem.setComment(item.getTeacherComment());
            saveItem.setActivityOfPupilID(item.getActivityOfPupilID());
            saveItem.setPupilId(item.getPupilId());
            saveItems.add(saveItem);
        }
        request.setActivitySaveItemList(saveItems);
        return apiService.saveActivityPlans(request).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private void onPlansSaved(String date, String activityId, BaseResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            // On success only the date and activity id go back to the view; nothing from the
            // response body is used.
            getView().showActivityResult(date, activityId);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }
}

/*
 * Loads teaching schedule data in two ways: school weeks through ScheduleRepository, and one
 * teacher's schedule days for a date range straight from the API. The isLoading flag lets only one
 * of the two run at a time. Schedule responses are parsed into a list: a failed response throws,
 * missing data gives an empty list, and each day gets its position as its ID.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.model.TeachingScheduleDayData;
import com.jalrolix.smas.model.response.TeachingScheduleResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.ScheduleRepository;
import app.util.AppUtils;
import app.view.SchoolWeekCallback;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingSchedulePresenter4 extends BasePresenter<SchoolWeekCallback> {
    /**
     * Built in the constructor on the same apiService this presenter uses for its direct requests.
     */
    private ScheduleRepository scheduleRepository;
    /**
     * Shared by both loaders: while either request is pending, a call to either loader is ignored.
     * It is cleared in the two success handlers and when either request fails.
     */
    private boolean isLoading = false;

    public TeachingSchedulePresenter4() {
        apiService = ApiClient.getSmasApi();
        scheduleRepository = new ScheduleRepository(apiService);
    }

    /**
     * Clears the loading flag before updating the view so a new load can start.
     */
    private void onTeachingDaysLoaded(List<SchoolWeek> dayList) throws Exception {
        isLoading = false;
        getView().closeScreen();
        getView().showSchoolWeeks(dayList);
    }

    private void onTeachingDaysUpdated(List<TeachingScheduleDay> dayList) throws Exception {
        isLoading = false;
        getView().closeScreen();
        getView().showScheduleDays(dayList);
    }

    // region Request APIs

    private static List<TeachingScheduleDay> parseTeachingSchedule(TeachingScheduleResponse response)
            throws Exception {
        // A failed response throws, so onTeachingDaysUpdated only ever sees parsed successful
        // data.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        TeachingScheduleDayData scheduleDayData = response.getResponseData();
        // Missing data or a missing day list gives an empty list, so the view gets an empty list
        // rather than null.
        if (scheduleDayData == null) {
            return new ArrayList<>();
        }
        List<TeachingScheduleDay> dayList = scheduleDayData.getTeachingScheduleDays();
        if (dayList == null) {
            return new ArrayList<>();
        }
        // Each day's ID is set to its position, so the first day gets 0 and the third gets 2,
        // whatever the server sent. set writes the same object back in place.
        for (int i = 0, size = dayList.size(); i < size; i++) {
            TeachingScheduleDay day = dayList.get(i);
            day.setId(i);
            dayList.set(i, day);
        }
        return dayList;
    }

    // endregion Request APIs

    // region Params

    public void loadTeachingDays() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        getView().dismissDialog2();
        // Any offline check for this call would be inside ScheduleRepository; this method does
        // none.
        disposables.add(scheduleRepository.getSchoolWeeks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> isLoading = false)
                .subscribe(dayList -> onTeachingDaysLoaded(dayList),
                        createErrorConsumer(false)));
    }

    /**
     * Shares the isLoading guard with loadTeachingDays, so it is ignored while a school-week load
     * is pending.
     */
    public void loadTeachingDaysForTeacher(String fromDate, String toDate, long classGroupId) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        getView().dismissDialog2();
        disposables.add(requestTeachingSchedule(fromDate, toDate, classGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> isLoading = false)
                .subscribe(dayList -> onTeachingDaysUpdated(dayList),
                        createErrorConsumer(false)));
    }

    /**
     * Public, so a caller can use it directly, without the isLoading guard or the view handlers.
     */
    public Observable<List<TeachingScheduleDay>> requestTeachingSchedule(String fromDate, String toDate,
                                                                  long classGroupId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        // The type parameter is always sent as "1".
        params.put("type", "1");
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        // The stored school year ID is sent twice, as school_year_id and as academic_year_id.
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("from_date", fromDate);
        params.put("to_date", toDate);
        // The classGroupId argument is sent as teacher_id; string concatenation turns the long
        // into decimal text.
        params.put("teacher_id", classGroupId + "");

        return apiService.getTeachingSchedule(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .observeOn(Schedulers.io())
                .map(response -> parseTeachingSchedule(response));
    }

    // endregion Params
}

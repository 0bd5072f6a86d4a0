/*
 * Wraps schedule calls to the school backend as Observables. Each call first checks the network
 * and fails at once with an ApiException if it is offline. Otherwise it builds form parameters
 * from stored preferences, runs the request on the app's repository scheduler, and unwraps the
 * response on the computation scheduler. A backend failure is turned into an ApiException, and
 * missing data becomes an empty list.
 */
package app.api;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.SchoolWeekData;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.model.TeachingScheduleDayData;
import com.jalrolix.smas.model.response.SchoolWeekResponse;
import com.jalrolix.smas.model.response.TeachingScheduleResponse;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Repository for schedule-related network calls.
 */
public class ScheduleRepository {

    private final SmasService api;

    public ScheduleRepository(SmasService api) {
        this.api = api;
    }

    /**
     * Returns a new, mutable map on each call, so callers can add their own keys without affecting
     * other requests.
     */
    private Map<String, String> baseParams() {
        Map<String, String> p = new HashMap<>();
        p.put("user_id",        AppUtils.getPreferenceString("PREF_USER_ID"));
        p.put("grade",          AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        p.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        p.put("school_id",      AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        return p;
    }

    public Observable<List<SchoolWeek>> getSchoolWeeks() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // The error goes to the subscriber, and no request is made.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id",        AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id",      AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));

        return api.getSchoolWeeks(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .observeOn(Schedulers.computation())
                .map(response -> {
                    // Throwing inside map sends an onError that carries the backend's error code
                    // and message.
                    if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
                    SchoolWeekData data = response.getSchoolWeekData();
                    // A null data object and a null week list both give an empty list, never null.
                    return data == null ? new ArrayList<>() : (data.getSchoolWeeks() != null ? data.getSchoolWeeks() : new ArrayList<>());
                });
    }

    public Observable<List<TeachingScheduleDay>> getTeachingSchedule(String fromDate, String toDate, long teacherId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Unlike the school-weeks call, this request also includes grade from the shared base
        // parameters.
        Map<String, String> params = baseParams();
        params.put("from_date",  fromDate);
        params.put("to_date",   toDate);
        // The teacher id is sent as a decimal string; for example, 42 becomes "42".
        params.put("teacher_id", "" + teacherId);

        return api.getTeachingSchedule(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .observeOn(Schedulers.computation())
                .map(response -> {
                    if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
                    TeachingScheduleDayData data = response.getResponseData();
                    if (data == null) return new ArrayList<>();
                    List<TeachingScheduleDay> days = data.getTeachingScheduleDays();
                    if (days == null) return new ArrayList<>();
                    // Number each day by its position in the list
                    int size = days.size();
                    // Each day gets its zero-based position in the list as its id; three days
                    // become 0, 1 and 2.
                    for (int i = 0; i < size; i++) {
                        TeachingScheduleDay day = days.get(i);
                        day.setId(i);
                        days.set(i, day);
                    }
                    return days;
                });
    }
}

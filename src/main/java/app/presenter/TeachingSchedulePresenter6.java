/*
 * Loads, saves and annotates a teacher's weekly teaching schedule. loadSchedule fetches by week id
 * and type and shows the result with showScheduleDetail. loadScheduleByDate fetches by date range
 * and shows it with showScheduleMainList. Both first decorate every day and lesson detail with
 * derived values. saveSchedule posts the edited days back, and updateNoteStatus sends a note with
 * a status code. The private builders return bare API observables, and each public method adds the
 * io scheduler, main-thread delivery and storage in the shared disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.TeachingScheduleData;
import com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail;
import com.jalrolix.smas.model.TeachingScheduleSection;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import app.util.AppUtils;
import app.view.TeachingScheduleView;
import io.reactivex.schedulers.Schedulers;

public class TeachingSchedulePresenter6 extends BasePresenter<TeachingScheduleView> {

    public TeachingSchedulePresenter6() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<TeachingScheduleMainResponse> buildScheduleObservable(TeachingScheduleBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // User, year and grade come from stored preferences; teacher, week, section and type come
        // from the bundle.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classLevelId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String teacherId = String.valueOf(bundle.getTeacherId());

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("academic_year_id", yearId);
        params.put("teacher_id", teacherId);
        params.put("applied_level_id", classLevelId);
        params.put("school_week_id", bundle.getWeekId());
        params.put("section_id", String.valueOf(bundle.getSectionId()));
        params.put("type", String.valueOf(bundle.getType()));

        // Returned with no scheduler applied; loadSchedule adds subscribeOn(Schedulers.io()).
        return apiService.teachingSchedulesAutomaticScheduling(params);
    }

    private Observable<TeachingScheduleMainResponse> buildScheduleByDateObservable(TeachingScheduleBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classLevelId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String teacherId = String.valueOf(bundle.getTeacherId());
        // The bundle dates are sent with dashes instead of slashes: each "/" becomes "-" and every
        // other character stays in place.
        String mondayDate = bundle.getFromDate().replace("/", "-");
        String saturdayDate = bundle.getToDate().replace("/", "-");
        String sectionId = String.valueOf(bundle.getSectionId());

        return apiService.getTeachingScheduleByDate(userId, yearId, teacherId, classLevelId, mondayDate, saturdayDate, sectionId);
    }

    private Observable<BaseResponse> buildSaveScheduleObservable(TeachingScheduleBundle bundle, TeachingScheduleData data) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classLevelId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String teacherId = String.valueOf(bundle.getTeacherId());
        // Replacing the char gives the same string as replacing the one-character string in the
        // by-date request.
        String mondayDate = bundle.getFromDate().replace('/', '-');
        String saturdayDate = bundle.getToDate().replace('/', '-');
        String sectionId = String.valueOf(bundle.getSectionId());

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("school_id", schoolId);
        params.put("academic_year_id", yearId);
        params.put("teacher_id", teacherId);
        params.put("applied_level_id", classLevelId);
        params.put("school_week_id", bundle.getWeekId());
        params.put("from_date", mondayDate);
        params.put("to_date", saturdayDate);
        params.put("section_id", sectionId);
        // The day list from the schedule data is sent as it is, nested sections included.
        params.put("dates", data.getDayOfWeeks());

        return apiService.saveTeachingSchedule(params);
    }

    private Observable<BaseResponse> buildNoteStatusObservable(TeachingScheduleBundle bundle, String note, int status) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classLevelId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String teacherId = String.valueOf(bundle.getTeacherId());
        // Here the from date is sent as stored, slashes kept, unlike in the load and save
        // requests.
        String fromDate = bundle.getFromDate();
        // The status goes out as its decimal string; onNoteStatusUpdated later gets the same int
        // from the caller.
        String statusStr = String.valueOf(status);
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("academic_year_id", yearId);
        params.put("applied_level_id", classLevelId);
        params.put("teacher_id", teacherId);
        params.put("from_date", fromDate);
        params.put("note", note);
        params.put("status", statusStr);

        return apiService.updateTeachingNoteStatus(params);
    }

    private void onScheduleLoaded(TeachingScheduleMainResponse response) throws Exception {
        // Called once a response arrives, whether or not it succeeded; the public load methods
        // call hideScheduleLoading before the request.
        getView().showScheduleLoading();
        if (response.isSuccess()) {
            TeachingScheduleData data = response.getData();
            for (int i = 0; i < data.getDayOfWeeks().size(); i++) {
                TeachingScheduleDayOfWeekDetail day = data.getDayOfWeeks().get(i);
                // Each day's date is parsed with the dd/MM/yyyy pattern, and its
                // Calendar.DAY_OF_WEEK value becomes the day code. That value runs from 1 for
                // Sunday to 7 for Saturday.
                Calendar calendar = AppUtils.parseDate(day.getDate(), "dd/MM/yyyy");
                day.setDayCode(calendar.get(Calendar.DAY_OF_WEEK));

                for (int j = 0; j < day.getSections().size(); j++) {
                    TeachingScheduleSection section = day.getSections().get(j);
                    for (int k = 0; k < section.getDetails().size(); k++) {
                        // Every detail gets its section's id and the day's date in dashed form, so
                        // later code can use a detail on its own, without the day and section
                        // around it.
                        section.getDetails().get(k).setSectionId(section.getSectionId());
                        section.getDetails().get(k).setScheduleDate(day.getDate().replace("/", "-"));
                    }
                }
            }
        }
        // A failed response is still passed to the view, without the derived values.
        getView().showScheduleDetail(response);
    }

    private void onScheduleRefreshed(TeachingScheduleMainResponse response) throws Exception {
        // Applies the same decoration as onScheduleLoaded; the two differ only in the view method
        // called at the end.
        getView().showScheduleLoading();
        if (response.isSuccess()) {
            TeachingScheduleData data = response.getData();
            for (int i = 0; i < data.getDayOfWeeks().size(); i++) {
                TeachingScheduleDayOfWeekDetail day = data.getDayOfWeeks().get(i);
                Calendar calendar = AppUtils.parseDate(day.getDate(), "dd/MM/yyyy");
                day.setDayCode(calendar.get(Calendar.DAY_OF_WEEK));

                for (int j = 0; j < day.getSections().size(); j++) {
                    TeachingScheduleSection section = day.getSections().get(j);
                    for (int k = 0; k < section.getDetails().size(); k++) {
                        section.getDetails().get(k).setSectionId(section.getSectionId());
                        section.getDetails().get(k).setScheduleDate(day.getDate().replace("/", "-"));
                    }
                }
            }
        }
        getView().showScheduleMainList(response);
    }

    private void onNoteStatusUpdated(int status, BaseResponse response) throws Exception {
        getView().closeScreen();
        // The caller's status is passed back so the view knows which update this response belongs
        // to.
        getView().showScheduleResult(response, status);
    }

    private void onScheduleSaved(BaseResponse response) throws Exception {
        getView().closeScreen();
        // The save response goes to showScheduleError whatever its success flag says.
        getView().showScheduleError(response);
    }

    public void updateNoteStatus(TeachingScheduleBundle bundle, String note, int status) {
        getView().dismissDialog2();
        disposables.add(buildNoteStatusObservable(bundle, note, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onNoteStatusUpdated(status, response), createErrorConsumer(false)));
    }

    public void saveSchedule(TeachingScheduleBundle bundle, TeachingScheduleData scheduleData) {
        getView().dismissDialog2();
        disposables.add(buildSaveScheduleObservable(bundle, scheduleData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onScheduleSaved(response), createErrorConsumer(false)));
    }

    public void loadSchedule(TeachingScheduleBundle bundle) {
        // hideScheduleLoading runs before the request, and onScheduleLoaded later calls
        // showScheduleLoading.
        getView().hideScheduleLoading();
        disposables.add(buildScheduleObservable(bundle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onScheduleLoaded(response), createErrorConsumer(false)));
    }

    public void loadScheduleByDate(TeachingScheduleBundle bundle) {
        // Same scheduling as loadSchedule, but the response goes to onScheduleRefreshed and then
        // to the main list view.
        getView().hideScheduleLoading();
        disposables.add(buildScheduleByDateObservable(bundle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onScheduleRefreshed(response), createErrorConsumer(false)));
    }

}

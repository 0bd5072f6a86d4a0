/*
 * Loads a teacher's weekly teaching schedule and saves a lesson, a single day's entries or a whole
 * week back to the remote API. Each public method first dismisses a dialog, then builds a request
 * observable from preference values and the passed TeachingScheduleBundle. The request runs on the
 * io scheduler, and its result is handled on the Android main thread. The matching result handler
 * closes the screen and forwards the response to one view callback, while every failure, including
 * no network, goes to the shared error consumer. All subscriptions are collected in disposables
 * from the base presenter.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeachingMainView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.TeachingScheduleData;
import com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.TeachingScheduleSection;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * File name : TeachingScheduleDetailPresenter.java
 */
public class TeachingScheduleDetailPresenter extends BasePresenter<TeachingMainView> {
    public TeachingScheduleDetailPresenter() {
        // apiService is a base presenter field set once here, and every builder method below calls
        // through it.
        apiService = ApiClient.getSmasApi();
    }

    private Observable<TeachingScheduleMainResponse> buildScheduleObservable(TeachingScheduleBundle bundle) {
        // This is checked at build time. When offline, an error observable is returned, so
        // loadSchedule's error consumer reports it like any other request failure.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        // Despite its name, this holds the school year preference, not the school id.
        String schoolsId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String schoolsGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        // Each "/" becomes "-", so dd/MM/yyyy text becomes dd-MM-yyyy.
        String startDate = bundle.getFromDate().replace("/", "-");
        String endDate = bundle.getToDate().replace("/", "-");

        // This request chains no repository step, unlike the other presenters' requests.
        return apiService.getTeachingScheduleByDate(userId, schoolsId, String.valueOf(bundle.getTeacherId()), schoolsGrade, startDate, endDate, String.valueOf(bundle.getSectionId()));
    }

    private Observable<BaseResponse> buildSaveDayDetailsObservable(TeachingScheduleBundle bundle, ArrayList<TeachingScheduleDayOfWeekDetail> dates) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        // Values are typed Object because this map also carries the dates list itself, sent beside
        // the string ids.
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("school_id", schoolId);
        params.put("academic_year_id", yearId);
        params.put("teacher_id", String.valueOf(bundle.getTeacherId()));

        params.put("applied_level_id", grade);
        params.put("school_week_id", bundle.getWeekId());
        // Both from_date and to_date come from the first entry of dates. dates must be non-empty,
        // or get(0) throws IndexOutOfBoundsException before any request exists.
        params.put("from_date", dates.get(0).getDate().replace('/', '-'));
        params.put("to_date", dates.get(0).getDate().replace('/', '-'));
        params.put("section_id", String.valueOf(bundle.getSectionId()));
        params.put("dates", dates);

        return apiService.saveTeachingSchedule(params);
    }


    private Observable<BaseResponse> buildSaveLessonObservable(TeachingScheduleBundle bundle, TeachingScheduleLesson lesson) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String uId = AppUtils.getPreferenceString("PREF_USER_ID");
        String sId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String yId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        // This mutates the caller's lesson: a null utensil is replaced by an empty string before
        // sending.
        if (lesson.getTeachingUtensil() == null) {
            lesson.setTeachingUtensil("");
        }

        // Unlike the day and week saves, the lesson save sends no grade, week id or date range,
        // and the lesson object goes whole under teaching_schedule.
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", uId);
        params.put("school_id", sId);
        params.put("academic_year_id", yId);
        params.put("teacher_id", String.valueOf(bundle.getTeacherId()));
        params.put("teaching_schedule", lesson);

        return apiService.updateTeachingLesson(params);
    }

    private Observable<BaseResponse> buildSaveWeekDetailsObservable(TeachingScheduleBundle bundle, ArrayList<TeachingScheduleDayOfWeekDetail> dates) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("school_id", schoolId);
        params.put("academic_year_id", yearId);
        params.put("teacher_id", String.valueOf(bundle.getTeacherId()));

        params.put("applied_level_id", grade);
        params.put("school_week_id", bundle.getWeekId());
        // The week save takes its range from the bundle, not from the dates list, so an empty list
        // does not throw here.
        params.put("from_date", bundle.getFromDate().replace('/', '-'));
        params.put("to_date", bundle.getToDate().replace('/', '-'));
        params.put("section_id", String.valueOf(bundle.getSectionId()));
        params.put("dates", dates);

        return apiService.saveTeachingSchedule(params);
    }

    /**
     * The screen is closed before the success check, so it closes for failed responses too.
     */
    private void processScheduleResponse(TeachingScheduleMainResponse schedule) throws Exception {
        getView().closeScreen();
        // On success, data and its day, section and detail lists are taken as non-null. A null one
        // throws NullPointerException inside the subscriber, which RxJava passes to the error
        // consumer instead of showScheduleMain.
        if (schedule.isSuccess()) {
            TeachingScheduleData data = schedule.getData();
            // Days are enriched only on success. The view receives the response in both cases.
            for (int i = 0; i < data.getDayOfWeeks().size(); i++)
            {
                // For a date that falls on a Monday, dayCode becomes 2.
                TeachingScheduleDayOfWeekDetail day = data.getDayOfWeeks().get(i);
                // parseDate runs on the slash form dd/MM/yyyy, before any replacement. dayCode is
                // Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday.
                day.setDayCode(AppUtils.parseDate(day.getDate(),"dd/MM/yyyy").get(Calendar.DAY_OF_WEEK));
                // For example, a day with two sections whose ids are 3 and 5 leaves each detail of
                // the first section with sectionId 3 and each of the second with 5, all sharing
                // the day's dashed date.
                for (int j = 0; j < day.getSections().size(); j++) {
                    TeachingScheduleSection section = day.getSections().get(j);
                    for (int k = 0; k < section.getDetails().size(); k++) {
                        // Each lesson detail copies its section id and the dashed day date, so
                        // every detail carries its own section and date.
                        section.getDetails().get(k).setSectionId(section.getSectionId());
                        section.getDetails().get(k).setScheduleDate(day.getDate().replace("/", "-"));
                    }
                }
            }
        }
        // Failed responses reach showScheduleMain unchanged, so the view must check isSuccess
        // itself.
        getView().showScheduleMain(schedule);
    }

    /**
     * The day save reports through showScheduleDeleted and the week save through
     * showScheduleSaved, although both call saveTeachingSchedule.
     */
    private void onSaveDayDetailsResult(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showScheduleDeleted(response);
    }

    private void onSaveLessonResult(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showScheduleUpdated(response);
    }

    private void onSaveWeekDetailsResult(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showScheduleSaved(response);
    }

    public void saveLesson(TeachingScheduleBundle bundle, TeachingScheduleLesson lesson) {
        // dismissDialog2 runs before the request is built, so it happens even when building throws
        // or the network is down.
        getView().dismissDialog2();
        // subscribeOn(io) moves the network call off the caller's thread, and
        // observeOn(mainThread) brings the handler back so it may touch the view. Every request in
        // this class passes the same false flag to createErrorConsumer.
        disposables.add(buildSaveLessonObservable(bundle, lesson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveLessonResult, createErrorConsumer(false)));
    }

    public void saveWeekDetails(TeachingScheduleBundle bundle, ArrayList<TeachingScheduleDayOfWeekDetail> list) {
        getView().dismissDialog2();
        disposables.add(buildSaveWeekDetailsObservable(bundle, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveWeekDetailsResult, createErrorConsumer(false)));
    }

    /**
     * A failed load still reaches showScheduleMain through processScheduleResponse. Only thrown
     * errors reach the error consumer.
     */
    public void loadSchedule(TeachingScheduleBundle bundle) {
        getView().dismissDialog2();
        disposables.add(buildScheduleObservable(bundle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::processScheduleResponse, createErrorConsumer(false)));
    }
    
    /**
     * saveDayDetails and saveWeekDetails call the same save API. They differ in the date range
     * sent and in which view callback gets the result.
     */
    public void saveDayDetails(TeachingScheduleBundle bundle, ArrayList<TeachingScheduleDayOfWeekDetail> dates) {
        // Callers must pass at least one date. An empty list makes buildSaveDayDetailsObservable
        // throw out of this method after the dialog is already dismissed, with nothing added to
        // disposables.
        getView().dismissDialog2();
        disposables.add(buildSaveDayDetailsObservable(bundle, dates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveDayDetailsResult, createErrorConsumer(false)));
    }
}

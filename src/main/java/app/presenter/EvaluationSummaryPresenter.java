/*
 * Loads the data behind the evaluation pie charts: a class's evaluation aspects, its subject list,
 * and three kinds of score summaries that each become a list of PieEntry slices. Each fetch method
 * checks the network, builds a request body from preferences and its arguments, subscribes on the
 * SMASApp scheduler, and maps the response, turning an unsuccessful one into an ApiException. Each
 * public load method dismisses the dialog, observes on the main thread and forwards the result to
 * one view callback, with errors going to the shared error consumer. toPieEntries turns the first
 * score item's field percentages into slices plus a remainder slice.
 */
package app.presenter;

import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationAspectResponse;
import com.jalrolix.smas.model.FieldsList;
import com.jalrolix.smas.model.ScoreListItem;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.SubjectResponse;
import com.jalrolix.smas.model.response.SummaryClassSTResponse;
import com.jalrolix.smasplus.R;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.PieChartView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationSummaryPresenter extends BasePresenter<PieChartView> {

    public EvaluationSummaryPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<EvaluationAspectResponse> fetchEvaluationAspects(long classId) {
        // The body is built only when a network is available; otherwise an ApiException error
        // Observable is returned, so the subscriber's error path handles offline the same way as a
        // server error.
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, Object> body = new HashMap<>();
            body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            body.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            body.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            body.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            // academic_year_id repeats the school-year preference value already sent as
            // school_year_id.
            body.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            body.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            // The class id is sent as a decimal string; for example, 42 becomes "42".
            body.put("class_id", String.valueOf(classId));
            // The request is subscribed on the scheduler returned by SMASApp.getRepository().
            // checkAspectResponse passes a successful response through unchanged and turns a
            // failed one into onError carrying the server's code and message.
            return apiService.getEvaluationAspect(body)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(response -> checkAspectResponse(response))
                    .subscribeOn(Schedulers.computation());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    private Observable<List<Subject>> fetchSubjects(ClassObject clazz, int semesterId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        body.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        body.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        body.put("class_id", String.valueOf(clazz.getClassId()));
        // is_vnen goes out as "true" or "false" through String.valueOf, like the numeric ids.
        body.put("is_vnen", String.valueOf(clazz.isClassVNEN()));
        body.put("semester_id", String.valueOf(semesterId));
        // extractSubjects unwraps the subject list from a successful response; a failed response
        // becomes an ApiException on the error path.
        return apiService.getSubjectList(body)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSubjects(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<List<PieEntry>> fetchSummaryPie(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> body = new HashMap<>();
        body.put("summary_type", summaryType);
        body.put("semester_id", semesterId);
        body.put("subject_id", subjectId);
        body.put("class_id", String.valueOf(clazz.getClassId()));
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        body.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        body.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // The summary response's first score item becomes pie slices through
        // extractSummaryEntries.
        return apiService.getSummaryClassSt(body)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSummaryEntries(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<List<PieEntry>> fetchClassSummaryPie(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> body = new HashMap<>();
        body.put("summary_type", summaryType);
        body.put("semester_id", semesterId);
        body.put("subject_id", subjectId);
        body.put("class_id", String.valueOf(clazz.getClassId()));
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        body.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        body.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // The body is the same as in fetchSummaryPie; only the endpoint differs, and
        // extractClassSummaryEntries converts the response in the same way.
        return apiService.getSummaryClassVnen(body)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractClassSummaryEntries(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<List<PieEntry>> fetchSubjectPie(String semesterId, String subjectId, String userId, ClassObject clazz) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> body = new HashMap<>();
        // Parameters are stored under keys by position, not by name: the first argument fills
        // summary_type, the second semester_id and the third subject_id. loadPrimarySummary calls
        // in that positional order.
        body.put("summary_type", semesterId);
        body.put("semester_id", subjectId);
        body.put("subject_id", userId);
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        body.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        body.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        body.put("class_id", String.valueOf(clazz.getClassId()));
        // extractAspectSummaryEntries converts the response, sharing the success check and the
        // toPieEntries conversion used by the other two summary fetches.
        return apiService.getSummaryClassPrimary(body)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractAspectSummaryEntries(response))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Result handler for loadSubjectPie; the raw List holds the PieEntry items built by
     * toPieEntries.
     */
    private void showAspectPie(List result) throws Exception {
        getView().closeScreen();
        getView().showPieData(result);
    }

    private void showSummaryPie(List result) throws Exception {
        getView().closeScreen();
        getView().showPieEntries(result);
    }

    /**
     * Result handler for loadClassSummaryPie, so the VNEN summary reaches the view through
     * showPieLegend.
     */
    private void showClassPie(List result) throws Exception {
        getView().closeScreen();
        getView().showPieLegend(result);
    }

    private void handleAspects(EvaluationAspectResponse response) throws Exception {
        // closeScreen runs only for a null or empty aspect list, but showAspectPie is called in
        // both cases, so the view can receive null.
        if (response.getItemEvaluationAspects() == null || response.getItemEvaluationAspects().size() == 0) {
            getView().closeScreen();
        }
        getView().showAspectPie(response.getItemEvaluationAspects());
    }

    /**
     * Result handler for loadSubjects; the list holds the Subject items from extractSubjects.
     */
    private void showSubjectList(List result) throws Exception {
        getView().closeScreen();
        getView().showPieSubjects(result);
    }

    public void loadEvaluationAspects(long classId) {
        // dismissDialog2 is called on the view before the request is built. The request's
        // subscription scheduler comes from fetchEvaluationAspects, so only observeOn is added
        // here.
        getView().dismissDialog2();
        disposables.add(fetchEvaluationAspects(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleAspects(r);
                }, createErrorConsumer(false)));
    }

    public void loadSubjects(ClassObject clazz, int semesterId) {
        getView().dismissDialog2();
        // fetchSubjects checks the network and reads preferences immediately at this call, before
        // anything subscribes.
        disposables.add(fetchSubjects(clazz, semesterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    showSubjectList(r);
                }, createErrorConsumer(false)));
    }

    public void loadSubjectPie(String semesterId, String subjectId, String userId, ClassObject clazz) {
        getView().dismissDialog2();
        // The result goes to showAspectPie, so the primary summary is drawn through showPieData.
        disposables.add(fetchSubjectPie(semesterId, subjectId, userId, clazz)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    showAspectPie(r);
                }, createErrorConsumer(false)));
    }

    public void loadSummaryPie(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        getView().dismissDialog2();
        disposables.add(fetchSummaryPie(clazz, subjectId, summaryType, semesterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    showSummaryPie(r);
                }, createErrorConsumer(false)));
    }

    public void loadClassSummaryPie(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        getView().dismissDialog2();
        disposables.add(fetchClassSummaryPie(clazz, subjectId, summaryType, semesterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    showClassPie(r);
                }, createErrorConsumer(false)));
    }

    private List<PieEntry> extractAspectSummaryEntries(SummaryClassSTResponse response) throws Exception {
        // On success, getScoreList() is dereferenced directly. Null or empty items yield an empty
        // slice list in toPieEntries.
        if (response.isSuccess()) {
            return toPieEntries(response.getScoreList().getScoreListItems());
        } else {
            // Throwing inside map makes RxJava emit onError, so the server's error code and
            // message reach the error consumer of the load method.
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private List<PieEntry> extractClassSummaryEntries(SummaryClassSTResponse response) throws Exception {
        if (response.isSuccess()) {
            return toPieEntries(response.getScoreList().getScoreListItems());
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private List<PieEntry> extractSummaryEntries(SummaryClassSTResponse response) throws Exception {
        if (response.isSuccess()) {
            return toPieEntries(response.getScoreList().getScoreListItems());
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Mapping function for fetchSubjects; it is static because it uses no presenter state.
     */
    private static List<Subject> extractSubjects(SubjectResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData().getSubjectList();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Validation step for fetchEvaluationAspects: it returns the same response object, so
     * handleAspects can read its aspect list.
     */
    private static EvaluationAspectResponse checkAspectResponse(EvaluationAspectResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Only the first ScoreListItem is read. Each of its fields with a positive percentage becomes
     * a slice labelled with the field name.
     */
    private List<PieEntry> toPieEntries(List<ScoreListItem> items) {
        List<PieEntry> entries = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            List<FieldsList> fields = items.get(0).getFieldsList();
            if (fields != null && !fields.isEmpty()) {
                // Every field's percent is subtracted, even zero or negative ones that get no
                // slice. For example, fields 40, 35 and 0 leave 25, giving slices 40, 35 and a 25
                // remainder.
                float remaining = 100.0F;
                for (FieldsList field : fields) {
                    float percent = field.getFieldPercent();
                    remaining -= percent;
                    // A negative percent gets no slice but raises the remainder; for example, 50
                    // and -10 leave 60.
                    if (percent > 0.0F) {
                        entries.add(new PieEntry(percent, field.getFieldName()));
                    }
                }
                // The share left over is shown as a "not evaluated" slice
                if (remaining > 0.1F) {
                    // The 0.1 threshold drops float leftovers: fields 60 and 39.95 leave about
                    // 0.05, so no remainder slice is added. Totals over 100 leave a negative
                    // remainder and likewise add no slice.
                    entries.add(new PieEntry(remaining, SMASApp.getInstance().getString(R.string.no_evaluate)));
                }
            }
        }
        // An empty list is returned when the items, or the first item's fields, are null or empty.
        return entries;
    }

    /**
     * The primary-school summary; the same request as loadSubjectPie.
     */
    public void loadPrimarySummary(String summaryType, String semesterId, String subjectId, ClassObject clazz) {
        // Arguments are passed on by position, so summaryType, semesterId and subjectId land in
        // the summary_type, semester_id and subject_id body keys built by fetchSubjectPie.
        loadSubjectPie(summaryType, semesterId, subjectId, clazz);
    }

    /**
     * The VNEN class summary; the same request as loadClassSummaryPie.
     */
    public void loadVnenSummary(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        loadClassSummaryPie(clazz, subjectId, summaryType, semesterId);
    }

    /**
     * The standard class summary; the same request as loadSummaryPie.
     */
    public void loadSummary(ClassObject clazz, String subjectId, String summaryType, String semesterId) {
        loadSummaryPie(clazz, subjectId, summaryType, semesterId);
    }
}

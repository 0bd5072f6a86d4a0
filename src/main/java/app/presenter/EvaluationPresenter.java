/*
 * Builds the starting evaluation-selection state for a class by chaining four server calls, and
 * separately fetches synthesized speech audio for a text. loadEvaluation fetches semesters and
 * picks the one marked current. It then fetches that semester's subjects, the first subject's
 * evaluation aspects, and the type list for the first aspect. Each step runs in a flatMap that
 * either continues or stops with an EvaluationSelectionVNENBundle, filled with defaults for
 * whatever was not found. periodCode is shared state: toSubjectBundle updates it from the semester
 * id, and later requests and bundles read it. speak posts text to the speech API and hands the
 * audio to the view as Base64, and both flows add their subscriptions to the same disposables.
 */
package app.presenter;

import android.util.Base64;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassGetAllEvaluationVNENResponse;
import com.jalrolix.smas.model.ClassGetEvaluationSelectionVNENListSubjectResponse;
import com.jalrolix.smas.model.ClassItemGetAllEvaluationSelectionVNEN;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ClassVNENListSubject;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.EvaluationsTypeVNENListResponse;
import com.jalrolix.smas.model.EvaluationsTypeVNENtList;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.SemesterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.TtsApi;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.util.AppUtils;
import app.view.EvaluationSelectionVnenView;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationPresenter extends BasePresenter<EvaluationSelectionVnenView> {
    // Evaluation period sent with the type list request; set from the current semester (1 -> 15, 2 -> 16)
    private int periodCode = 16;
    /**
     * This is a separate client used only for speech synthesis; apiService, inherited from
     * BasePresenter, serves every other call.
     */
    private TtsApi ttsService;

    public void stopSpeaking() {
        // Clearing disposables drops every subscription it holds, so an evaluation load still in
        // flight is cancelled along with any speech request.
        disposables.clear();
    }

    public EvaluationPresenter() {
        this.apiService = ApiClient.getSmasApi();
        this.ttsService = ApiClient.getTtsApi();
    }

    public void loadEvaluation(final ClassObject classObject) {
        getView().dismissDialog2();
        // The whole chain subscribes on the IO scheduler and delivers the finished bundle on the
        // main thread; one bundle arrives, from whichever step ended the chain.
        disposables.add(loadBundle(classObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> showBundle(bundle), createErrorConsumer(false)));
    }

    public void speak(String text, boolean showDialog) {
        // With showDialog false, dismissDialog2 is skipped, but the request is still sent.
        if (showDialog) {
            getView().dismissDialog2();
        }
        disposables.add(requestSpeech(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleSpeech(result), createErrorConsumer(false)));
    }

    /**
     * Receives the single bundle a successful load emits, whether it is complete or one of the
     * fallback bundles.
     */
    private void showBundle(EvaluationSelectionVNENBundle data) throws Exception {
        getView().closeScreen();
        getView().showEvaluationSelection(data);
    }

    private void handleSpeech(retrofit2.Response<okhttp3.ResponseBody> response) throws Exception {
        getView().closeScreen();
        // The audio bytes are read in full and encoded with Base64.DEFAULT, which inserts line
        // breaks; a null body gives an empty string.
        String base64 = response.body() != null ? Base64.encodeToString(response.body().bytes(), Base64.DEFAULT) : "";
        // The encoded audio reaches the view through showEvaluationError, which is the only view
        // call here besides closeScreen.
        getView().showEvaluationError(base64);
    }

    /**
     * The semester request heads the chain; every later request is created inside a flatMap, so
     * none is sent until the previous response has arrived.
     */
    private Observable<EvaluationSelectionVNENBundle> loadBundle(final ClassObject classObject) {
        return fetchSemesters()
                .subscribeOn(Schedulers.io())
                .flatMap(response -> toSemesterBundle(classObject, response));
    }

    private ObservableSource<EvaluationSelectionVNENBundle> toSemesterBundle(final ClassObject classObject, SemesterResponse response) throws Exception {
        // A null or unsuccessful semester response yields a bundle with semester id -1 and no
        // subject or aspect; periodCode here is whatever the last load left, 16 on the first load.
        if (response == null || !response.isSuccess()) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, -1, 0, "", "", -1, 0,
                    false, "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        Semester selectedSemester = null;
        int semesterIndex = -1;
        List<Semester> semesters = response.getData().getSemesters();
        // The loop takes the first semester flagged current, e.g. [S1 not current, S2 current, S3
        // current] picks S2 with index 1, and that index is carried into every later bundle.
        for (int i = 0; i < semesters.size(); i++) {
            Semester candidate = semesters.get(i);
            if (candidate.isCurrent()) {
                selectedSemester = candidate;
                semesterIndex = i;
                break;
            }
        }
        // When no semester is flagged current, the result is the same default bundle as a failed
        // response.
        if (selectedSemester == null) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, -1, 0, "", "", -1, 0,
                    false, "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        // These final copies exist so the lambda can capture them, because the loop variables are
        // reassigned and so are not effectively final.
        final Semester semester = selectedSemester;
        final int semesterIdx = semesterIndex;
        return fetchSubjects(selectedSemester.getId(), classObject)
                .flatMap(response1 -> toSubjectBundle(semester, classObject, semesterIdx, response1));
    }

    private ObservableSource<EvaluationSelectionVNENBundle> toSubjectBundle(final Semester semester, final ClassObject classObject, final int semesterIndex, ClassGetEvaluationSelectionVNENListSubjectResponse response) throws Exception {
        if (response == null) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, semester.getId(), semesterIndex, semester.getName(),
                    "", -1, 0, false, "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        // This runs only once a subject response exists: semester id 1 sets periodCode to 15, id 2
        // sets it to 16, and any other id keeps the previous value, which then goes into this
        // bundle, every later bundle and the type-list request.
        if (semester.getId() == 1) {
            periodCode = 15;
        } else if (semester.getId() == 2) {
            periodCode = 16;
        }
        List<ClassVNENListSubject> subjects = response.getSubjects();
        // Null or empty subjects stop the chain with a bundle that has the semester but no
        // subject, now carrying the updated periodCode.
        if (subjects == null || subjects.size() <= 0) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, semester.getId(), semesterIndex, semester.getName(),
                    "", -1, 0, false, "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        // Only the first subject continues the chain; any others are not requested.
        final ClassVNENListSubject subjectItem = subjects.get(0);
        return fetchEvaluationAspects(classObject, subjectItem.getSubjectId())
                .flatMap(response1 -> toAspectBundle(classObject, subjectItem, semester, semesterIndex, response1));
    }

    private ObservableSource<EvaluationSelectionVNENBundle> toAspectBundle(final ClassObject classObject, final ClassVNENListSubject subjectItem, final Semester semester, final int semesterIndex, ClassGetAllEvaluationVNENResponse response) throws Exception {
        // A failure, or a response with no aspects, stops the chain with a bundle holding the
        // semester plus the first subject's name, id and commenting flag.
        if (response == null || !response.isSuccess()) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, semester.getId(), semesterIndex,
                    semester.getName(), subjectItem.getSubjectName(), subjectItem.getSubjectId(), 0, subjectItem.isCommenting(),
                    "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        if (response.getItemEvaluationAspects() == null || response.getItemEvaluationAspects().isEmpty()) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, "", "", -1, 0, semester.getId(), semesterIndex,
                    semester.getName(), subjectItem.getSubjectName(), subjectItem.getSubjectId(), 0, subjectItem.isCommenting(),
                    "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false, false, false, false));
        }
        // The first aspect's value is sent as the aspect id for the type list, together with the
        // periodCode set in toSubjectBundle.
        final ClassItemGetAllEvaluationSelectionVNEN aspectDetail = response.getItemEvaluationAspects().get(0);
        final ClassObject capturedObj = classObject;
        return fetchTypeList(classObject, aspectDetail.getValue(), subjectItem.getSubjectId(), periodCode, semester.getId())
                .flatMap(response1 -> fetchTypeBundle(capturedObj, aspectDetail, semester, semesterIndex, subjectItem, response1));
    }

    private ObservableSource<EvaluationSelectionVNENBundle> fetchTypeBundle(final ClassObject classObject, final ClassItemGetAllEvaluationSelectionVNEN aspectDetail, final Semester semester, final int semesterIndex, final ClassVNENListSubject subjectItem, EvaluationsTypeVNENListResponse typeResponse) throws Exception {
        // Every bundle from here reads the lock flag of the aspect's first month, so the months
        // list must hold at least one entry; an empty list throws inside flatMap and the error
        // consumer gets the error instead of a bundle.
        if (typeResponse == null || !typeResponse.isSuccess()) {
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, aspectDetail.getType(), aspectDetail.getType(), aspectDetail.getValue(),
                    0, semester.getId(), semesterIndex, semester.getName(), subjectItem.getSubjectName(), subjectItem.getSubjectId(),
                    0, subjectItem.isCommenting(), "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false,
                    aspectDetail.getEvaluationAspectMonths().get(0).isLock(), false, false));
        }
        List<EvaluationsTypeVNENtList> typeList = typeResponse.getEvaluationsTypeVNENtLists();
        // When types are present, the first type fills the bundle: its value goes into three text
        // slots, its key into the id slot, and its lock flag into the next-to-last slot, e.g. key
        // 3 and value "A" give "A", "A", 3 and "A".
        if (typeList != null && typeList.size() > 0) {
            EvaluationsTypeVNENtList firstType = typeList.get(0);
            return Observable.just(new EvaluationSelectionVNENBundle(classObject, aspectDetail.getType(), aspectDetail.getType(), aspectDetail.getValue(),
                    0, semester.getId(), semesterIndex, semester.getName(), subjectItem.getSubjectName(), subjectItem.getSubjectId(),
                    0, subjectItem.isCommenting(), firstType.getValue(), firstType.getValue(), 0, false, firstType.getKey(), periodCode,
                    "Đánh giá cuối kỳ", 0, firstType.getValue(), false, aspectDetail.getEvaluationAspectMonths().get(0).isLock(),
                    firstType.isLock(), false));
        }
        // A successful response with no types gives the same bundle as a failed type request, with
        // type text left as "" and the type id as -1.
        return Observable.just(new EvaluationSelectionVNENBundle(classObject, aspectDetail.getType(), aspectDetail.getType(), aspectDetail.getValue(),
                0, semester.getId(), semesterIndex, semester.getName(), subjectItem.getSubjectName(), subjectItem.getSubjectId(),
                0, subjectItem.isCommenting(), "", "", 0, false, -1, periodCode, "Đánh giá cuối kỳ", 0, "", false,
                aspectDetail.getEvaluationAspectMonths().get(0).isLock(), false, false));
    }

    /**
     * Semesters are requested with is_view_semester set to 1, together with user, teacher, school,
     * year and grade values taken from preferences.
     */
    private Observable<SemesterResponse> fetchSemesters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("is_view_semester", String.valueOf(1));
        // With two subscribeOn calls, RxJava uses the one nearest the source, so the request is
        // subscribed on the repository scheduler.
        return apiService.getSemesters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    private Observable<ClassGetEvaluationSelectionVNENListSubjectResponse> fetchSubjects(int semesterId, ClassObject classObject) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(classObject.getClassId());
        String semester = String.valueOf(semesterId);
        // Identifiers go as separate arguments and no scheduler is set, so this request subscribes
        // on whichever thread runs the preceding flatMap.
        return apiService.getEvaluationSubjects(userId, yearId, classId, semester);
    }

    private Observable<ClassGetAllEvaluationVNENResponse> fetchEvaluationAspects(ClassObject classObject, int subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(classObject.getClassId());
        String subject = String.valueOf(subjectId);
        return apiService.getEvaluationAspects(userId, yearId, classId, subject);
    }

    private Observable<EvaluationsTypeVNENListResponse> fetchTypeList(ClassObject classObject, int aspectId, int subjectId, int period, int semesterId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(classObject.getClassId());
        String aspect = String.valueOf(aspectId);
        String subject = String.valueOf(subjectId);
        String periodStr = String.valueOf(period);
        String semester = String.valueOf(semesterId);
        // All seven values are sent as strings; period is the periodCode, e.g. "15" for semester
        // id 1.
        return apiService.getEvaluationTypes(userId, yearId, classId, aspect, subject, periodStr, semester);
    }

    // Text-to-speech request; the response body carries the audio, passed on Base64-encoded
    private Observable<retrofit2.Response<okhttp3.ResponseBody>> requestSpeech(String text) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The map is String to Object because the body mixes text, integer, boolean and decimal
        // values; only text varies, while voice, id, filter flag, speed 0.7 and return option 3
        // are fixed.
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("voice", "samplevoice");
        params.put("id", 1);
        params.put("without_filter", false);
        params.put("speed", 0.7);
        params.put("tts_return_option", 3);
        // This uses the same scheduler pair as fetchSemesters, and speak moves delivery to the
        // main thread.
        return ttsService.synthesize(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }
}

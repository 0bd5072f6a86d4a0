/*
 * Builds one EvaluationSelectionBundle for a class by chaining four requests, each fed by the
 * first or current item of the reply before it: evaluation aspects, then semesters, then subjects
 * for the current semester, then evaluation types. When a reply fails or is empty the chain stops
 * early and emits a bundle with blanks and zeros for the parts not yet known, so the view still
 * gets a result. A separate request sends text through ttsService and hands the response body to
 * the view as Base64. Both request methods add their subscription to the inherited disposables and
 * report errors through the base error consumer.
 */
package app.presenter;

import android.util.Base64;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationAspectResponse;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.EvaluationTypeResponse;
import com.jalrolix.smas.model.ItemEvaluationAspect;
import com.jalrolix.smas.model.ItemEvaluationType;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SubjectResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.TtsApi;
import retrofit2.Response;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.AppUtils;
import app.view.SelectionBundleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class EvaluationPresenter2 extends BasePresenter<SelectionBundleView> {
    /**
     * Second client next to the inherited apiService; only loadSpeech uses it.
     */
    private TtsApi ttsService;

    public EvaluationPresenter2() {
        this.apiService = ApiClient.getSmasApi();
        this.ttsService = ApiClient.getTtsApi();
    }

    /**
     * Turns an unsuccessful evaluation-type reply into an ApiException with the server's code and
     * message, so it reaches onError and handleApiError instead of being mapped into a bundle.
     */
    private static EvaluationTypeResponse validateTypeResponse(EvaluationTypeResponse resp) throws Exception {
        if (!resp.isSuccess()) {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        } else {
            return resp;
        }
    }

    /**
     * Takes the first evaluation type when the reply holds at least one; otherwise the type fields
     * get empty strings, zero and false while the class, aspect, semester and subject data are
     * kept.
     */
    private static EvaluationSelectionBundle buildSelectionBundle(ClassObject classObj, ItemEvaluationAspect aspectItem, Semester semester, int semesterIndex, Subject subject, EvaluationTypeResponse typeResp) throws Exception {
        if (typeResp != null && typeResp.getItemEvaluationTypes() != null && typeResp.getItemEvaluationTypes().size() > 0) {
            ItemEvaluationType typeItem = typeResp.getItemEvaluationTypes().get(0);
            return new EvaluationSelectionBundle(classObj, aspectItem.getEvaluationAspectName(), aspectItem.getEvaluationAspectDesc(), aspectItem.getEvaluationAspectCode(), 0, semester.getId(), semesterIndex, semester.getName(), subject.getName(), subject.getId(), 0, typeItem.getEvaluationTypeName(), typeItem.getEvaluationTypeCode(), 0, typeItem.isLock(), typeItem.getEvaluationType(), typeItem.getEvaluationTypeDesc());
        } else {
            return new EvaluationSelectionBundle(classObj, aspectItem.getEvaluationAspectName(), aspectItem.getEvaluationAspectDesc(), aspectItem.getEvaluationAspectCode(), 0, semester.getId(), semesterIndex, semester.getName(), subject.getName(), subject.getId(), 0, "", "", 0, false, 0, "");
        }
    }

    /**
     * Uses only the first subject in the reply. With one, it starts the evaluation-type request
     * and maps that reply into a bundle; an unsuccessful or empty subject reply yields a bundle
     * whose subject and type fields are blank, without raising an error.
     */
    private ObservableSource<EvaluationSelectionBundle> buildBundleFromSubjects(final ItemEvaluationAspect aspectItem, final Semester semester, final ClassObject classObj, final int semesterIndex, SubjectResponse subResp) throws Exception {
        if (subResp != null && subResp.isSuccess()) {
            List<Subject> subs = subResp.getData().getSubjectList();
            if (subs != null && subs.size() > 0) {
                final Subject subject = subs.get(0);
                return this.loadEvaluationType(aspectItem.getEvaluationAspectCode(), subject.getId(), semester.getId(), classObj.getClassId()).map((typeResp) -> buildSelectionBundle(classObj, aspectItem, semester, semesterIndex, subject, typeResp));
            } else {
                return Observable.just(new EvaluationSelectionBundle(classObj, aspectItem.getEvaluationAspectName(), aspectItem.getEvaluationAspectDesc(), aspectItem.getEvaluationAspectCode(), 0, semester.getId(), semesterIndex, semester.getName(), "", 0, 0, "", "", 0, false, 0, ""));
            }
        } else {
            return Observable.just(new EvaluationSelectionBundle(classObj, aspectItem.getEvaluationAspectName(), aspectItem.getEvaluationAspectDesc(), aspectItem.getEvaluationAspectCode(), 0, semester.getId(), semesterIndex, semester.getName(), "", 0, 0, "", "", 0, false, 0, ""));
        }
    }

    /**
     * Scans for the semester flagged current and keeps its position. The loop nulls semester after
     * each item that is not current, so afterwards it is non-null only if a current one was found.
     * Example: [first not current, second current] gives the second semester with index 1; if none
     * is current the bundle keeps the aspect but has zero semester id and index.
     */
    private ObservableSource<EvaluationSelectionBundle> buildBundleFromSemesters(final ClassObject classObj, final ItemEvaluationAspect aspectItem, SemesterResponse semesterResp) throws Exception {
        if (semesterResp != null && semesterResp.isSuccess()) {
            List<Semester> semesterList = semesterResp.getData().getSemesters();
            Semester semester = null;
            int semesterIndex = -1;

            for (int i = 0; i < semesterList.size(); ++i) {
                semester = semesterList.get(i);
                if (semester.isCurrent()) {
                    semesterIndex = i;
                    break;
                }
                semester = null;
            }

            if (semester != null) {
                // Copied into final locals because the lambda below can capture only effectively
                // final variables, and both are reassigned in the loop.
                final Semester prevSemester = semester;
                final int finalSemesterIndex = semesterIndex;
                return this.loadSubjectList(semester, classObj).flatMap((SubjectResponse response) -> buildBundleFromSubjects(aspectItem, prevSemester, classObj, finalSemesterIndex, response));
            } else {
                return Observable.just(new EvaluationSelectionBundle(classObj, aspectItem.getEvaluationAspectName(), aspectItem.getEvaluationAspectDesc(), aspectItem.getEvaluationAspectCode(), 0, 0, 0, "", "", 0, 0, "", "", 0, false, 0, ""));
            }
        } else {
            // A failed semester reply also blanks the aspect fields, unlike the
            // no-current-semester branch above.
            return Observable.just(new EvaluationSelectionBundle(classObj, "", "", 0, 0, 0, 0, "", "", 0, 0, "", "", 0, false, 0, ""));
        }
    }

    /**
     * Takes the first aspect and continues with the semester request; a failed or empty aspect
     * reply gives a bundle whose other fields, apart from the class object, are all blank or zero.
     */
    private ObservableSource<EvaluationSelectionBundle> buildBundleFromAspects(final ClassObject classObj, EvaluationAspectResponse aspectResp) throws Exception {
        if (aspectResp != null && aspectResp.isSuccess()) {
            if (aspectResp.getItemEvaluationAspects() != null && !aspectResp.getItemEvaluationAspects().isEmpty()) {
                final ItemEvaluationAspect aspectItem = aspectResp.getItemEvaluationAspects().get(0);
                return this.loadSemesterList().flatMap((SemesterResponse response) -> buildBundleFromSemesters(classObj, aspectItem, response));
            } else {
                return Observable.just(new EvaluationSelectionBundle(classObj, "", "", 0, 0, 0, 0, "", "", 0, 0, "", "", 0, false, 0, ""));
            }
        } else {
            return Observable.just(new EvaluationSelectionBundle(classObj, "", "", 0, 0, 0, 0, "", "", 0, 0, "", "", 0, false, 0, ""));
        }
    }

    /**
     * Reads the whole response body into memory and Base64-encodes it, passing an empty string
     * when there is no body; the result goes to showSelectionError after the screen is closed.
     */
    private void showAudio(Response resp) throws Exception {
        this.getView().closeScreen();
        String result = resp.body() != null ? Base64.encodeToString(((ResponseBody) resp.body()).bytes(), Base64.DEFAULT) : "";
        this.getView().showSelectionError(result);
    }

    private void showBundle(EvaluationSelectionBundle bundle) throws Exception {
        this.getView().closeScreen();
        this.getView().showSelectionBundle(bundle);
    }

    /**
     * Like the other request builders here, checks connectivity first and otherwise fails with
     * ERROR_NETWORK_NOT_AVAILABLE, which handleApiError maps to its own message. The aspect code
     * is sent as option_view_id, and stored preference strings supply user, teacher, school and
     * grade values.
     */
    private Observable<EvaluationTypeResponse> loadEvaluationType(int evaluationAspectCode, int subjectId, int semesterId, long classId) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("subject_id", subjectId);
            params.put("semester_id", semesterId);
            params.put("class_id", classId);
            params.put("option_view_id", evaluationAspectCode);
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

            return apiService.getEvaluationType(params).subscribeOn(SMASApp.getInstance().getRepository())
                    .map(EvaluationPresenter2::validateTypeResponse).subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * Sends msg with fixed voice, id, filter, speed and return-option values; the raw Response is
     * passed on with no success check, and showAudio reads its body.
     */
    private Observable<Response<ResponseBody>> loadSpeech(String msg) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("text", msg);
            params.put("voice", "samplevoice");
            params.put("id", 1);
            params.put("without_filter", Boolean.FALSE);
            params.put("speed", 0.7);
            params.put("tts_return_option", 3);

            return this.ttsService.synthesize(params).subscribeOn(SMASApp.getInstance().getRepository())
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * The stored school year id is sent twice, as school_year_id and academic_year_id. The reply
     * is not checked here; buildBundleFromAspects tests isSuccess.
     */
    private Observable<EvaluationAspectResponse> loadEvaluationAspects(long classId) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("class_id", String.valueOf(classId));

            return this.apiService.getEvaluationAspect(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * flatMap lets each reply start the next request, so one subscription drives the whole chain
     * and disposing it also disposes whichever inner request is running.
     */
    private Observable<EvaluationSelectionBundle> loadAspectBundle(ClassObject classObj) {
        return this.loadEvaluationAspects(classObj.getClassId())
                .subscribeOn(Schedulers.computation())
                .flatMap((rsp) -> buildBundleFromAspects(classObj, rsp))
                .subscribeOn(Schedulers.io());
    }

    private Observable<SemesterResponse> loadSemesterList() {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("is_view_semester", String.valueOf(1));

            return apiService.getSemesters(params).subscribeOn(SMASApp.getInstance().getRepository())
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * is_vnen carries String.valueOf of the boolean, so "true" or "false".
     */
    private Observable<SubjectResponse> loadSubjectList(Semester semester, ClassObject classObj) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("class_id", String.valueOf(classObj.getClassId()));
            params.put("is_vnen", String.valueOf(classObj.isClassVNEN()));
            params.put("semester_id", String.valueOf(semester.getId()));

            return apiService.getSubjectList(params).subscribeOn(SMASApp.getInstance().getRepository())
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * dismiss decides whether dialog2 is closed before the request, whereas requestBundle always
     * closes it. Errors use createErrorConsumer(false), so messages are shown without hideMessage.
     */
    public void requestSpeech(String msg, boolean dismiss) {
        if (dismiss) {
            getView().dismissDialog2();
        }

        this.disposables.add(
            this.loadSpeech(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAudio, this.createErrorConsumer(false))
        );
    }

    public void requestBundle(ClassObject classObj) {
        this.getView().dismissDialog2();
        // Results move to the Android main thread before showBundle touches the view.
        this.disposables.add(
            this.loadAspectBundle(classObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBundle, this.createErrorConsumer(false))
        );
    }

    /**
     * Disposes the running requests but, unlike detachView, keeps the composite usable for later
     * requests and keeps the view attached.
     */
    public void cancelRequests() {
        this.disposables.clear();
    }
}

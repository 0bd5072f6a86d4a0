/*
 * Loads one student's score fields for a class, semester and subject, loads quick-comment
 * suggestions for a subject, and saves edited scores. Each public entry point pairs a private
 * builder with a handler. The builder checks the network and fills request parameters from stored
 * preferences; the handler runs on the main thread and updates the StudentScoreView. Loading
 * flattens the class-wide score list down to the requested student's details in
 * toStudentScoreField. Every subscription goes into the inherited disposables, which
 * disposeSubscriptions clears.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreField;
import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smas.model.StudentScoreField;
import com.jalrolix.smas.model.StudentScoreFieldDetail;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import com.jalrolix.smas.model.response.ScoreListResponse;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.StudentScoreView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreFieldPresenter extends BasePresenter<StudentScoreView> {

    public ScoreFieldPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<StudentScoreField> buildScoreFieldObservable(long classId, String semesterId, String subjectId, String studentId) {
        // When offline, an error observable replaces the request, and the error consumer of the
        // calling method handles it.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("class_id", String.valueOf(classId));
        // semesterId and subjectId are already strings, so String.valueOf keeps them unchanged,
        // except that null becomes "null".
        params.put("semester_id", String.valueOf(semesterId));
        params.put("subject_id", String.valueOf(subjectId));
        // pupil_id is sent, but toStudentScoreField still keeps only rows whose student id
        // matches.
        params.put("pupil_id", studentId);
        params.put("mark_title_code", "");

        return apiService.getClassScoreList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> toStudentScoreField(studentId, response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<GetQuickCommentResponse> buildQuickCommentObservable(long subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("subject_id", subjectId);
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));

        // No success check is applied in this chain; onQuickCommentsLoaded does it on the main
        // thread.
        return apiService.getQuickComments(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    private Observable<BaseResponse> buildSaveScoreObservable3(long classId, String semesterId, String subjectId, String studentId, List<StudentScoreFieldDetail> scoreFields) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();

        // Each detail with a non-null value becomes one map in score_list. The score name fills
        // both field_name and field_code.
        List<Map<String, Object>> scoreList = new ArrayList<>();
        String scoreValue = "";
        for (StudentScoreFieldDetail field : scoreFields) {
            try {
                // Fields with no value are skipped, so input with only empty values sends an empty
                // score_list.
                if (field.getScoreValue() == null ) {
                    continue;
                }
                // Text grades are sent as numeric codes.
                if (field.getScoreValue().equals("CĐ")) {
                    scoreValue = "2";
                } else if (field.getScoreValue().equals("Đ")) {
                    scoreValue = "1";
                } else {
                    // Any other value, such as "7.5", is sent unchanged.
                    scoreValue = field.getScoreValue();
                }
            } catch (Exception e) {
                AppLogger.logException(ScorePresenter.class.getSimpleName(), "buildSaveScoreObservable()", e);
            }

            Map<String, Object> entry = new HashMap<>();
            entry.put("student_id", studentId);
            entry.put("field_name", field.getScoreName());
            entry.put("field_code", field.getScoreName());
            entry.put("field_value", scoreValue);
            scoreList.add(entry);
        }

        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("class_id", String.valueOf(classId));
        params.put("subject_id", String.valueOf(subjectId));
        params.put("semester_id", String.valueOf(semesterId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("score_list", scoreList);
        // teacher_id is added only when the stored role id is exactly the string "2"; for any
        // other role the key is left out.
        if ("2".equals(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"))) {
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        }

        // The save response reaches onScoreSaved unchanged, success flag included, because this
        // chain does not check isSuccess.
        return apiService.saveScoreList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Turns a class-wide score list into the detail rows of one student, and throws ApiException
     * when the server reports failure. Nested loops walk every score, each of its fields and each
     * value of the field. A row is added only when the score's student id, converted with
     * String.valueOf, equals studentId: student 42 matches "42" but not "042". Each row merges
     * field-level data, the detail's own values, and the score's exemption flag. The result also
     * carries the response's isGdtx flag and circular id.
     */
    private static StudentScoreField toStudentScoreField(String studentId, ScoreListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        List<StudentScoreFieldDetail> fieldList = new ArrayList<>();
        for (Score score : response.getData().getScoreList()) {
            for (ScoreField field : score.getScoreFields()) {
                for (ScoreFieldDetail detail : field.getFieldValue()) {
                    if (studentId.equals(String.valueOf(score.getStudentId()))) {
                        fieldList.add(new StudentScoreFieldDetail(
                                field.getFieldCode(),
                                field.getFieldId(),
                                field.getFieldName(),
                                field.getFieldSelection(),
                                field.getFieldType(),
                                detail.isScoreEdit(),
                                detail.getScoreId(),
                                detail.getScoreName(),
                                detail.getScoreValue(),
                                score.isExempted(),
                                detail.getColor()
                        ));
                    }
                }
            }
        }
        return new StudentScoreField(response.getData().isGdtx(), fieldList, response.getData().getCircularId());
    }

    private void onScoreFieldLoaded(StudentScoreField field) throws Exception {
        getView().showStudentScoreField(field);
    }

    private void onQuickCommentsLoaded(GetQuickCommentResponse response) throws Exception {
        // closeScreen runs before the success check, so it is called even when the request failed.
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        // Only a successful response reaches this point; a failed one throws, and the subscribe
        // error consumer takes it.
        getView().showScoreNames(response.getQuickComments());
    }

    private void onScoreSaved(String studentId, BaseResponse response) throws Exception {
        getView().closeScreen();
        // The view gets the success flag together with the student id, so it can tell which
        // student's save finished.
        getView().showScoreSaved(response.isSuccess(), studentId);
    }

    public void saveScores(long classId, String semesterId, String subjectId, String studentId, List<StudentScoreFieldDetail> scoreFields) {
        getView().dismissDialog2();
        disposables.add(buildSaveScoreObservable3(classId, semesterId, subjectId, studentId, scoreFields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onScoreSaved(studentId, response), createErrorConsumer(false)));
    }

    public void disposeSubscriptions() {
        // CompositeDisposable.clear disposes every tracked subscription and leaves the container
        // usable for later loads.
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void loadScoreFields(long classId, String semesterId, String subjectId, String studentId) {
        // Unlike saveScores and loadQuickComments, this load does not call dismissDialog2 first.
        disposables.add(buildScoreFieldObservable(classId, semesterId, subjectId, studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(field -> onScoreFieldLoaded(field), createErrorConsumer(false)));
    }

    public void loadQuickComments(long subjectId) {
        getView().dismissDialog2();
        disposables.add(buildQuickCommentObservable(subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onQuickCommentsLoaded(response), createErrorConsumer(false)));
    }

}

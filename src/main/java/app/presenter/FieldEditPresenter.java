/*
 * Sends one field edit for a student in a given class, semester and subject, and on success shows
 * the submitted value in the view. buildFieldUpdateRequest packs the ids, field code and value
 * with teacher, user, grade, school-year and school ids from preferences into a string map.
 * extractFieldValue turns an unsuccessful reply into an ApiException, and onFieldUpdated closes
 * the screen and shows the value on the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.InfoView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FieldEditPresenter extends BasePresenter<InfoView> {

    public FieldEditPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<String> buildFieldUpdateRequest(long classId, int semesterId, int subjectId, long studentId,
                                                       String category, String value) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("class_id", String.valueOf(classId));
        parameters.put("semester_id", String.valueOf(semesterId));
        parameters.put("subject_id", String.valueOf(subjectId));
        parameters.put("student_id", String.valueOf(studentId));
        parameters.put("field_code", category);
        parameters.put("field_value", value);
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));

        // The repository scheduler, being the subscribeOn nearest the source, decides where the
        // request is subscribed; updateField adds no subscribeOn of its own.
        return apiService.updateField(parameters)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(r -> extractFieldValue(value, r))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Returns the value the caller submitted, not anything read from the response, so the view
     * shows exactly what was sent; e.g. a successful reply for value "8" yields "8".
     */
    private static String extractFieldValue(String value, BaseResponse r) throws Exception {
        if (!r.isSuccess()) {
            throw new ApiException(r.getErrorCode(), r.getErrorMessage());
        }
        return value;
    }

    private void onFieldUpdated(String value) throws Exception {
        getView().closeScreen();
        getView().showInfo(value);
    }

    public void updateField(long classId, int semesterId, int subjectId, long studentId, String category, String value) {
        getView().dismissDialog2();
        disposables.add(buildFieldUpdateRequest(classId, semesterId, subjectId, studentId, category, value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFieldUpdated, createErrorConsumer(false)));
    }
}

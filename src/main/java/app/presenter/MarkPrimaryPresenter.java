/*
 * Fetches the primary-school marks of one class for a semester and hands the student detail list
 * to the view. semesterIndex and classId are sent along with teacher, school, year, grade and user
 * ids from preferences. checkMarkResponse unwraps a success or turns a failure into an error for
 * the consumer, and on the main thread the view gets closeScreen followed by showPrimaryMarks.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.MarkPrimaryStudentDetail;
import com.jalrolix.smas.model.response.MarkPrimaryResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.PrimaryMarkView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkPrimaryPresenter extends BasePresenter<PrimaryMarkView> {

    public MarkPrimaryPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadDetailList(int semesterIndex, long classId) {
        getView().dismissDialog2();
        disposables.add(fetchDetailList(semesterIndex, classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyDetailList, createErrorConsumer(false)));
    }

    private Observable<List<MarkPrimaryStudentDetail>> fetchDetailList(int semesterIndex, long classId) {
        // Connectivity is checked when this is called; when offline, an error observable goes to
        // the error consumer.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        // semesterIndex is sent unchanged as semester_id, so the caller must pass the server's own
        // semester id.
        params.put("semester_id", String.valueOf(semesterIndex));
        params.put("class_id", String.valueOf(classId));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return apiService.getMarkPrimary(params).subscribeOn(SMASApp.getInstance().getRepository()).map(MarkPrimaryPresenter::checkMarkResponse);
    }

    private static List<MarkPrimaryStudentDetail> checkMarkResponse(MarkPrimaryResponse response) throws Exception {
        if (response.isSuccess()) {
            // Unwraps two levels, so only the detail list reaches applyDetailList.
            return response.getData().getDetailList();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private void applyDetailList(List<MarkPrimaryStudentDetail> list) throws Exception {
        getView().closeScreen();
        getView().showPrimaryMarks(list);
    }
}

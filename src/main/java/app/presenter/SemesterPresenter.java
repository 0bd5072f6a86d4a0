/*
 * Fetches the semester list for the stored user, grade, school year, school and teacher and shows
 * it in a SemesterListView. The request subscribes on the app's repository scheduler and unwraps
 * the semester list from the reply. An unsuccessful reply becomes an ApiException, so the success
 * handler only sees a list and failures go to the error consumer.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.SemesterListView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.SemesterResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class SemesterPresenter extends BasePresenter<SemesterListView> {
    public SemesterPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadSemesters() {
        getView().showProgress();
        disposables.add(requestSemesters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSemestersLoaded, createErrorConsumer(false)));
    }

    private void onSemestersLoaded(List semesters) throws Exception {
        getView().closeScreen();
        getView().showSemesterList(semesters);
    }

    private Observable<List<Semester>> requestSemesters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // is_view_semester is always sent as "1"; it is the only fixed parameter besides the
        // preference values.
        params.put("is_view_semester", String.valueOf(1));
        return apiService.getSemesters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(SemesterPresenter::extractSemesters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * On success returns the semester list from the reply's data. Otherwise throws ApiException
     * with the server's code and message, which ends the stream.
     */
    private static List<Semester> extractSemesters(SemesterResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData().getSemesters();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }
}

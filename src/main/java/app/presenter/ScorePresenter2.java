/*
 * Requests the score list for one class, semester and subject and shows it on a ScoreListDataView.
 * fetchScores checks connectivity and combines the arguments with user, school, year, grade and
 * teacher ids from preferences. It maps an unsuccessful ScoreListResponse to an ApiException. The
 * result is observed on the main thread, where showScores closes the screen and hands the data to
 * the view.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ScoreListDataView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.model.response.ScoreListResponse;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScorePresenter2
extends BasePresenter<ScoreListDataView> {
    public ScorePresenter2() {
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadScores(ClassItem classItem, String semesterId, String subjectId) {
        this.getView().dismissDialog2();
        this.disposables.add(this.fetchScores(classItem, semesterId, subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScores, this.createErrorConsumer(false)));
    }

    private Observable<ScoreListData> fetchScores(ClassItem classItem, String semesterId, String subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // classItem is read only after the connectivity check. A null classItem therefore throws
        // from loadScores when online, but offline it yields the network error instead.
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("class_id", String.valueOf(classItem.getClassId()));
        params.put("semester_id", semesterId);
        params.put("subject_id", subjectId);
        // mark_title_code is always sent empty and pupil_id always as "0"; callers cannot vary
        // either value.
        params.put("mark_title_code", "");
        params.put("pupil_id", "0");

        return this.apiService.getScoreList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScorePresenter2::extractScores)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * An unsuccessful response becomes an ApiException carrying the server's code and message, so
     * showScores runs only with data from a successful call.
     */
    private static ScoreListData extractScores(ScoreListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    private void showScores(ScoreListData data) throws Exception {
        this.getView().closeScreen();
        this.getView().showScoreList(data);
    }
}

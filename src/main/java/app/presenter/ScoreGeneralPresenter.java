/*
 * Fetches the general score lists for one class and semester and shows them in a ScoreGeneralView.
 * loadScoreGenerals subscribes to fetchScoreGenerals, which builds the request from stored
 * preferences plus the class and semester, and extractScoreGenerals unwraps the list or throws an
 * ApiException for a failed response; results and errors come back on the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ScoreGeneralList;
import com.jalrolix.smas.model.response.ScoreGeneralListResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;

import app.api.ApiException;

import app.view.ScoreGeneralView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreGeneralPresenter extends BasePresenter<ScoreGeneralView> {

    public ScoreGeneralPresenter() {

        apiService =  ApiClient.getSmasApi(); 
    }

    private Observable<List<ScoreGeneralList>> fetchScoreGenerals(long classId, String semesterId) {


        // With no network the Observable fails at once, before any preference is read.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }


        Map<String, String> params = new HashMap<>();
        String userID =  AppUtils.getPreferenceString("PREF_USER_ID");
        String school_grade =  AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String school_year_id =  AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String school_id =  AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String teacher_id =  AppUtils.getPreferenceString("PREF_TEACHER_ID");

        params.put("user_id", userID);
        params.put("grade", school_grade);
        params.put("school_year_id", school_year_id);
        params.put("school_id", school_id);
        params.put("teacher_id", teacher_id);
        // classId is sent as decimal text, e.g. 42 becomes "42"; String.valueOf on the semester
        // string gives "null" when it is null.
        params.put("class_id", String.valueOf(classId));
        params.put("semester_id", String.valueOf(semesterId));

        return apiService
                .getScoreGeneralList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScoreGeneralPresenter::extractScoreGenerals)
                .subscribeOn(Schedulers.io());

    }

    private static List<ScoreGeneralList> extractScoreGenerals(ScoreGeneralListResponse response)
            throws Exception {


        if (response.isSuccess()) {

            // Only a successful response is unwrapped; the nested list goes to the subscriber as
            // is.
            return response.getDataList().getScoreGeneralLists();
        } else {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private void showScoreGenerals(List response) throws Exception {

        getView().showGeneralLoading();
        getView().showGeneralScores(response);
    }

    public void loadScoreGenerals(long classId, String semesterId) {


        // There is no in-progress flag here, so repeated calls start parallel requests, each kept
        // in disposables.
        disposables.add(fetchScoreGenerals(classId, semesterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScoreGenerals, createErrorConsumer(false)));
    }
}

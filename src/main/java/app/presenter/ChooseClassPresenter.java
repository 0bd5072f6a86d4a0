/*
 * Fetches the class list for score entry, keyed by the user, teacher and school-year ids read from
 * preferences, and passes the whole response to the view on the main thread. The view's loading
 * hooks are called before the request and again when the response arrives.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ScoreChooseClassView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseClassPresenter extends BasePresenter<ScoreChooseClassView> {

    public ChooseClassPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<ScoreListChooseClassResponse> fetchChooseClassData() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // Offline, an error Observable is returned instead of calling the API, so the
            // subscriber's error consumer handles it and no preference is read.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The three ids are read when loadChooseClass calls this method, not later at subscription
        // time.
        return apiService.getScoreListChooseClass(userId, teacherId, schoolYearId);
    }

    private void handleChooseClassResponse(ScoreListChooseClassResponse response) throws Exception {
        getView().showChooseClassLoading();
        getView().showChooseClass(response);
    }

    public void loadChooseClass() {
        getView().hideChooseClassLoading();
        disposables.add(fetchChooseClassData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleChooseClassResponse(r);
                }, createErrorConsumer(false)));
    }
}

/*
 * Loads school-leave selection lists from the SMAS API for a view through three public entry
 * points. Each one dismisses a dialog, builds a request from stored preferences and handles the
 * result on the Android main thread. Each fetch method checks connectivity, sends its query and
 * turns an unsuccessful response into an ApiException, so the shared error consumer handles it.
 * The three response handlers differ in which view method receives the list and in whether
 * closeScreen runs before or after the success check. Every subscription is added to the inherited
 * disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolLeaveSelectionModel;
import com.jalrolix.smas.model.response.SchoolLeaveBaseResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.SchoolLeaveCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchoolLeavePresenter extends BasePresenter<SchoolLeaveCallback> {

    /**
     * Only the SMAS API client is needed, since all three requests go through it.
     */
    public SchoolLeavePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Passes a successful response through unchanged and throws otherwise. Inside map, the throw
     * becomes an onError signal that carries the server's error code and message.
     */
    private static SchoolLeaveBaseResponse requireSuccess(SchoolLeaveBaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Reached only through loadByClassLevel. The success check repeats the one in the fetch chain,
     * and an exception thrown from this consumer is routed by RxJava to the error consumer given
     * to subscribe.
     */
    private void onLeaveSelectionsLoaded(SchoolLeaveBaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<SchoolLeaveSelectionModel> selections = response.getData();
        // The list is always shown with the flag set to false.
        boolean showFlag = false;
        getView().showLeaveSelectionWithFlag(selections, showFlag);
        getView().closeScreen();
    }

    private void onLeaveSelectionsRefreshed(SchoolLeaveBaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<SchoolLeaveSelectionModel> selections = response.getData();
        getView().showLeaveSelections(selections);
        getView().closeScreen();
    }

    /**
     * closeScreen runs before the success check, so it still runs when the response reports
     * failure, unlike in the other two handlers.
     */
    private void onLeaveSelectionsUpdated(SchoolLeaveBaseResponse response) throws Exception {
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<SchoolLeaveSelectionModel> selections = response.getData();
        getView().showLeaveSelectionOptions(selections);
    }

    /**
     * The connectivity check runs when this method is called, not when the Observable is
     * subscribed. On a disconnected device the method returns an error Observable at once and
     * sends no request.
     */
    private Observable<SchoolLeaveBaseResponse> fetchByClassLevel(String classLevelId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        query.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        // Example: loadByClassLevel(12) sends class_level_id "12" along with the three stored
        // preference ids.
        query.put("class_level_id", classLevelId);

        // With two subscribeOn calls, the one nearest the source decides where the request is
        // subscribed. The repository scheduler therefore applies, and the computation scheduler
        // only affects the outer subscription step.
        return apiService.getClassesForLeave(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> requireSuccessByClass(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<SchoolLeaveBaseResponse> fetchByTeacherAndGrade() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        query.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // This query sends the school-year preference under school_year_id, while the class-level
        // query sends the same preference under academic_year_id.
        query.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        query.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        return apiService.getClassLevelsForLeave(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> requireSuccessByGrade(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<SchoolLeaveBaseResponse> fetchAll() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // An empty query map is sent, so this request carries no stored user or school ids.
        HashMap<String, String> query = new HashMap<String, String>();
        return apiService.getLeaveStatuses(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> requireSuccess(response))
                .subscribeOn(Schedulers.computation());
    }

    private static SchoolLeaveBaseResponse requireSuccessByClass(SchoolLeaveBaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static SchoolLeaveBaseResponse requireSuccessByGrade(SchoolLeaveBaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * The int id is converted to its decimal string before the request is built.
     */
    public void loadByClassLevel(int classLevelId) {
        getView().dismissDialog2();
        disposables.add(fetchByClassLevel(Integer.toString(classLevelId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onLeaveSelectionsLoaded(resp),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadByTeacherAndGrade() {
        getView().dismissDialog2();
        disposables.add(fetchByTeacherAndGrade()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onLeaveSelectionsRefreshed(resp),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadAll() {
        // dismissDialog2 runs before the connectivity check inside fetchAll, so it runs even when
        // the device is offline.
        getView().dismissDialog2();
        disposables.add(fetchAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onLeaveSelectionsUpdated(resp),
                        createErrorConsumerWithFlags(false, true)));
    }
}

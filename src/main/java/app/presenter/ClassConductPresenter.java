/*
 * Fetches the class conduct report for the signed-in teacher and passes it to the view.
 * loadClassConduct builds the request from saved preferences and runs it on the io scheduler. The
 * result is delivered on the main thread to onClassConductLoaded, and any failure goes to the
 * shared error consumer from BasePresenter.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ClassConductResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ClassConductView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassConductPresenter extends BasePresenter<ClassConductView> {

    public ClassConductPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<ClassConductResponse> requestClassConduct() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // Being offline yields an error stream instead of a throw, so the same error consumer
            // handles it like any request failure.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        return this.apiService.getClassConduct(AppUtils.getPreferenceString("PREF_USER_ID"), AppUtils.getPreferenceString("PREF_TEACHER_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
    }

    private void onClassConductLoaded(ClassConductResponse classConductResponse) throws Exception {
        getView().showConductLoading();
        getView().showClassConduct(classConductResponse);
    }

    public void loadClassConduct() {
        getView().hideConductLoading();
        this.disposables.add(requestClassConduct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onClassConductLoaded(response), createErrorConsumer(false)));
    }
}

/*
 * Loads the school profile for one school code and shows it, allowing one request at a time.
 * loadSchoolProfile sets the inProgress flag, registers dismissListener with the view and
 * subscribes to fetchSchoolProfile, whose reply is checked by checkSchoolProfile and handed to
 * onSchoolProfile on the main thread. doFinally clears the flag whether the stream succeeds, fails
 * or is disposed.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.SchoolProfileCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.SchoolProfileInfoForSupervisingDeptSearchResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads the school-profile information for the
 * supervising department search feature.
 */
public class SchoolProfilePresenter
        extends BasePresenter<SchoolProfileCallback> {

    // region Init
    private boolean inProgress;
    /**
     * When called, it clears every subscription held in disposables, not only the profile request;
     * clearing disposes them, which runs doFinally and resets inProgress.
     */
    private BaseView.Callback dismissListener;

    // endregion

    // region Support Logic
    // ── Construction ─────────────────────────────────────────────

    public SchoolProfilePresenter() {
        this.dismissListener = new BaseView.Callback() {
            @Override
            public void onComplete() {
                SchoolProfilePresenter.this.disposables.clear();
            }
        };
        this.inProgress = false;
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Operations
    // ── Data loading ─────────────────────────────────────────────

    private Observable<SchoolProfileInfoForSupervisingDeptSearchResponse> fetchSchoolProfile(
            String schoolCode) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        // school_id takes the caller's schoolCode directly; only user_id comes from preferences.
        params.put("school_id", schoolCode);
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService
                .getSchoolProfile(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> checkSchoolProfile(response))
                .subscribeOn(Schedulers.computation());
    }

    // endregion

    // region Operations
    // ── Response parsing ─────────────────────────────────────────

    private static SchoolProfileInfoForSupervisingDeptSearchResponse checkSchoolProfile(
            SchoolProfileInfoForSupervisingDeptSearchResponse response) throws Exception {
        // An unsuccessful reply becomes an ApiException inside map, so it goes to the error
        // consumer instead of onSchoolProfile.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // endregion

    // region Operations

    private void onSchoolProfile(
            SchoolProfileInfoForSupervisingDeptSearchResponse data) throws Exception {
        // inProgress is cleared here and again when the request ends or is disposed. Until then,
        // loadSchoolProfile returns at its guard.
        inProgress = false;
        getView().closeScreen();
        if (data.isSuccess()) {
            getView().showSchoolProfile(data);
        } else {
            getView().showToast(data.getErrorMessage());
        }
    }

    // endregion

    // region Operations
    // ── Public API ───────────────────────────────────────────────

    public void loadSchoolProfile(String schoolCode) {
        // Guard against duplicate concurrent requests.
        if (inProgress) {
            return;
        }
        // A call made while a request is pending returns above without queuing, so its schoolCode
        // is dropped.
        inProgress = true;
        getView().runAfter(dismissListener);

        // Offline, fetchSchoolProfile returns an already failing Observable, which still passes
        // through doFinally, so the flag is reset in that case as well.
        disposables.add(fetchSchoolProfile(schoolCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> inProgress = false)
                .subscribe(
                        this::onSchoolProfile,
                        createErrorConsumerWithFlags(false, true)
                ));
    }

    // endregion
}

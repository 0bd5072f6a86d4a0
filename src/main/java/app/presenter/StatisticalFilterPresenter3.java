/*
 * Loads one statistics filter list per call and shows it on a StatisticalFilterView, through seven
 * independent entry points. Each load method calls dismissDialog2, builds a request whose
 * parameters come mostly from stored preferences, and routes the raw StatisticalFilterResponse to
 * its own handler on the main thread. The success check sits in these handlers rather than in a
 * map step. Each handler closes the screen first, then either throws an ApiException or passes the
 * data to one view method. Under RxJava 2, an exception thrown by the success consumer is
 * delivered to the error consumer built by createErrorConsumerWithFlags.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StatisticalFilterView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class StatisticalFilterPresenter3
extends BasePresenter<StatisticalFilterView> {
    public StatisticalFilterPresenter3() {
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadUserFilters() {
        this.getView().dismissDialog2();
        // Chain: getSubjectFilters, then onUserFilterLoaded, then showFilterBySubject.
        this.disposables.add(this.requestUserFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadSupervisingFilters() {
        this.getView().dismissDialog2();
        // Chain: getYearFilters with the supervising department id, then onDeptFilterLoaded, then
        // showFilterByYear.
        this.disposables.add(this.requestSupervisingFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeptFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadUserDeptFilters() {
        this.getView().dismissDialog2();
        // Chain: getTypeFilters, then onSupervisorFilterLoaded, then showFilterByType.
        this.disposables.add(this.requestUserDeptFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSupervisorFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadWorkGroupFilters(String params) {
        this.getView().dismissDialog2();
        // The string argument is forwarded unchanged as the work_group_type_id value; the list
        // ends up in showFilterByRegion.
        this.disposables.add(this.requestWorkGroupFilters(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWorkGroupFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadDistrictFilters(String params) {
        this.getView().dismissDialog2();
        // The string argument becomes district_id alongside the user and supervising department
        // ids; the list ends up in showFilterByGrade.
        this.disposables.add(this.requestDistrictFilters(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDistrictFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadSupervisorFilters() {
        this.getView().dismissDialog2();
        // Chain: getClassFilters, then onSupervisingFilterLoaded, then showFilterByClass.
        this.disposables.add(this.requestSupervisorFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSupervisingFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadGradeFilters() {
        this.getView().dismissDialog2();
        // Chain: getTermFilters, then onGradeFilterLoaded, then showFilterByTerm.
        this.disposables.add(this.requestGradeFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGradeFilterLoaded, this.createErrorConsumerWithFlags(false, true)));
    }

    private void onUserFilterLoaded(StatisticalFilterResponse response) throws Exception {
        // closeScreen runs before the success check, so the screen also closes when the server
        // reports a failure.
        this.getView().closeScreen();
        if (!response.isSuccess()) {
            // Thrown from the success consumer, this ends the subscription and reaches the error
            // consumer in place of the view update.
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterBySubject(response.getData());
    }

    private void onDeptFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        // Same pattern as onUserFilterLoaded: close the screen, reject a failed response, then
        // show the year list.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByYear(response.getData());
    }

    private void onSupervisorFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByType(response.getData());
    }

    private void onWorkGroupFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByRegion(response.getData());
    }

    private void onDistrictFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByGrade(response.getData());
    }

    private void onSupervisingFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        // Same pattern: a failed response is thrown before showFilterByClass can run.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByClass(response.getData());
    }

    private void onGradeFilterLoaded(StatisticalFilterResponse response) throws Exception {
        this.getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showFilterByTerm(response.getData());
    }

    private Observable<StatisticalFilterResponse> requestUserFilters() {
        // Offline, the error Observable never reaches a handler, so closeScreen is not called from
        // that path and only the error consumer runs.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        // The response is not mapped; it is delivered as-is so the handler can check isSuccess on
        // the main thread.
        return apiService.getSubjectFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestUserDeptFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getTypeFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestSupervisingFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // Besides the district request, this is the only request here that also sends
        // supervising_dept_id.
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getYearFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestWorkGroupFilters(String workGroupTypeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The id is placed in the map as given; a null value is accepted by HashMap and passed on
        // to getWorkGroupFilters.
        params.put("work_group_type_id", workGroupTypeId);

        return apiService.getWorkGroupFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestDistrictFilters(String districtId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // A null districtId is stored as a null map value, just as in requestWorkGroupFilters.
        params.put("district_id", districtId);
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getDistrictFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestSupervisorFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getClassFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<StatisticalFilterResponse> requestGradeFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getTermFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }
}

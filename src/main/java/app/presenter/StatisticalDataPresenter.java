/*
 * Loads several statistics filter lists in parallel and pushes each one to a
 * StatisticalFilterCallback, plus a single work-group list on demand. Each of the three batch
 * loaders adds four or five fetch Observables to a list and zips them, so its handler runs once
 * every source has produced its list. Each fetch checks connectivity, sends the user id and
 * sometimes the supervising department id from preferences, and maps an unsuccessful response to
 * an ApiException. One failing source therefore sends the whole batch to the error consumer. The
 * handlers dispatch each list by its array position, call onStatisticsEmpty, then post closeScreen
 * 250 ms later on the main thread.
 */
package app.presenter;

import android.os.Handler;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StatisticalFilterCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StatisticalDataPresenter
extends BasePresenter<StatisticalFilterCallback> {
    public StatisticalDataPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadRoleStatistics() {
        // The order of these adds fixes the array positions handleRoleResults reads: 0 role
        // filters, 1 grade filters, 2 supervising filters, 3 supervisor filters.
        ArrayList<Observable<?>> sources = new ArrayList<>();
        sources.add(this.fetchUserRoleFilters());
        sources.add(this.fetchGradeFilters());
        sources.add(this.fetchSupervisingFilters());
        sources.add(this.fetchSupervisorFilters());
        this.getView().dismissDialog2();

        // zip waits for one item from every source and emits them together. If any source errors,
        // including the immediate offline error, the batch fails as a whole and none of the lists
        // is shown.
        this.disposables.add(Observable.zip(sources, StatisticalDataPresenter::passThroughResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRoleResults, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadSupervisingStatistics() {
        // Positions for handleSupervisingResults: 0 class filters, 1 user filters, 2 supervising
        // filters, 3 district filters, 4 supervisor filters.
        ArrayList<Observable<?>> sources = new ArrayList<>();
        sources.add(this.fetchClassFilters());
        sources.add(this.fetchUserFilters());
        sources.add(this.fetchSupervisingFilters());
        sources.add(this.fetchDistrictFilters());
        sources.add(this.fetchSupervisorFilters());
        this.getView().dismissDialog2();

        this.disposables.add(Observable.zip(sources, StatisticalDataPresenter::passThroughSupervisingResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSupervisingResults, this.createErrorConsumerWithFlags(false, true)));
    }

    public void loadDeptStatistics() {
        // Positions for handleDeptResults: 0 role, 1 grade, 2 dept, 3 supervising, 4 supervisor.
        // Dept sits at index 2, so the last two sources are shifted by one compared with
        // loadRoleStatistics.
        ArrayList<Observable<?>> sources = new ArrayList<>();
        sources.add(this.fetchUserRoleFilters());
        sources.add(this.fetchGradeFilters());
        sources.add(this.fetchDeptFilters());
        sources.add(this.fetchSupervisingFilters());
        sources.add(this.fetchSupervisorFilters());
        this.getView().dismissDialog2();

        this.disposables.add(Observable.zip(sources, StatisticalDataPresenter::passThroughDeptResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDeptResults, this.createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Unlike the batch loaders, this one neither calls dismissDialog2 nor closes the screen; it
     * fetches one list and passes it straight to the view.
     */
    public void loadWorkGroupStatistics(int workGroupTypeId) {
        this.disposables.add(this.fetchWorkGroupFilters(workGroupTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showWorkGroupList, this.createErrorConsumer(false)));
    }

    /**
     * Sends user_id and user_role_id to getRoleFilters. Like every fetcher here, it returns an
     * error Observable at once when offline.
     */
    private Observable<List<StatisticalFilter>> fetchUserRoleFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_role_id", AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));

        // Subscribed on the repository scheduler; the map step rejects unsuccessful responses, so
        // zip only receives lists from successful calls.
        return apiService.getRoleFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractRoleFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Calls getYearFilters with the user and supervising department ids; all three batch loaders
     * include this source.
     */
    private Observable<List<StatisticalFilter>> fetchSupervisingFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getYearFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractSupervisingFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Calls getPeriodFilters with the same two ids; only loadDeptStatistics uses it.
     */
    private Observable<List<StatisticalFilter>> fetchDeptFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getPeriodFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractDeptFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * The int type id is sent as its decimal string, so 3 becomes "3".
     */
    private Observable<List<StatisticalFilter>> fetchWorkGroupFilters(int workGroupTypeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("work_group_type_id", String.valueOf(workGroupTypeId));

        return apiService.getWorkGroupFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractWorkGroupFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Calls getSupervisorFilters with the user and supervising department ids; it is the last
     * source in every batch.
     */
    private Observable<List<StatisticalFilter>> fetchSupervisorFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getSupervisorFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractSupervisorFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Sends only user_id and calls getClassFilters; used by loadSupervisingStatistics at position
     * 1.
     */
    private Observable<List<StatisticalFilter>> fetchUserFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getClassFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractUserFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Sends only user_id and calls getGenderFilters; used by the role and dept batches at position
     * 1.
     */
    private Observable<List<StatisticalFilter>> fetchGradeFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getGenderFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractGradeFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Calls getSubjectFilters with the user and supervising department ids; only
     * loadSupervisingStatistics uses it.
     */
    private Observable<List<StatisticalFilter>> fetchDistrictFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getSubjectFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractDistrictFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Calls getTermFilters with the user and supervising department ids; it is position 0 of the
     * supervising batch.
     */
    private Observable<List<StatisticalFilter>> fetchClassFilters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getTermFilters(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StatisticalDataPresenter::extractClassFilters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Throws the server's code and message as an ApiException when the call failed, otherwise
     * returns the list. Under RxJava 2 a null return from a map function is itself an error, so a
     * successful response with null data also fails the batch.
     */
    private static List<StatisticalFilter> extractRoleFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check as extractRoleFilters, applied to the getYearFilters response.
     */
    private static List<StatisticalFilter> extractSupervisingFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getPeriodFilters response.
     */
    private static List<StatisticalFilter> extractDeptFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getWorkGroupFilters response; its error reaches the
     * single-request error consumer, not a zip.
     */
    private static List<StatisticalFilter> extractWorkGroupFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getSupervisorFilters response.
     */
    private static List<StatisticalFilter> extractSupervisorFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getClassFilters response.
     */
    private static List<StatisticalFilter> extractUserFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getGenderFilters response.
     */
    private static List<StatisticalFilter> extractGradeFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getSubjectFilters response.
     */
    private static List<StatisticalFilter> extractDistrictFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Same success check, applied to the getTermFilters response.
     */
    private static List<StatisticalFilter> extractClassFilters(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Identity combiner: zip hands over one result per source in list order, and the handler
     * unpacks that array.
     */
    private static Object[] passThroughResults(Object[] values) throws Exception {
        return values;
    }

    /**
     * Runs through the Handler 250 ms after handleRoleResults finishes.
     */
    private void onPostedRefresh() {
        this.getView().closeScreen();
    }

    // Zipped results arrive in the order the sources were added.
    private void handleRoleResults(Object[] results) throws Exception {
        // Each position maps to one view method: 0 showFilterByGrade, 1 showFilterByGender, 2
        // showFilterByStatus, 3 showFilterByType. Any position beyond 3 is ignored.
        for (int i = 0; i < results.length; ++i) {
            Object value = results[i];
            if (i == 0) {
                // Values that are not ArrayList instances are skipped without notice, so a list of
                // another List type would not be shown.
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByGrade((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 1) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByGender((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 2) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByStatus((List<StatisticalFilter>)value);
                continue;
            }
            if (i != 3 || !(value instanceof ArrayList)) continue;
            this.getView().showFilterByType((List<StatisticalFilter>)value);
        }
        // onStatisticsEmpty is called after every batch, whatever the lists contained.
        this.getView().onStatisticsEmpty();
        // new Handler() binds to the current thread's looper, which is the main thread here
        // because of observeOn. The 250 ms delay defers closeScreen until after the view calls
        // above.
        new Handler().postDelayed(this::onPostedRefresh, 250);
    }

    /**
     * Same identity combiner as passThroughResults, used for the supervising batch.
     */
    private static Object[] passThroughSupervisingResults(Object[] values) throws Exception {
        return values;
    }

    /**
     * Delayed closeScreen for handleSupervisingResults.
     */
    private void onPostedRefreshB() {
        this.getView().closeScreen();
    }

    private void handleSupervisingResults(Object[] results) throws Exception {
        // Mapping: 0 showFilterByRegion, 1 showFilterByQualification, 2 showFilterByStatus, 3
        // showFilterByYear, 4 showFilterByType.
        for (int i = 0; i < results.length; ++i) {
            Object value = results[i];
            if (i == 0) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByRegion((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 1) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByQualification((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 2) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByStatus((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 3) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByYear((List<StatisticalFilter>)value);
                continue;
            }
            // The final branch handles index 4 only; any other index falls through and is skipped.
            if (i != 4 || !(value instanceof ArrayList)) continue;
            this.getView().showFilterByType((List<StatisticalFilter>)value);
        }
        // Same completion steps as handleRoleResults: onStatisticsEmpty now, closeScreen 250 ms
        // later on the main looper.
        this.getView().onStatisticsEmpty();
        new Handler().postDelayed(this::onPostedRefreshB, 250);
    }

    /**
     * Identity combiner for the dept batch.
     */
    private static Object[] passThroughDeptResults(Object[] values) throws Exception {
        return values;
    }

    /**
     * Delayed closeScreen for handleDeptResults.
     */
    private void onPostedRefreshC() {
        this.getView().closeScreen();
    }

    private void handleDeptResults(Object[] results) throws Exception {
        // Mapping: 0 showFilterByGrade, 1 showFilterByGender, 2 showFilterByPeriod, 3
        // showFilterByStatus, 4 showFilterByType. Index 2 is tested last, but the branches exclude
        // each other, so the order of the tests does not change the result.
        for (int i = 0; i < results.length; ++i) {
            Object value = results[i];
            if (i == 0) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByGrade((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 1) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByGender((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 3) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByStatus((List<StatisticalFilter>)value);
                continue;
            }
            if (i == 4) {
                if (!(value instanceof ArrayList)) continue;
                this.getView().showFilterByType((List<StatisticalFilter>)value);
                continue;
            }
            if (i != 2 || !(value instanceof ArrayList)) continue;
            this.getView().showFilterByPeriod((List<StatisticalFilter>)value);
        }
        this.getView().onStatisticsEmpty();
        new Handler().postDelayed(this::onPostedRefreshC, 250);
    }

    /**
     * Shows the single work-group list through showFilterBySubject and leaves the screen open.
     */
    private void showWorkGroupList(List<StatisticalFilter> data) throws Exception {
        this.getView().showFilterBySubject(data);
    }
}

/*
 * Searches students by code or name, either with the keyword and page only or with extra filters
 * from a SearchAdvancedStudentItem, and shows the matches with a total in a StudentListCallback
 * view. A searching flag lets only one search start until setSearching(false) is called. A
 * callback handed to the view through runAfter clears the pending subscriptions. Requests ask for
 * 50 items per page and turn unsuccessful responses into an ApiException before results reach the
 * main thread.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SearchAdvancedStudentItem;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.model.response.GetStudentSearchResponse;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.BaseView;
import app.view.StudentListCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudentSearchPresenter extends BasePresenter<StudentListCallback> {

    /**
     * Starts false, is set true by each search that starts and is reset only through setSearching,
     * so a later search runs only after the caller clears it.
     */
    private boolean searching = false;
    // Passed to the view; releases the pending subscriptions when invoked.
    private BaseView.Callback listener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            // Clears the subscriptions collected in disposables; searching is left as it is.
            disposables.clear();
        }
    };

    public StudentSearchPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Builds the filtered request: keyword, page index, page size 50 and an academic year always
     * go in, and each other filter only when TextUtils.isEmpty reports it neither null nor empty.
     * Example: an empty academic year and district "7" yield academic_year_id "0", district_id "7"
     * and no school, level, class, status, ethnic, religion or policy keys.
     */
    private Observable<GetStudentSearchResponse> buildAdvancedSearch(final String query, int page, SearchAdvancedStudentItem item) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        data.put("code_or_name", query);
        data.put("index", String.valueOf(page));
        data.put("items_per_page", String.valueOf(50));
        // A null or empty academic year is sent as "0", the value the basic search always uses.
        data.put("academic_year_id", TextUtils.isEmpty(item.getAcademicYearId()) ? "0" : item.getAcademicYearId());

        if (!TextUtils.isEmpty(item.getDistrictId())) {
            data.put("district_id", item.getDistrictId());
        }
        if (!TextUtils.isEmpty(item.getSchoolId())) {
            data.put("school_id", item.getSchoolId());
        }
        if (!TextUtils.isEmpty(item.getEducationLevelId())) {
            data.put("education_level_id", item.getEducationLevelId());
        }
        if (!TextUtils.isEmpty(item.getClassId())) {
            data.put("class_id", item.getClassId());
        }

        if (!TextUtils.isEmpty(item.getStatusId())) {
            data.put("status_id", item.getStatusId());
        }
        if (!TextUtils.isEmpty(item.getEthnicId())) {
            data.put("ethnic_id", item.getEthnicId());
        }
        if (!TextUtils.isEmpty(item.getReligionId())) {
            data.put("religion_id", item.getReligionId());
        }
        if (!TextUtils.isEmpty(item.getPolicyTargetId())) {
            data.put("policy_target_id", item.getPolicyTargetId());
        }
        return apiService.getStudentSearch(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> checkAdvancedSearchResponse(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * Same request without filters: academic_year_id is fixed to "0" and query goes in unchanged
     * as code_or_name.
     */
    private Observable<GetStudentSearchResponse> buildBasicSearch(final String query, int page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        data.put("code_or_name", query);
        data.put("index", String.valueOf(page));
        data.put("items_per_page", String.valueOf(50));
        data.put("academic_year_id", "0");

        return apiService.getStudentSearch(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> checkBasicSearchResponse(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * The two checkers are identical; a failed response raises ApiException with the server's code
     * and message.
     */
    private static GetStudentSearchResponse checkAdvancedSearchResponse(GetStudentSearchResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private static GetStudentSearchResponse checkBasicSearchResponse(GetStudentSearchResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * closeScreen runs first, then the list with getTotalItems goes to showStudentList; an
     * unsuccessful response shows its error message as a toast instead.
     */
    private void onBasicSearchResult(GetStudentSearchResponse response) {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<StudentItem> list = response.getStudentItemList();
            int total = response.getTotalItems();
            getView().showStudentList(list, total);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void onAdvancedSearchResult(GetStudentSearchResponse response) {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<StudentItem> list = response.getStudentItemList();
            int total = response.getTotalItems();
            getView().showStudentList(list, total);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void searchStudents(String keyword, int page) {
        // runAfter(listener) is called before the busy check, so even a call that returns early
        // registers the clearing callback with the view.
        getView().runAfter(listener);
        if (searching) {
            return;
        }
        // Set before subscribing, so a second call before setSearching(false) returns without
        // sending a request.
        searching = true;
        disposables.add(buildBasicSearch(keyword, page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onBasicSearchResult, createErrorConsumerWithFlags(false, true)));
    }

    public void searchStudentsAdvanced(String keyword, int page, SearchAdvancedStudentItem item) {
        // Shares the searching flag with searchStudents, so once either search has started, both
        // return early until setSearching(false) is called.
        getView().runAfter(listener);
        if (searching) {
            return;
        }
        searching = true;
        disposables.add(buildAdvancedSearch(keyword, page, item)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAdvancedSearchResult, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The only way to clear the flag shown here; passing false lets the next search call run.
     */
    public void setSearching(boolean searching) {
        this.searching = searching;
    }
}

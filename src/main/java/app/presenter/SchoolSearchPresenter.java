/*
 * Searches schools by code or name, page by page, and shows the results in a SearchSchoolView.
 * searchSchools sets the searching flag, asks the view to run loadingCallback, and subscribes to
 * fetchSchools, which builds query parameters from preferences and the arguments. checkResponse
 * turns a failed response into an ApiException, and showSchools closes the view's screen before
 * showing the list and total count.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SearchSchoolItem;
import com.jalrolix.smas.model.response.GetSchoolSearchResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;

import app.api.ApiException;

import app.view.BaseView;

import app.view.SearchSchoolView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolSearchPresenter extends BasePresenter<SearchSchoolView> {

    /**
     * Page size sent with every request as items_per_page.
     */
    private static final String ITEM_PER_PAGE = "10";
    private BaseView.Callback loadingCallback = new BaseView.Callback() {
        @Override
        public void onComplete() {

            // When the view reports completion, the presenter's disposables are cleared.
            disposables.clear();
        }
    };

    /**
     * Once set, stays true until setSearching(false) is called; nothing in this class resets it,
     * so callers must do so before the next search runs.
     */
    private boolean searching = false;

    public SchoolSearchPresenter() {

        apiService =  ApiClient.getSmasApi(); 
    }

    private Observable<GetSchoolSearchResponse> fetchSchools(String keyword, int index, String districtId, String educationGrade) {


        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        String userID =  AppUtils.getPreferenceString("PREF_USER_ID");
        String supervising_dept_id =  AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        params.put("user_id", userID);
        params.put("supervising_dept_id", supervising_dept_id);
        // A null keyword is sent as an empty string, and index is the caller's offset as text.
        params.put("school_sync_code_or_school_name", keyword == null ? "" : keyword);
        params.put("index", String.valueOf(index));
        params.put("items_per_page", ITEM_PER_PAGE);

        // Filters are added only when non-empty; TextUtils.isEmpty treats null and empty text
        // alike, so both omit the key.
        if (!TextUtils.isEmpty(districtId)) {
            params.put("district_id", districtId);
        }

        if (!TextUtils.isEmpty(educationGrade)) {
            params.put("education_grade", educationGrade);
        }

        return apiService
                .searchSchool(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(SchoolSearchPresenter::checkResponse)
                .subscribeOn(Schedulers.io());
    }

    private static GetSchoolSearchResponse checkResponse(
            GetSchoolSearchResponse result)
            throws Exception {


        // Only successful responses pass on; a failed one becomes an ApiException with the
        // server's code and message.
        if (result.isSuccess()) {

            return result;
        } else {

            throw new ApiException(result.getErrorCode(), result.getErrorMessage());
        }
    }

    private void showSchools(GetSchoolSearchResponse result) throws Exception {

        getView().closeScreen();

        if (result.isSuccess()) {

            List<SearchSchoolItem> schools = result.getSchoolItemList();
            int total = result.getTotalItems();
            getView().showSchoolSearchResults(schools, total);
        } else {

            getView().showToast(result.getErrorMessage());
        }
    }

    public void searchSchools(String keyword, int offset, String districtId, String educationGrade) {

        if (searching) {
            return;
        }

        searching = true;
        getView().runAfter(loadingCallback);

        disposables.add(fetchSchools(keyword, offset, districtId, educationGrade)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSchools, createErrorConsumerWithFlags(false,  true)));
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }
}

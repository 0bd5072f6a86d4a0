/*
 * Loads one page of employees in the signed-in user's supervising department and shows them on the
 * view. The query filters by name, and optionally by sub-department and position. loadEmployees
 * blocks overlapping requests with the loading flag, registers a disposables-clearing callback
 * with the view, then subscribes. Responses pass through checkEmployeeResponse, so failures become
 * ApiExceptions for the flagged error consumer. The flag stays set until a caller resets it with
 * setLoading(false).
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.EmployeeView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;
import com.jalrolix.smas.model.response.GetEmployeeForSupervisingDeptResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File name : SupervisingEmployeePresenter.java
 */
public class SupervisingEmployeePresenter extends BasePresenter<EmployeeView> {
    /**
     * This is passed to the view's runAfter in loadEmployees; when the view calls onComplete,
     * every tracked subscription is cleared.
     */
    private BaseView.Callback retryCallback = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.clear();
        }
    };
    /**
     * This is true from the start of loadEmployees until a caller resets it; while it is true,
     * further loadEmployees calls are ignored.
     */
    private boolean loading = false;

    public SupervisingEmployeePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Building an Access Employees Interface
     *
     * @return observable
     */
    private Observable<GetEmployeeForSupervisingDeptResponse> buildEmployeeListObservable(int index, boolean isRole, final String staffID, final String function, final String userName) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("is_supervisingdept_role", String.valueOf(isRole));
        params.put("full_name", userName);
        // Pages hold a fixed ten items, and index is the page number as given; for example, page 3
        // is sent as "3".
        params.put("index", String.valueOf(index));
        params.put("items_per_page", "10");
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        // Optional filters are sent only when non-empty, so both null and "" leave the key out.
        if (!TextUtils.isEmpty(staffID)) {
            params.put("supervising_dept_id_advance", staffID);
        }
        if (!TextUtils.isEmpty(function)) {
            params.put("staff_position", function);
        }
        return apiService.getEmployeesForSupervisingDept(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(SupervisingEmployeePresenter::checkEmployeeResponse)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Employee information service returns an exception handling.
     *
     * @param response request return
     */
    private static GetEmployeeForSupervisingDeptResponse checkEmployeeResponse(GetEmployeeForSupervisingDeptResponse response)
            throws Exception {
        if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        return response;
    }

    /**
     * View page display teacher information
     *
     * @param response request return
     */
    private void showEmployees(boolean isRole, GetEmployeeForSupervisingDeptResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<EmployeeForSupervisingDeptItem> itemList = response.getEmployeeItemList();
            int totalItems = response.getTotalItems();
            getView().showEmployees(itemList, totalItems, isRole);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * load teacher information list
     *
     * @param page page index
     */
    public void loadEmployees(int page, boolean isRole, final String staffID, final String function, final String userName) {
        // Nothing in this class clears loading after a response; setLoading(false) from the caller
        // allows the next page to load.
        if (loading) return;
        loading = true;
        getView().runAfter(retryCallback);
        // isRole is captured so that the view learns which mode the page was loaded in.
        disposables.add(buildEmployeeListObservable(page, isRole, staffID, function, userName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showEmployees(isRole, response), createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Set the loading status
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }
}

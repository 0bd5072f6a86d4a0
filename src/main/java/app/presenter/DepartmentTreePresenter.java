/*
 * Loads three lists for a department tree view: departments from getListTeacher, groups from
 * getListGroup, and sub-trees from getListParent. Each request method checks connectivity,
 * emitting an "ERROR_NETWORK_NOT_AVAILABLE" ApiException when offline. Otherwise it sends the same
 * five preference values, subscribes on the application's repository scheduler and maps the
 * response through an extract method. That method returns the inner list or throws ApiException.
 * Each public load method dismisses a dialog, observes on the Android main thread and passes the
 * list to a show method that closes the screen before handing the list to the view. Failures go to
 * createErrorConsumer(false), and subscriptions are kept in the inherited disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.response.ServerResponseGroup;
import com.jalrolix.smas.model.response.ServerResponseParents;
import com.jalrolix.smas.model.response.ServerResponseTeacher;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.DepartmentTreeCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DepartmentTreePresenter extends BasePresenter<DepartmentTreeCallback> {
    public DepartmentTreePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Success returns the class list held in the response's class data; failure throws
     * ApiException, which the map step turns into an error for the subscriber.
     */
    private static List<DataSubTree> extractClasses(ServerResponseParents response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataClass().getClasses();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * The parameter is a raw List so one shape fits each show method; the lambdas pass in the
     * typed lists from the request streams.
     */
    private void showGroups(List groupList) throws Exception {
        getView().closeScreen();
        getView().showGroupList(groupList);
    }

    private void showClasses(List subTrees) throws Exception {
        getView().closeScreen();
        getView().showSubTree(subTrees);
    }

    private void showDepartments(List departments) throws Exception {
        getView().closeScreen();
        getView().showDepartmentList(departments);
    }

    private Observable<List<ListDepartment>> requestDepartments() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The map holds user, grade, school year, school and teacher ids. requestGroups and
        // requestSubTrees build the identical set separately, so a key added here is not sent by
        // the other two unless added there as well.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // The response is reduced to its department list by extractDepartments; an unsuccessful
        // response becomes an ApiException in the stream.
        return apiService.getListTeacher(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(serverResponseTeacher -> extractDepartments(serverResponseTeacher)).subscribeOn(Schedulers.computation());
    }

    private Observable<List<ListGroup>> requestGroups() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getListGroup(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(group -> extractGroups(group)).subscribeOn(Schedulers.computation());
    }

    /**
     * Calls the parent-list endpoint but emits the List<DataSubTree> that extractClasses takes
     * from the response's class data.
     */
    private Observable<List<DataSubTree>> requestSubTrees() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getListParent(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(parents -> extractClasses(parents)).subscribeOn(Schedulers.computation());
    }

    /**
     * Returns the department list that requestDepartments emits.
     */
    private static List<ListDepartment> extractDepartments(ServerResponseTeacher response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataTeacher().getListDepartments();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * As extractDepartments, for groups. Failure throws ApiException with the server's code and
     * message.
     */
    private static List<ListGroup> extractGroups(ServerResponseGroup response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataGroup().getListGroups();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    public void loadGroups() {
        getView().dismissDialog2();
        // The dialog is dismissed before the request, so this also happens when the offline error
        // is emitted.
        disposables.add(requestGroups().observeOn(AndroidSchedulers.mainThread()).subscribe(groupList -> showGroups(groupList), createErrorConsumer(false)));
    }

    public void loadSubTrees() {
        getView().dismissDialog2();
        // Sub-trees reach the view through showClasses, which calls showSubTree after closing the
        // screen.
        disposables.add(requestSubTrees().observeOn(AndroidSchedulers.mainThread()).subscribe(subTrees -> showClasses(subTrees), createErrorConsumer(false)));
    }

    public void loadDepartments() {
        getView().dismissDialog2();
        disposables.add(requestDepartments().observeOn(AndroidSchedulers.mainThread()).subscribe(departments -> showDepartments(departments), createErrorConsumer(false)));
    }
}

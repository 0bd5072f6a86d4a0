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

import d9.j_2;

import x9.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads departments, groups and class sub-trees for a DepartmentTreeCallback. All three requests
 * send the same five preference-based parameters.
 */
public class DepartmentTreePresenter extends BasePresenter<DepartmentTreeCallback> {
    public DepartmentTreePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Returns the classes list from the parents response. That list goes to showSubTree. Failure
     * throws ApiException with the server's code and message.
     */
    private static List extractClasses(ServerResponseParents response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataClass().getClasses();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private void showGroups(List groupList) throws Exception {
        getView().closeScreen();
        getView().showGroupList(groupList);
    }

    /**
     * Named for classes, but the list is passed to showSubTree.
     */
    private void showClasses(List subTrees) throws Exception {
        getView().closeScreen();
        getView().showSubTree(subTrees);
    }

    private void showDepartments(List departments) throws Exception {
        getView().closeScreen();
        getView().showDepartmentList(departments);
    }

    /**
     * The response is read as a ServerResponseTeacher and reduced to its department list.
     */
    private j_2<List<ListDepartment>> requestDepartments() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.y1(parameters).H(
                SMASApp.getInstance().getRepository()).x(serverResponseTeacher -> extractDepartments(serverResponseTeacher)).H(a_2.a());
    }

    /**
     * The response is read as a ServerResponseGroup and reduced to its group list.
     */
    private j_2<List<ListGroup>> requestGroups() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.O(parameters).H(
                SMASApp.getInstance().getRepository()).x(group -> extractGroups(group)).H(a_2.a());
    }

    private j_2<List<DataSubTree>> requestSubTrees() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.k0(parameters).H(
                SMASApp.getInstance().getRepository()).x(parents -> extractClasses(parents)).H(a_2.a());
    }

    /**
     * Returns a raw List, so the element type is not checked where requestDepartments treats it as
     * List<ListDepartment>.
     */
    private static List extractDepartments(ServerResponseTeacher response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataTeacher().getListDepartments();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Raw List as in extractDepartments. Failure throws ApiException with the server's code and
     * message.
     */
    private static List extractGroups(ServerResponseGroup response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataGroup().getListGroups();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Each load dismisses the dialog first and adds its subscription to disposables.
     */
    public void loadGroups() {
        getView().dismissDialog2();
        disposables.a(requestGroups().y(g9.a_2.a()).E(groupList -> showGroups(groupList), createErrorConsumer(false)));
    }

    public void loadSubTrees() {
        getView().dismissDialog2();
        disposables.a(requestSubTrees().y(g9.a_2.a()).E(subTrees -> showClasses(subTrees), createErrorConsumer(false)));
    }

    public void loadDepartments() {
        getView().dismissDialog2();
        disposables.a(requestDepartments().y(g9.a_2.a()).E(departments -> showDepartments(departments), createErrorConsumer(false)));
    }
}

/*
 * Fetches, for a month-list screen, either a teacher's in-charge classes or the contact classes,
 * and also the month list, and hands each result to the view. Every request first checks
 * connectivity. When offline, it emits an ApiException with code "ERROR_NETWORK_NOT_AVAILABLE";
 * otherwise it builds a parameter map from saved preferences and subscribes on the application's
 * repository scheduler. Responses are validated or reshaped in the stream, observed on the Android
 * main thread and passed to a show method that drives the view. Errors, including unsuccessful
 * responses turned into ApiException, go to error consumers from BasePresenter, and each
 * subscription is added to the inherited disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.GetMonthListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.MonthListView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContactClassPresenter extends BasePresenter<MonthListView> {
    public ContactClassPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * The flag picks the endpoint: true calls getClassInCharge and rebuilds the grade list with
     * toContactSchoolLevel, while false calls getContactClass and unwraps it with
     * extractSchoolLevel. Both branches emit a ContactSchoolLevelList, so showContactList serves
     * either.
     */
    private Observable<ContactSchoolLevelList> loadContactClasses(boolean t) {
        // When offline the API is never called; the ApiException is handed to Observable.error instead.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Values are read from preferences on each call, so a changed teacher, school, year or
        // grade is picked up by the next fetch.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        if (t) {
            return apiService.getClassInCharge(parameters).subscribeOn(
                    SMASApp.getInstance().getRepository()).map(response -> toContactSchoolLevel(response)).subscribeOn(Schedulers.computation());
        } else {
            return apiService.getContactClass(parameters).subscribeOn(
                    SMASApp.getInstance().getRepository()).map(response -> extractSchoolLevel(response)).subscribeOn(Schedulers.computation());
        }
    }

    /**
     * Unlike loadContactClasses there is no map step here: an unsuccessful response reaches
     * showMonthList as a normal item and is shown as a toast instead of going to the error
     * consumer.
     */
    private Observable<GetMonthListResponse> loadMonthList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        return apiService.getMonthList(parameters).subscribeOn(
                SMASApp.getInstance().getRepository());
    }

    /**
     * Each ClassBlockData becomes one GradleItem with the block's name, id and copied classes, and
     * each class keeps only its id and name. For example, blocks holding 3 and 2 classes yield two
     * GradleItems with 3 and 2 ClassItems, in the same order. An empty block list yields an empty
     * grade list.
     */
    private static ContactSchoolLevelList toContactSchoolLevel(ClassInChargeResponse response) throws Exception {
        if (response.isSuccess()) {
            List<ClassBlockData> lstBlockClass = response.getClassInChargeData().getLstBlockClass();
            List<GradleItem> gradleItems = new ArrayList<>();
            for (ClassBlockData lb : lstBlockClass) {
                List<ClassObject> classObjLst = lb.getLstClass();
                List<ClassItem> classLst = new ArrayList<>();
                for (ClassObject c : classObjLst) {
                    ClassItem classItem = new ClassItem();
                    classItem.setClassId(c.getClassId());
                    classItem.setClassName(c.getClassName());
                    classLst.add(classItem);
                }
                GradleItem gradleItem = new GradleItem(lb.getName(), lb.getId(), classLst);
                gradleItems.add(gradleItem);
            }
            ContactSchoolLevelList contactSchoolLevelList = new ContactSchoolLevelList();
            contactSchoolLevelList.setListGradle(gradleItems);
            return contactSchoolLevelList;
        } else {
            // Thrown inside map, this ends the stream with an error carrying the server's code and
            // message.
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private static ContactSchoolLevelList extractSchoolLevel(ContactAllSchoolResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * closeScreen runs before the success check, so the screen is closed whether months or a toast
     * follow.
     */
    private void showMonthList(GetMonthListResponse monthListResponse) throws Exception {
        getView().closeScreen();
        if (monthListResponse.isSuccess()) {
            List<MonthItem> monthItems = monthListResponse.getMonthResponseData().getMonthList();
            getView().showMonths(monthItems);
        } else {
            getView().showToast(monthListResponse.getErrorMessage());
        }
    }

    private void showContactList(ContactSchoolLevelList contactSchoolLevelList) throws Exception {
        getView().showMonthContacts(contactSchoolLevelList);
    }

    public void fetchMonthList() {
        // Called before the request is built, so it also runs when the device is offline.
        getView().dismissDialog2();
        disposables.add(loadMonthList().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> showMonthList(response), createErrorConsumerWithFlags(false, true)));
    }

    public void fetchContactList(boolean t) {
        getView().dismissDialog2();
        disposables.add(loadContactClasses(t).observeOn(AndroidSchedulers.mainThread()).subscribe(contactSchoolLevelList -> showContactList(contactSchoolLevelList), createErrorConsumer(false)));
    }
}

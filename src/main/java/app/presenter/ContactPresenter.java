/*
 * Loads either the class list used for choosing contacts or the SMS message types for a class or
 * the whole school, and hands the result to a ModeViewListView. Each public load method first
 * calls dismissDialog2 on the view. It then builds an Observable that checks connectivity and
 * sends a parameter map filled from stored preferences. The result is moved to the main thread and
 * the subscription is added to the inherited disposables. Class lists are reshaped into a
 * ContactSchoolLevelList before display, and success is checked inside the stream. SMS type
 * responses are checked only in showSmsTypes, after they reach the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.SMSTypeList;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.SMSTypeResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import app.view.ModeViewListView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContactPresenter extends BasePresenter<ModeViewListView> {
    /**
     * apiService is the inherited field that every builder here calls, so it is assigned before
     * any load method can use it.
     */
    public ContactPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * inCharge picks the source. True maps the classes in charge into grade groups; false returns the
     * all-school contact data as the server sent it. Either way, a response that does not report
     * success becomes an ApiException.
     */
    private Observable<ContactSchoolLevelList> buildClassList(boolean inCharge) {
        // Connectivity is checked when the Observable is built, not when it is subscribed. The
        // offline ApiException therefore reaches the same error consumer as a server failure.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // All five values are read from preferences each time a list is requested, so a change of
        // teacher, school, year or grade takes effect on the next load.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // For example, inCharge true calls getClassInCharge and reshapes its blocks into grade
        // groups, while false calls getContactClass and passes its data through after the success
        // check.
        if (inCharge) {
            return apiService.getClassInCharge(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> mapClassInChargeResponse(response)).subscribeOn(Schedulers.computation());
        }
        return apiService.getContactClass(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractContactData(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * classId goes out as a string class id; showSmsTypes later treats 0 as the school-wide case. No
     * success check is chained here, so showSmsTypes handles a failed response itself.
     */
    private Observable<SMSTypeResponse> buildSmsTypeObservable(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("class_id", String.valueOf(classId));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return apiService.getSmsTypes(hashMap).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * Flattens the in-charge response into the same ContactSchoolLevelList shape that the
     * all-school call returns, so showClassList can treat both sources alike. Blocks and the
     * classes inside them keep their server order. For example, a block with two classes becomes
     * one GradleItem holding two ClassItems that carry only the class id and name. An empty block
     * list gives an empty grade list rather than null. A failed response throws before any mapping
     * takes place.
     */
    private static ContactSchoolLevelList mapClassInChargeResponse(ClassInChargeResponse classInChargeResponse) throws Exception {
        if (!classInChargeResponse.isSuccess()) {
            throw new ApiException(classInChargeResponse.getErrorCode(), classInChargeResponse.getErrorMessage());
        }
        ArrayList gradeItems = new ArrayList();
        for (ClassBlockData classBlockData : classInChargeResponse.getClassInChargeData().getLstBlockClass()) {
            ArrayList classItems = new ArrayList();
            for (ClassObject classObject : classBlockData.getLstClass()) {
                ClassItem classItem = new ClassItem();
                classItem.setClassId(classObject.getClassId());
                classItem.setClassName(classObject.getClassName());
                classItems.add(classItem);
            }
            gradeItems.add(new GradleItem(classBlockData.getName(), classBlockData.getId(), classItems));
        }
        ContactSchoolLevelList contactSchoolLevelList = new ContactSchoolLevelList();
        contactSchoolLevelList.setListGradle(gradeItems);
        return contactSchoolLevelList;
    }

    /**
     * The data object is returned as the server built it; nothing is copied or reordered.
     */
    private static ContactSchoolLevelList extractContactData(ContactAllSchoolResponse contactAllSchoolResponse) throws Exception {
        if (!contactAllSchoolResponse.isSuccess()) {
            throw new ApiException(contactAllSchoolResponse.getErrorCode(), contactAllSchoolResponse.getErrorMessage());
        }
        return contactAllSchoolResponse.getData();
    }

    /**
     * closeScreen runs before the contacts are shown, for both class-list sources.
     */
    private void showClassList(ContactSchoolLevelList contactSchoolLevelList) throws Exception {
        getView().closeScreen();
        getView().showModeContacts(contactSchoolLevelList);
    }

    /**
     * Failures are handled here rather than by the error consumer: closeScreen always runs, and a
     * failed response shows the server's message as a toast. A successful response with a null SMS
     * type list ends silently, with no list shown.
     */
    private void showSmsTypes(long classId, SMSTypeResponse sMSTypeResponse) throws Exception {
        getView().closeScreen();
        if (sMSTypeResponse.isSuccess()) {
            if (sMSTypeResponse.getSmsTypeList() != null) {
                ModeViewListView view = getView();
                SMSTypeList smsTypeList = sMSTypeResponse.getSmsTypeList();
                // A class id of 0 selects the school-wide SMS types
                view.showModeViews(classId != 0 ? smsTypeList.getListSMSClass() : smsTypeList.getListSMSSchool());
                return;
            }
            return;
        }
        getView().showToast(sMSTypeResponse.getErrorMessage());
    }

    /**
     * inCharge is forwarded unchanged to buildClassList. Errors, including the offline ApiException, go
     * to createErrorConsumer(false).
     */
    public void loadClassList(boolean inCharge) {
        getView().dismissDialog2();
        disposables.add(buildClassList(inCharge).observeOn(AndroidSchedulers.mainThread()).subscribe(contactSchoolLevelList -> showClassList(contactSchoolLevelList), createErrorConsumer(false)));
    }

    /**
     * Forwards classId both to the request and to showSmsTypes, so the same number decides which
     * list is shown. Any network or offline error goes to createErrorConsumer(false).
     */
    public void loadSmsTypes(long classId) {
        getView().dismissDialog2();
        // classId is captured so that showSmsTypes can choose the class or school list.
        disposables.add(buildSmsTypeObservable(classId).observeOn(AndroidSchedulers.mainThread()).subscribe(sMSTypeResponse -> showSmsTypes(classId, sMSTypeResponse), createErrorConsumer(false)));
    }
}

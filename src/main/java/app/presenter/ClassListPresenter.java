/*
 * Loads class and school-level lists from the server for the contact view in four variants that
 * share one shape. A private fetch method checks the network, fills a parameter map from stored
 * preferences and calls the API on the repository scheduler; a public load method observes the
 * result on the main thread and passes it to a handler or to the shared error consumer. Each load
 * method calls hideContactLoading before subscribing, and each handler calls showContactLoading
 * before handing data to the view. Only fetchClassLevels reshapes the reply, turning either
 * endpoint's response into a ContactSchoolLevelList.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ContactView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads the class list and the user's
 * class-in-charge information.
 * <p>
 * Works with {@code ContactView}.
 */
public class ClassListPresenter extends BasePresenter<ContactView> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public ClassListPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private static ContactSchoolLevelList toSchoolLevelList(
            ClassInChargeResponse response) throws Exception {
        // A failed reply becomes an ApiException carrying its code and message; thrown inside map,
        // it ends the stream and reaches the error consumer.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        // Copies block by block in server order: each block becomes one GradleItem with its name,
        // id and a fresh list of ClassItem copies holding class id, name and circular id. For
        // example, two blocks holding three and one classes give two GradleItems with three and
        // one ClassItems.
        List<GradleItem> gradeList = new ArrayList<>();
        for (int i = 0; i < response.getClassInChargeData().getLstBlockClass().size(); i++) {
            List<ClassItem> classList = new ArrayList<>();
            ClassBlockData lstBlockClass = response.getClassInChargeData().getLstBlockClass().get(i);
            for (int j = 0; j < lstBlockClass.getLstClass().size(); j++) {
                ClassItem classItem = new ClassItem();
                classItem.setClassId(lstBlockClass.getLstClass().get(j).getClassId());
                classItem.setClassName(lstBlockClass.getLstClass().get(j).getClassName());
                classItem.setCircularId(lstBlockClass.getLstClass().get(j).getCircularId());
                classList.add(classItem);
            }
            gradeList.add(new GradleItem(
                    lstBlockClass.getName(),
                    lstBlockClass.getId(),
                    classList
            ));
        }
        ContactSchoolLevelList model = new ContactSchoolLevelList();
        model.setListGradle(gradeList);
        return model;
    }


    /**
     * Used by the non-class branch of fetchClassLevels; on success the server's
     * ContactSchoolLevelList is passed on as is, otherwise an ApiException with the reply's code
     * and message is thrown.
     */
    private static ContactSchoolLevelList extractAllSchools(
            ContactAllSchoolResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────


    private void onSchoolLevels(ContactSchoolLevelList response) throws Exception {
        getView().showContactLoading();
        getView().showContacts(response);
    }


    /**
     * onTeacherClasses, onGradeClasses and onSchoolClasses make the same two calls; they differ
     * only in which load method subscribes them.
     */
    private void onTeacherClasses(ClassInChargeResponse response) throws Exception {
        getView().showContactLoading();
        getView().showClassInChargeDetail(response);
    }


    private void onGradeClasses(ClassInChargeResponse response) throws Exception {
        getView().showContactLoading();
        getView().showClassInChargeDetail(response);
    }


    private void onSchoolClasses(ClassInChargeResponse response) throws Exception {
        getView().showContactLoading();
        getView().showClassInChargeDetail(response);
    }

    // endregion

    // region Actions
    // ── Data loading ─────────────────────────────────────────────


    private Observable<ClassInChargeResponse> fetchTeacherClasses() {
        // Offline, no request is made and the Observable fails at once with an ApiException coded
        // ERROR_NETWORK_NOT_AVAILABLE; the same check opens each fetch method here.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // user_name is sent only by this method; its other parameters match fetchGradeClasses.
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        return apiService.getClassInCharge(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }


    private Observable<ClassInChargeResponse> fetchGradeClasses() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // Same endpoint and parameters as fetchClassLevels(true), but the raw
        // ClassInChargeResponse is passed on without the success check or reshaping.
        return apiService.getClassInCharge(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }


    private Observable<ContactSchoolLevelList> fetchClassLevels(boolean isClass) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        // isClass picks the endpoint: true calls getClassInCharge and rebuilds its blocks through
        // toSchoolLevelList; false calls getContactClass and takes its data through
        // extractAllSchools. In RxJava the subscribeOn nearest the source, here the repository
        // scheduler, sets where the call is subscribed, and map runs on whichever thread the reply
        // is emitted on.
        if (isClass) {
            return apiService
                    .getClassInCharge(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(response -> toSchoolLevelList(response))
                    .subscribeOn(Schedulers.computation());
        } else {
            return apiService.getContactClass(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(response -> extractAllSchools(response))
                    .subscribeOn(Schedulers.computation());
        }
    }


    private Observable<ClassInChargeResponse> fetchSchoolClasses() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        // This is the one fetch without teacher_id, and it calls getSchoolClasses rather than
        // getClassInCharge.
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return apiService.getSchoolClasses(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    // endregion

    // region Operations

    public void loadClassLevels(boolean isClass) {
        getView().hideContactLoading();
        // The fetch already sets the repository scheduler, so only observeOn is added here, moving
        // the handler and error consumer onto the main thread.
        disposables.add(fetchClassLevels(isClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSchoolLevels,
                        createErrorConsumer(false)
                ));
    }


    public void loadTeacherClasses() {
        getView().hideContactLoading();
        disposables.add(fetchTeacherClasses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTeacherClasses,
                        createErrorConsumer(false)
                ));
    }


    public void loadGradeClasses() {
        getView().hideContactLoading();
        disposables.add(fetchGradeClasses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGradeClasses,
                        createErrorConsumer(false)
                ));
    }


    public void loadSchoolClasses() {
        getView().hideContactLoading();
        disposables.add(fetchSchoolClasses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSchoolClasses,
                        createErrorConsumer(false)
                ));
    }

    // endregion
}

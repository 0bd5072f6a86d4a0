/*
 * Fetches the teacher contact groups for the stored school year and passes them to the view.
 * loadContactTeacherGroup subscribes to fetchContactTeacherGroup, which calls the API on the
 * repository scheduler and validates the reply with checkContactTeacherGroup. Valid replies arrive
 * on the main thread in onContactTeacherGroup, and failures go to the shared error consumer.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ContactGroupCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ContactTeacherGroupResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the contact teacher group list.
 */
public class ContactTeacherGroupPresenter extends BasePresenter<ContactGroupCallback> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public ContactTeacherGroupPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private Observable<ContactTeacherGroupResponse> fetchContactTeacherGroup() {
        SMASApp app = SMASApp.getInstance();

        // Offline, the Observable fails at once with an ApiException coded
        // ERROR_NETWORK_NOT_AVAILABLE and no request is sent.
        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        return apiService
                .getContactTeacherGroup(schoolYearId)
                .subscribeOn(app.getRepository())
                .map(ContactTeacherGroupPresenter::checkContactTeacherGroup)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Validates the contact-teacher-group response.
     */
    private static ContactTeacherGroupResponse checkContactTeacherGroup(
            ContactTeacherGroupResponse response) throws Exception {
        // An unsuccessful reply is turned into an ApiException thrown inside map, so it reaches
        // the error consumer and never onContactTeacherGroup.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // endregion

    // region Helpers
    // ── Result handler ───────────────────────────────────────────


    private void onContactTeacherGroup(ContactTeacherGroupResponse response) throws Exception {
        // closeScreen comes before showContactGroups; the response shown here has already passed
        // the success check.
        getView().closeScreen();
        getView().showContactGroups(response);
    }

    // endregion

    // region Actions
    // ── Public API ───────────────────────────────────────────────

    /**
     * Loads the contact teacher groups.
     */
    public void loadContactTeacherGroup() {
        getView().dismissDialog2();

        disposables.add(fetchContactTeacherGroup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onContactTeacherGroup,
                        createErrorConsumer(false)
                ));
    }

    // endregion
}

package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ContactGroupCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ContactTeacherGroupResponse;

import d9.j_2;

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


    private j_2<ContactTeacherGroupResponse> fetchContactTeacherGroup() {
        SMASApp app = SMASApp.getInstance();

        if (!app.isNetworkConnected()) {
            return j_2.k(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Only the school-year id is sent with this request.
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        return apiService
                .getContactTeacherGroup(schoolYearId)
                .H(app.getRepository())
                .x(ContactTeacherGroupPresenter::checkContactTeacherGroup)
                .H(x9.a_2.a());
    }

    /**
     * Validates the contact-teacher-group response.
     */
    private static ContactTeacherGroupResponse checkContactTeacherGroup(
            ContactTeacherGroupResponse response) throws Exception {
        // An unsuccessful response becomes an ApiException carrying the server's error code and
        // message. A successful response is returned unchanged.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // endregion

    // region Helpers
    // ── Result handler ───────────────────────────────────────────


    private void onContactTeacherGroup(ContactTeacherGroupResponse response) throws Exception {
        // The response is shown as is. Success is checked only in checkContactTeacherGroup.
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

        disposables.a(fetchContactTeacherGroup()
                .y(g9.a_2.a())
                .E(
                        this::onContactTeacherGroup,
                        createErrorConsumer(false)
                ));
    }

    // endregion
}

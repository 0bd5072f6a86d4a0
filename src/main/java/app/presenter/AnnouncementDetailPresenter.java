package app.presenter;

import android.content.Context;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.AnnouncementDetailResponse;
import com.jalrolix.smas.service.AppDatabase;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AnnouncementDetailView;

import d9.b_2;
import d9.j_2;

import x9.a_2;

public class AnnouncementDetailPresenter extends BasePresenter<AnnouncementDetailView> {

    public AnnouncementDetailPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private j_2<AnnouncementDetailResponse> createDetailRequest(String notificationId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        // No response check is chained, so the view gets the whole response whatever its success
        // flag.
        return apiService.getAnnouncementDetail(userId, schoolYearId, notificationId);
    }

    private void onDetailLoaded(AnnouncementDetailResponse response) throws Exception {
        getView().closeScreen();
        getView().showAnnouncementDetail(response);
    }

    public void loadDetail(String notificationId) {
        getView().dismissDialog2();

        disposables.a(createDetailRequest(notificationId)
                .y(g9.a_2.a())
                .H(a_2.c())
                .E(this::onDetailLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Inserts the messageId and userId pair through the notification DAO.
     */
    private static void saveToDatabase(AppDatabase database, String messageId, String userId) {
        database.getNotificationDao().insert(messageId, userId);
    }

    /**
     * Builds the database on each call, from the context, the AppDatabase class and the name
     * "SMAS+".
     */
    public void cacheAnnouncement(Context context, String messageId) {
        AppDatabase database = t0.d_2.a(context, AppDatabase.class, "SMAS+").a();
        // userId is read before the lambda is built, so the row is stored against the user logged
        // in at call time, not at the time the insert runs.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");

        disposables.a(b_2.b(
                () -> saveToDatabase(database, messageId, userId))
                .h(a_2.c())
                .c(g9.a_2.a())
                .d());
    }
}

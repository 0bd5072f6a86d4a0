/*
 * Loads one announcement's detail from the server and shows it, and separately records a message
 * ID with the current user ID in a local Room database. Both flows read the user ID from
 * preferences and add their subscriptions to the inherited disposables. The database sits in a
 * static field, so all presenter instances write to the same one.
 */
package app.presenter;

import android.content.Context;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.AnnouncementDetailResponse;
import com.jalrolix.smas.service.AppDatabase;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AnnouncementDetailView;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.room.Room;

public class AnnouncementDetailPresenter extends BasePresenter<AnnouncementDetailView> {

    public AnnouncementDetailPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Connectivity and the two IDs are checked when the Observable is built, not when it is
     * subscribed, so an offline call never reaches the server and goes straight to the error
     * consumer.
     */
    private Observable<AnnouncementDetailResponse> createDetailRequest(String notificationId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        return apiService.getAnnouncementDetail(userId, schoolYearId, notificationId);
    }

    private void onDetailLoaded(AnnouncementDetailResponse response) throws Exception {
        getView().closeScreen();
        getView().showAnnouncementDetail(response);
    }

    public void loadDetail(String notificationId) {
        getView().dismissDialog2();

        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn moves onDetailLoaded and the error consumer to the main thread.
        disposables.add(createDetailRequest(notificationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDetailLoaded, createErrorConsumerWithFlags(false, true)));
    }

    private static void saveToDatabase(AppDatabase database, String messageId, String userId) {
        database.notificationDao().insert(messageId, userId);
    }

    /**
     * Static, so every instance shares it; it stays null until the first getDatabase call.
     */
    private static AppDatabase sharedDatabase;

    /**
     * synchronized makes the null check and the build one step, so two threads calling at once
     * still end up with a single database.
     */
    private static synchronized AppDatabase getDatabase(Context context) {
        if (sharedDatabase == null) {
            sharedDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "SMAS+").build();
        }
        return sharedDatabase;
    }

    /**
     * Builds the database once, from the application context, the AppDatabase class and the name
     * "SMAS+", and reuses it on later calls.
     */
    public void cacheAnnouncement(Context context, String messageId) {
        AppDatabase database = getDatabase(context);
        // Read on the caller's thread before the insert is scheduled.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");

        // The insert runs on the io scheduler; success does nothing and a failure is only printed,
        // so the view is told neither way.
        disposables.add(Completable.fromAction(
                () -> saveToDatabase(database, messageId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }
}

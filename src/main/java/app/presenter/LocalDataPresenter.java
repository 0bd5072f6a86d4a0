/*
 * Reads, adds and deletes notifications stored in a Room database for the user whose id is in
 * PREF_USER_ID, showing read results in a MultiNotificationView. Each public method builds the
 * database from the given Context, runs the DAO work on the computation scheduler and returns to
 * the main thread; errors are only printed.
 */
package app.presenter;

import android.content.Context;

import androidx.room.Room;

import com.jalrolix.smas.service.AppDatabase;

import app.util.AppUtils;

import app.api.ApiClient;

import app.view.MultiNotificationView;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalDataPresenter extends BasePresenter<MultiNotificationView> {

    public LocalDataPresenter() {

        apiService =  ApiClient.getSmasApi();
    }
    private void showItems(List result) throws Exception {
        getView().showMultiNotifications((ArrayList) result);
    }

    private static void insertEntry(AppDatabase db, String notification, String local_user_id) {
        db.notificationDao().insert(notification, local_user_id);
    }

    private static void deleteEntry(AppDatabase db, String local_user_id) {
        db.notificationDao().delete(local_user_id);
    }


    public void loadUsers(Context context) {
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "SMAS+").build();
        String local_user_id = AppUtils.getPreferenceString("PREF_USER_ID");

        // Each emission from findByUserId is passed to showItems, and the subscription is kept in
        // disposables.
        disposables.add(db.notificationDao().findByUserId(local_user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems, Throwable::printStackTrace));
    }

    public void saveUser(Context context, String notification) {
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "SMAS+").build();
        String local_user_id = AppUtils.getPreferenceString("PREF_USER_ID");


        // Completable.fromAction defers the insert until subscription, so it runs on the
        // computation thread rather than the caller's.
        disposables.add(Completable.fromAction(() -> LocalDataPresenter.insertEntry(db, notification, local_user_id))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }

    public void clearUser(Context context) {
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "SMAS+").build();
        String local_user_id = AppUtils.getPreferenceString("PREF_USER_ID");

        // The user id is read when clearUser is called, not when the delete later runs.
        disposables.add(Completable.fromAction(() -> LocalDataPresenter.deleteEntry(db, local_user_id))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }



}

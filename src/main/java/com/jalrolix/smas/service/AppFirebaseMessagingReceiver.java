/*
 * Handles an incoming push broadcast and turns its extras into a MultiNotificationItem. The item
 * is stored in Room on an IO thread, and once saved, refreshCurrentScreen reloads whichever
 * matching screen is in front. A persisted new-notification counter is raised, and a system
 * notification is posted whose tap target depends on the item's type. When the item has an image,
 * Glide fetches it and a separate thread posts the notification after the bitmap arrives.
 */
package com.jalrolix.smas.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.MultiNotificationItem;
import com.jalrolix.smas.ui.activity.AnnouncementDetailActivity;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.MultiNotificationActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveDetailActivity;
import com.jalrolix.smas.ui.fragment.HomeFragment;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import androidx.core.app.NotificationCompat;

import androidx.room.Room;

import app.util.AppUtils;

public class AppFirebaseMessagingReceiver extends BroadcastReceiver {

    /**
     * Collects the save subscriptions and is created on the first onReceive.
     */
    private CompositeDisposable disposables;

    @Override
    public void onReceive(Context context, Intent data) {
        // For an ordered broadcast, this stops receivers with lower priority from also getting the
        // message.
        abortBroadcast();
        if (disposables == null) disposables = new CompositeDisposable();
        RemoteMessage messagePayload = new RemoteMessage(data.getExtras());
        // The counter is stored as a long and narrowed to an int here. It is raised and written
        // back after the save has been scheduled.
        int numOfNewNotification = (int) AppUtils.getPreferenceLong("PREF_NEW_NOTIFICATION", 0);
        Map<String, String> notiData = messagePayload.getData();
        MultiNotificationItem item = new MultiNotificationItem();
        // For a data-only message, getNotification is null, so the title, body and image stay
        // unset and the posted notification has no title or text.
        if (messagePayload.getNotification() != null) {
            item.setTitle(messagePayload.getNotification().getTitle());
            item.setBody(messagePayload.getNotification().getBody());
            item.setImage(String.valueOf(messagePayload.getNotification().getImageUrl()));
        }
        item.setFullTitle(notiData.get("title"));
        // Integer.parseInt throws NumberFormatException if the data map has no numeric "type"
        // entry, and the whole receive then fails before anything is saved.
        item.setType(Integer.parseInt(notiData.get("type")));
        item.setId(notiData.get("id"));
        item.setDate(Calendar.getInstance().getTimeInMillis());
        item.setRead(false);
        // generate notification id để lưu vào local DB.
        item.setNotificationId(item.getType() == 3 ? String.valueOf(Calendar.getInstance().getTimeInMillis()) : String.valueOf(item.getType()).concat(item.getId()));
        // lưu thông tin notify này ở DB
        item.setUserId(AppUtils.getPrefString("PREF_USER_ID"));
        // The key set above works like this: type 3 uses the current time in milliseconds, so each
        // mail push gets its own row. Other types join the type with the id, so type 1 with id
        // "57" gives "157" and a repeat push for the same item maps to the same key. A new
        // database object is built on every broadcast.
        AppDatabase mDb = Room.databaseBuilder(SMASApp.getInstance(), AppDatabase.class, "SMAS+").build();
        // The insert runs on Schedulers.io. Only after it completes does refreshCurrentScreen run
        // on the main thread, so the reload sees the new row. Errors are only printed.
        disposables.add(io.reactivex.Completable.fromAction(() -> saveNotification(mDb, item))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppFirebaseMessagingReceiver::refreshCurrentScreen, Throwable::printStackTrace));
        // The counter and the notification do not wait for the insert. For example, a stored count
        // of 4 becomes 5 and is shown as the notification number.
        numOfNewNotification++;
        AppUtils.savePreferenceLong("PREF_NEW_NOTIFICATION", numOfNewNotification);
        showNotification(item, numOfNewNotification, messagePayload.getPriority());
    }

    private static void saveNotification(AppDatabase mDb, MultiNotificationItem item) {
        mDb.notificationDao().insert(item);
    }

    /**
     * Only a front MultiNotificationActivity, or a MainActivity whose top fragment is
     * HomeFragment, is refreshed. Any other screen is left alone.
     */
    private static void refreshCurrentScreen() throws Exception {
        if (SMASApp.getCurrentActivity() instanceof MultiNotificationActivity) {
            ((MultiNotificationActivity) SMASApp.getCurrentActivity()).loadNotifications();
        } else if (SMASApp.getCurrentActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) SMASApp.getCurrentActivity();
            if (activity.getTopFragment() instanceof HomeFragment) {
                ((HomeFragment) activity.getTopFragment()).loadUnreadCount();
            }
        }
    }

    /**
     * Types other than 1, 2 and 3 open MainActivity with an empty bundle. Type 2 parses the id
     * with Long.parseLong, which throws if the id is not numeric. Type 3 opens the mail list with
     * no extras.
     */
    private void showNotification(MultiNotificationItem item, int numOfNewNotification, int notificationId) {
        Intent intent = new Intent(SMASApp.getInstance(), MainActivity.class);
        Bundle bundle = new Bundle();
        switch (item.getType()) {
            case 1:
                intent = new Intent(SMASApp.getInstance(), AnnouncementDetailActivity.class);
                bundle.putString("ARG_NOTIFICATION_ID", item.getNotificationId());
                bundle.putString("ARG_ANNOUCEMENT_ID", item.getId());
                break;
            case 3:
                intent = new Intent(SMASApp.getInstance(), MailMessageListActivity.class);
                break;
            case 2:
                intent = new Intent(SMASApp.getInstance(), SchoolLeaveDetailActivity.class);
                bundle.putString("ARG_NOTIFICATION_ID", item.getNotificationId());
                // Đánh dấu để method trong activity biết là activity này khởi tạo từ notification.
                bundle.putBoolean(SchoolLeaveDetailActivity.EXTRA_FROM_NOTIFICATION, true);
                bundle.putLong(SchoolLeaveDetailActivity.EXTRA_LEAVE_FORM_ID, Long.parseLong(item.getId()));
                break;
        }
        intent.putExtras(bundle);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every push, FLAG_UPDATE_CURRENT replaces the extras with the
        // latest ones, and FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(SMASApp.getInstance(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) SMASApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The app name doubles as the channel id. On Android O and later the channel is created on
        // every push, and creating a channel that already exists does not reset it.
        String channelId = SMASApp.getInstance().getString(R.string.app_name);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Creating an Android Notification Channel with ID and Name.
            NotificationChannel androidChannel = new NotificationChannel(channelId, "SMAS+", NotificationManager.IMPORTANCE_HIGH);
            //Sending Created Notification Channel To The System.
            notificationManager.createNotificationChannel(androidChannel);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setNumber shows the running counter and setAutoCancel removes the notification when it
        // is tapped. The payload priority, passed in as notificationId, becomes the builder
        // priority.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SMASApp.getInstance(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item.getTitle())
                .setContentText(item.getBody())
                .setAutoCancel(true)
                .setBadgeIconType(2)
                .setNumber(numOfNewNotification)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent)
                .setPriority(notificationId);
        // add image if needed
        if (!TextUtils.isEmpty(item.getImage())) {
            // submit() starts an asynchronous load. Its FutureTarget.get blocks, so the wait
            // happens on the new thread rather than on the receiver's thread.
            com.bumptech.glide.request.FutureTarget<Bitmap> target = Glide.with(SMASApp.getInstance())
                    .asBitmap()
                    .load(item.getImage())
                    .submit();
            // add image to notification
            new Thread(() -> showImageNotification(target, mBuilder, notificationManager)).start();
        } else {
            // Both paths post with id 0, so each push replaces the previous notification instead
            // of stacking.
            notificationManager.notify(0, mBuilder.build());
            AppUtils.updateBadge(SMASApp.getInstance(), 0);
        }
    }

    private static void showImageNotification(com.bumptech.glide.request.FutureTarget<Bitmap> target, NotificationCompat.Builder mBuilder, NotificationManager notificationManager) {
        // The bitmap stays null when the load fails or is interrupted. In that case
        // setLargeIcon(null) lets the notification post without a large icon.
        Bitmap bitmap = null;
        try {
            bitmap = target.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mBuilder.setLargeIcon(bitmap);
        // The Glide request is released only after the bitmap has been handed to the builder.
        Glide.with(SMASApp.getInstance()).clear(target);
        notificationManager.notify(0, mBuilder.build());
        AppUtils.updateBadge(SMASApp.getInstance(), 0);
    }

}

/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived wraps the
 * message's data map in a JSONObject and passes it to sendPushNotification only when both Cache
 * checks pass. sendPushNotification picks the screen to open from the "type" field, wraps it in a
 * PendingIntent and posts it on channel my_channel_01 under a fresh id from the shared counter.
 * Any exception in either method is printed and the message is dropped.
 */
package com.miterex.mahata_driver.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miterex.mahata_driver.Activity.ChatActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.NotificationsActivity;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Cache;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {

    // Each notification takes the next id, counted on from the time the process started.
    private static final AtomicInteger notificationIds = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /**
     * Only hands the refreshed registration token to the superclass; nothing in this class keeps
     * or sends it.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // getData() is a String-to-String map, so numbers arrive as strings; getInt below
            // parses them, e.g. "4" becomes 4.
            JSONObject json = new JSONObject(remoteMessage.getData());
            Log.d("Sami","Message: "+json.toString());
            // The second check runs only after the first returns true; if either fails, no
            // notification is shown.
            if (new Cache(this).IfLogged()) {
                if(new Cache(this).IfUserActive())
                    sendPushNotification(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPushNotification(JSONObject json) {
        try {
            // A missing "body" or "type", or a non-numeric "type", throws here and the catch below
            // drops the message.
            String message = json.getString("body");
            int type = json.getInt("type");
            Intent intent;
            // Type 4 opens ChatActivity with "order_id", and a missing order_id also aborts. Types
            // 712 and 1 both open MainActivity with frag "orders". Any other type opens
            // NotificationsActivity.
            if (type == 4) {
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("order_id", json.getInt("order_id"));
            } else if (type == 712) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("frag", "orders");
            } else if (type == 1) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("frag", "orders");
            } else {
                intent = new Intent(this, NotificationsActivity.class);
            }
            // setFlags replaces earlier flags, so it must come before the addFlags calls.
            // CLEAR_TASK works only together with NEW_TASK, and the pair makes the target the root
            // of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification's own id is its request code, so each notification keeps its own
            // PendingIntent and extras.
            int id = notificationIds.incrementAndGet();
            // FLAG_UPDATE_CURRENT puts this intent's extras into any existing PendingIntent that
            // has the same request code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setColor(getResources().getColor(R.color.colorPrimary));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O, and recreating an existing channel keeps the
            // user's settings, so this runs for every message. The builder's "my_channel_01" must
            // match this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(new NotificationChannel("my_channel_01", "El Mahata", NotificationManager.IMPORTANCE_DEFAULT));

            // Every id is new, so no notification replaces one already shown.
            notificationManager.notify(id, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

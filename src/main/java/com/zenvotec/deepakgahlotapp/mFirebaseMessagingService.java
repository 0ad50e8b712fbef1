/*
 * Handles incoming push messages that have a notification part. It raises the matching unread
 * counter through Ui, broadcasts a refresh action, and shows a system notification whose tap opens
 * the activity named by the message's click action. It then sets a launcher badge.
 */
package com.zenvotec.deepakgahlotapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class mFirebaseMessagingService extends FirebaseMessagingService {
    String TAG="FCMS:";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A data-only message has no notification part (getNotification() is null): nothing to
        // count or show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
        Ui ui = new Ui(getApplicationContext());
        // The notification title selects the counter, so only the titles "Notification" and
        // "Important Message" change a count.
        ui.UpdateUnreaded(getApplicationContext(),remoteMessage.getNotification().getTitle());
        String action=remoteMessage.getNotification().getClickAction();
        Log.d(TAG, "Action: " + action);
        // Sent before the notification is shown, so a receiver registered for this action can
        // refresh its counts.
        Intent new_intent = new Intent();
        new_intent.setAction("ACTION_STRING_ACTIVITY");
        sendBroadcast(new_intent);
        Intent clickIntent = new Intent(action);
        clickIntent.putExtra("mymsg", "Alhamdolilah");
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                clickIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500, 500, 500, 500})
                .setLights(Color.BLUE, 1, 1)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
        try {
            // The badge is always set to 1, not to the unread count. When the library cannot set a
            // badge on the launcher, it raises an exception that is only logged.
            Badges.setBadge(this, 1);
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge", badgesNotSupportedException.getMessage());
        }
    }
}

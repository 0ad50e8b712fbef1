package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends WithBackend {

    @Test
    public void pushIsCountedAnnouncedAndNotified() {
        signIn("Arabic");
        push("Notification");
        assertArrayEquals(new String[]{"1", "0"}, new Ui(app).CountUnreaded(app));
        assertEquals("ACTION_STRING_ACTIVITY", shadowOf(app).getBroadcastIntents().get(0).getAction());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Notification", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bus 3 is late", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void onlyKnownTitlesCount() {
        signIn("Arabic");
        push("Important Message");
        push("Important Message");
        push("Holiday");
        // A data-only push has no notification part to count.
        Robolectric.buildService(mFirebaseMessagingService.class, new Intent().putExtra("from", "school")).create().startCommand(0, 1);
        assertArrayEquals(new String[]{"0", "2"}, new Ui(app).CountUnreaded(app));
    }

    @Test
    public void missingCounterRowsStayMissing() {
        new DatabaseHelper(app).Signup("1001", "7", "token", "Arabic", "1", "Al Noor School", "", "", "", "", "");
        push("Notification");
        assertEquals(0, new DatabaseHelper(app).getUnreaded("Notifications").getCount());
        assertArrayEquals(new String[]{"0", "0"}, new Ui(app).CountUnreaded(app));
    }
}

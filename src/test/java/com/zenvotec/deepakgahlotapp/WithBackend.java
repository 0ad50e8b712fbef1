package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.SchoolBackend;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on a free port for each test and points the "MyPref" settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    protected SchoolBackend backend;
    /** The backend's address, ending in "/". */
    protected String base;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = SchoolBackend.start(0);
        app = RuntimeEnvironment.getApplication();
        base = "http://127.0.0.1:" + backend.port() + "/";
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("schools_url", base + "schools/getSchool.php")
                .putString("admin_url", base + "school/Admin/")
                .putString("home_url", base + "client/home.php")
                .commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Points one "MyPref" setting elsewhere, as the tests' cases need. */
    protected void setting(String key, String value) {
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Runs the main looper, where replies and loaded images arrive, until the condition holds. The
     * looper clock moves on as real time does, so delayed messages (Picasso batches its results) arrive.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Stores student 1001 of the backend's data as Login does after a good login. */
    protected void signIn(String lang) {
        DatabaseHelper db = new DatabaseHelper(app);
        db.Signup("1001", "7", "token", lang, "1", "Al Noor School", "+971 4 555 0101", "office@alnoor.school.test",
                "12 Palm Street", "alnoor.school.test", "25.2048:55.2708");
        db.InitUnreaded("Notifications", "0");
        db.InitUnreaded("Messages", "0");
    }

    /** Hands a push with that title to the app's messaging service, as the push service does. */
    protected static void push(String title) {
        Intent intent = new Intent().putExtra("from", "school").putExtra("title", title).putExtra("body", "Bus 3 is late");
        Robolectric.buildService(mFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The row a list shows at that position. */
    protected static View row(final AbsListView list, int position) throws Exception {
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

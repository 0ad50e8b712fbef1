package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.statics.Complain;
import com.zenvotec.deepakgahlotapp.statics.Suggestion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends WithBackend {

    private static String label(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTilesAndMenuInTheStoredLanguage() {
        signIn("English");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Contact School", label(home, R.id.homeContact));
        NavigationView menu = (NavigationView) home.findViewById(R.id.nav_view);
        assertEquals("Activities", menu.getMenu().findItem(R.id.nav_activities).getTitle().toString());
    }

    @Test
    public void keepsArabicUnlessEnglishIsStored() {
        signIn("Arabic");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("اتصل بالمدرسة", label(home, R.id.homeContact));
    }

    @Test
    public void tilesAndMenuOpenTheirScreens() {
        signIn("Arabic");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.homeActivity, R.id.homeEvents, R.id.homeVideos, R.id.homeGallery, R.id.homeNotifications, R.id.homeAttendance, R.id.homeContact};
        Class<?>[] screens = {Activities.class, Events.class, Videos.class, Gallery.class, Notifications.class, Attendance.class, Messages.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), opened(home));
        }
        NavigationView menu = (NavigationView) home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_activities, R.id.nav_complain, R.id.nav_suggestion};
        Class<?>[] targets = {Activities.class, Complain.class, Suggestion.class};
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(targets[i].getName(), opened(home));
        }
    }

    @Test
    public void countsRefreshOnPushAndNoticesTileMarksThemRead() throws Exception {
        signIn("Arabic");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        push("Notification");
        push("Important Message");
        waitUntil(() -> label(home, R.id.messageCount).equals("1"));
        assertEquals("1", label(home, R.id.noticeCount));
        home.findViewById(R.id.homeNotifications).performClick();
        controller.pause().resume();
        assertEquals("0", label(home, R.id.noticeCount));
        assertEquals("1", label(home, R.id.messageCount));
    }

    @Test
    public void logoutForgetsTheStudent() {
        signIn("Arabic");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(Login.class.getName(), opened(home));
        assertTrue(home.isFinishing());
        assertEquals(0, new DatabaseHelper(app).getStudent().getCount());
    }
}

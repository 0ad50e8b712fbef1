package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.adapters.AutocompleteAdapter;
import com.zenvotec.deepakgahlotapp.adapters.Schools;
import com.zenvotec.deepakgahlotapp.statics.Complain;
import com.zenvotec.deepakgahlotapp.statics.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends WithBackend {

    private static AbsListView list(Class<? extends android.app.Activity> screen, int id) {
        return (AbsListView) Robolectric.buildActivity(screen).setup().get().findViewById(id);
    }

    @Test
    public void activitiesListShowsEachActivity() throws Exception {
        AbsListView list = list(Activities.class, R.id.activities_list);
        View second = row(list, 1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Science Fair", text(second, R.id.itemTitle));
        assertEquals("2026-12-04", text(second, R.id.itemDate));
    }

    @Test
    public void eventsListShowsEachEvent() throws Exception {
        View first = row(list(Events.class, R.id.events_list), 0);
        assertEquals("National Day", text(first, R.id.itemTitle));
        assertEquals("Songs and a parade in the morning assembly.", text(first, R.id.itemDescription));
    }

    @Test
    public void noticesListShowsTimeThenDate() throws Exception {
        View first = row(list(Notifications.class, R.id.notice_list), 0);
        assertEquals("Winter Break", text(first, R.id.notificationTitle));
        assertEquals("08:30 2026-12-10", text(first, R.id.notificationDate));
    }

    @Test
    public void videoPlayButtonPlaysThatVideo() throws Exception {
        AbsListView list = list(Videos.class, R.id.videos_list);
        View second = row(list, 1);
        assertEquals("Sports Day Highlights", text(second, R.id.videoTitle));
        second.findViewById(R.id.videoPlay).performClick();
        Intent play = shadowOf((Videos) list.getContext()).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, play).setup().get();
        WebView web = (WebView) player.findViewById(R.id.videoWeb);
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void galleryLoadsImagesAndQueuesDownloads() throws Exception {
        AbsListView list = list(Gallery.class, R.id.gallery_list);
        View first = row(list, 0);
        ImageView image = (ImageView) first.findViewById(R.id.galleryImg);
        waitUntil(() -> image.getDrawable() != null);
        ImageView download = (ImageView) first.findViewById(R.id.galleryDownload);
        download.performClick();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        String url = base + "school/Admin/assets/gallery/g1.png";
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(R.drawable.downloaded, shadowOf(download.getDrawable()).getCreatedFromResId());
        assertFalse(download.isEnabled());
        // The row, recycled for the next image, can download that one.
        ImageView next = (ImageView) list.getAdapter().getView(1, first, list).findViewById(R.id.galleryDownload);
        assertTrue(next.isEnabled());
        assertEquals(R.drawable.download, shadowOf(next.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void attendanceColoursTheStudentsDaysByStatus() throws Exception {
        signIn("Arabic");
        AbsListView grid = list(Attendance.class, R.id.attendance_list);
        row(grid, 0);
        assertEquals(10, grid.getAdapter().getCount());
        int[][] dayColours = {{7, Color.WHITE, Color.BLACK}, {1, Color.GREEN, Color.WHITE}, {4, Color.RED, Color.WHITE}};
        for (int[] expected : dayColours) {
            TextView day = (TextView) row(grid, expected[0] - 1).findViewById(R.id.calDate);
            assertEquals(String.valueOf(expected[0]), day.getText().toString());
            assertEquals(expected[1], ((ColorDrawable) day.getBackground()).getColor());
            assertEquals(expected[2], day.getCurrentTextColor());
        }
        // On a device whose digits are Arabic, the month still goes out as the server writes it.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            AbsListView arabic = list(Attendance.class, R.id.attendance_list);
            waitUntil(() -> arabic.getAdapter() != null);
            assertEquals(10, arabic.getAdapter().getCount());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void complainAndSuggestionPostTheirType() throws Exception {
        Robolectric.buildActivity(Complain.class).setup().get().findViewById(R.id.etSendComplain).performClick();
        waitUntil(() -> "Your Complain has been sent".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(Suggestion.class).setup().get().findViewById(R.id.btnSend).performClick();
        waitUntil(() -> "Your suggestion has been sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Complain", "Suggestion"), backend.mailed());
    }

    @Test
    public void helperSampleToastsTheHomeReply() throws Exception {
        Robolectric.buildActivity(com.kosalgeek.asynctask.MainActivity.class).setup();
        waitUntil(() -> "School server is up".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void autocompleteRowsShowSchoolNames() {
        ArrayList<Schools> schools = new ArrayList<>(Arrays.asList(new Schools("Al Noor School"), new Schools("Sunrise Academy")));
        AutocompleteAdapter adapter = new AutocompleteAdapter(app, 0, schools);
        assertEquals("Sunrise Academy", text(adapter.getView(1, null, null), R.id.schoolName));
    }
}

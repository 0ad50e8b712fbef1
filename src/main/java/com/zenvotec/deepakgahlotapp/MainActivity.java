package com.zenvotec.deepakgahlotapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.statics.Complain;
import com.zenvotec.deepakgahlotapp.statics.Suggestion;

/**
 * Home screen: one tile per screen, unread counts for notices and messages, and the drawer menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    TextView noticeCount, messageCount;
    /**
     * mFirebaseMessagingService sends "ACTION_STRING_ACTIVITY" after each push has been counted.
     */
    BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShowUnreaded();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        noticeCount = (TextView) findViewById(R.id.noticeCount);
        messageCount = (TextView) findViewById(R.id.messageCount);
        int[] tiles = {R.id.homeActivity, R.id.homeEvents, R.id.homeVideos, R.id.homeGallery, R.id.homeNotifications, R.id.homeAttendance, R.id.homeContact};
        for (int tile : tiles) {
            findViewById(tile).setOnClickListener(this);
        }
        Ui ui = new Ui(getApplicationContext());
        ui.LanguageSetler(this);
        ui.MenuLangSetler(navigationView, this);
        registerReceiver(unreadReceiver, new IntentFilter("ACTION_STRING_ACTIVITY"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowUnreaded();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unreadReceiver);
        super.onDestroy();
    }

    void ShowUnreaded() {
        String[] unreaded = new Ui(getApplicationContext()).CountUnreaded(this);
        noticeCount.setText(unreaded[0]);
        messageCount.setText(unreaded[1]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        Class<?> screen;
        switch (view.getId()) {
            case R.id.homeActivity: screen = Activities.class; break;
            case R.id.homeEvents: screen = Events.class; break;
            case R.id.homeVideos: screen = Videos.class; break;
            case R.id.homeGallery: screen = Gallery.class; break;
            case R.id.homeNotifications:
                new DatabaseHelper(this).LetsReaded("Notifications");
                screen = Notifications.class;
                break;
            case R.id.homeAttendance: screen = Attendance.class; break;
            default: screen = Messages.class;
        }
        startActivity(new Intent(this, screen));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_activities:
                startActivity(new Intent(this, Activities.class));
                break;
            case R.id.nav_complain:
                startActivity(new Intent(this, Complain.class));
                break;
            case R.id.nav_suggestion:
                startActivity(new Intent(this, Suggestion.class));
                break;
            case R.id.nav_logout:
                new DatabaseHelper(this).logout();
                startActivity(new Intent(this, Login.class));
                finish();
                break;
        }
        return true;
    }
}

/*
 * Fetches notices from the server and lists them. onCreate sets up the action bar and calls
 * GetNotifications, which posts an empty form to the notifications endpoint. When the reply
 * arrives, its "scores" array goes straight to NoticeAdapters, and the adapter is attached to the
 * list with this activity as the item click listener.
 */
package com.zenvotec.deepakgahlotapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvotec.deepakgahlotapp.adapters.NoticeAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "Delta";

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_notifications);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // Unlike Messages, this title is fixed and does not follow the stored language.
    actionBar.setTitle("Notice");

    GetNotifications();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    void GetNotifications()
    {
        Ui urls = new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/notifications";

        // The request carries no fields.
        HashMap<String, String> postData = new HashMap<>();
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                try {
                    // The notices are read from a "scores" key. If that key is missing or the
                    // reply is not JSON, the exception is logged and the list gets no adapter.
                    JSONArray jsonscoresarray = new JSONObject(output).getJSONArray("scores");
                    NoticeAdapters jSONAdapter = new NoticeAdapters(Notifications.this, jsonscoresarray);
                    ListView noticeList = (ListView) findViewById(R.id.notice_list);
                    noticeList.setOnItemClickListener(Notifications.this);
                    noticeList.setAdapter(jSONAdapter);
                } catch (JSONException e) { e.printStackTrace(); }
            }
        });
        readTask.execute(url);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

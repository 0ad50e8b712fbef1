/*
 * Fetches the video list from the server and shows it. onCreate sets up the action bar and calls
 * GetVideos, which posts an empty form to the videos endpoint. When the reply arrives, its
 * "scores" array is wrapped in VideosAdapters and attached to the list, with this activity as the
 * click listener.
 */
package com.zenvotec.deepakgahlotapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvotec.deepakgahlotapp.adapters.VideosAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Videos extends AppCompatActivity implements AdapterView.OnItemClickListener {

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_videos);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // The title is fixed in English, whatever language is stored.
    actionBar.setTitle("Videos");
    GetVideos();
}
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    void GetVideos()
    {
        Ui urls = new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/videos";

        HashMap<String, String> postData = new HashMap<>();
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                try {
                    // As in Notifications, the items come under a "scores" key. A JSON error is
                    // logged and leaves the list without an adapter.
                    JSONArray jsonscoresarray = new JSONObject(output).getJSONArray("scores");
                    VideosAdapters jSONAdapter = new VideosAdapters(Videos.this, jsonscoresarray);
                    ListView videosList = (ListView) findViewById(R.id.videos_list);
                    videosList.setOnItemClickListener(Videos.this);
                    videosList.setAdapter(jSONAdapter);
                } catch (JSONException e) { e.printStackTrace(); }
            }
        });
        // The base URL is read from preferences on each call, so a changed admin_url takes effect
        // on the next fetch.
        readTask.execute(url);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

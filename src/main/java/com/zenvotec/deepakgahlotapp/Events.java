/*
 * Shows a list of events fetched from the server. onCreate configures the action bar and then
 * calls GetEvents. GetEvents posts an empty form to the Ui base script URL plus "Mobile/events".
 * The reply's JSON "scores" array is wrapped in an EventsAdapters instance and bound to the
 * events_list ListView. On a parse error, the list stays without an adapter.
 */
package com.zenvotec.deepakgahlotapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvotec.deepakgahlotapp.adapters.EventsAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Events extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Events");
        // The request is sent only after the layout is set, because the callback needs
        // events_list.
        GetEvents();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply returns to the previous screen, the same as pressing back.
        onBackPressed();
        return true;
    }

    void GetEvents(){
        Ui urls=new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/events";
        // The form is empty, so the reply does not depend on who is logged in.
        HashMap<String,String> postData = new HashMap<String, String>();
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                JSONArray jsonscoresarray= null;
                try {
                    // A reply that is not JSON, or has no "scores" key, throws JSONException and
                    // is caught below.
                    jsonscoresarray = new JSONObject(output).getJSONArray("scores");

                    EventsAdapters jSONAdapter=new EventsAdapters(Events.this,jsonscoresarray);
                    ListView eventsList=(ListView)findViewById(R.id.events_list);
                    eventsList.setOnItemClickListener(Events.this);
                    eventsList.setAdapter(jSONAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The call returns immediately, and the list appears only when the reply arrives.
        readTask.execute(url);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

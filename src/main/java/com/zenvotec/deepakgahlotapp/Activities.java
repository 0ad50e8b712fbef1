/*
 * Shows a list of activities fetched from the server. onCreate sets up the action bar with an up
 * arrow and then calls GetActivities. GetActivities posts an empty form to the Ui base script URL
 * plus "Mobile/activities". The reply is parsed as a JSON object, and its "scores" array feeds an
 * ActivitiesAdapter bound to the activities_list ListView. If parsing fails, the list is never
 * given an adapter.
 */
package com.zenvotec.deepakgahlotapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvotec.deepakgahlotapp.adapters.ActivitiesAdapter;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activities extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Activities");
        // The fetch starts only after setContentView, because the reply callback looks up
        // activities_list in this layout.
        GetActivities();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key and returns to the previous screen. Returning true
        // marks the event as handled.
        onBackPressed();
        return true;
    }
    void GetActivities(){
        Ui urls=new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/activities";
        HashMap<String,String> postData = new HashMap<String, String>();
        // No form fields are sent, so the server returns the same list for every caller.
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);

                JSONArray jsonscoresarray= null;
                try {
                    // The array is read under the key "scores", as on the other list screens. A
                    // reply that is not JSON, or that lacks that key, throws JSONException.
                    jsonscoresarray = new JSONObject(output).getJSONArray("scores");

                    ActivitiesAdapter jSONAdapter=new ActivitiesAdapter(Activities.this,jsonscoresarray);
                    ListView activitiesList=(ListView)findViewById(R.id.activities_list);
                    activitiesList.setOnItemClickListener(Activities.this);
                    activitiesList.setAdapter(jSONAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // execute returns at once, so onCreate finishes before any data arrives.
        readTask.execute(url);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

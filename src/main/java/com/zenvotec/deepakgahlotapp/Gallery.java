/*
 * Shows a gallery fetched from the server in a grid. onCreate sets up the action bar and calls
 * GetGallery. GetGallery posts an empty form to the Ui base script URL plus "Mobile/gallery". The
 * "scores" array of the JSON reply is handed to GalleryAdapters and bound to the gallery_list
 * GridView. Any JSON error leaves the grid without an adapter.
 */
package com.zenvotec.deepakgahlotapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenvotec.deepakgahlotapp.adapters.GalleryAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Gallery");
        // The fetch runs after setContentView, because the callback finds gallery_list in this
        // layout.
        GetGallery();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow returns to the previous screen, the same as the back key.
        onBackPressed();
        return true;
    }
    void GetGallery(){
        Ui urls=new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/gallery";
        // Nothing is posted, so every user gets the same gallery.
        HashMap<String,String> postData = new HashMap<String, String>();
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                JSONArray jsonscoresarray= null;
                try {
                    // A non-JSON reply, or one without "scores", throws JSONException and is
                    // caught below.
                    jsonscoresarray = new JSONObject(output).getJSONArray("scores");

                    GalleryAdapters jSONAdapter=new GalleryAdapters(Gallery.this,jsonscoresarray);
                    GridView galleryList=(GridView)findViewById(R.id.gallery_list);
                    galleryList.setOnItemClickListener(Gallery.this);
                    galleryList.setAdapter(jSONAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // execute is asynchronous, so the grid fills only after the reply.
        readTask.execute(url);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

}

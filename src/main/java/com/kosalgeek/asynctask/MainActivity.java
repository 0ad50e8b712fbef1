/*
 * Activity that, on creation, starts a PostResponseAsyncTask against a URL kept in private shared
 * preferences and shows the returned text as a short toast.
 */
package com.kosalgeek.asynctask;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements AsyncResponse{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Passing this registers the activity itself as the AsyncResponse whose processFinish
        // takes the output.
        PostResponseAsyncTask task = new PostResponseAsyncTask(this);


        // Reads key home_url from the private file MyPref, falling back to the fixed default when
        // no value is stored.
        task.execute(getSharedPreferences("MyPref",MODE_PRIVATE).getString("home_url","http://10.0.3.2/client/home.php"));
    }

    @Override
    public void processFinish(String output){
        Toast.makeText(MainActivity.this, output, Toast.LENGTH_SHORT).show();
    }

}

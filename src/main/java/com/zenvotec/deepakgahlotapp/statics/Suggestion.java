/*
 * Screen for sending a suggestion: the send button posts a form with type=Suggestion to an
 * endpoint built from Ui's script base via PostResponseAsyncTask. Any response is logged and
 * confirmed with a toast, and the action bar's up arrow behaves like back.
 */
package com.zenvotec.deepakgahlotapp.statics;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenvotec.deepakgahlotapp.R;
import com.zenvotec.deepakgahlotapp.Ui;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class Suggestion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        // Relies on the theme providing an action bar; getSupportActionBar would return null
        // otherwise.
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("Suggestion");
        actionBar.setDisplayHomeAsUpEnabled(true);

        Button btn=(Button)findViewById(R.id.btnSend);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MailMe();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing up through onBackPressed gives it the same effect as back, and true reports the
        // event as consumed.
        onBackPressed();
        return true;
    }
    /**
     * A fresh task is created per tap, so every tap sends its own request.
     */
    void MailMe(){
        Ui urls=new Ui(getApplicationContext());
        // Plain concatenation means the ScriptURL value must end with a separator before
        // Mobile/MailMe.
        String url= urls.ScriptURL()+"Mobile/MailMe";
        HashMap<String, String > postData = new HashMap<>();
        // Only the type field differs from the Complain screen's request to this endpoint.
        postData.put("type","Suggestion");

        PostResponseAsyncTask readTask=new PostResponseAsyncTask(this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                Log.d("SARR:",s);
                // Confirmation appears whenever any string comes back, since the response body is
                // only logged.
                Toast.makeText(getApplicationContext(),"Your suggestion has been sent",Toast.LENGTH_SHORT).show();
            }
        });

        readTask.execute(url);
    }

}

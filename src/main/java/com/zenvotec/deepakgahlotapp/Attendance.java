/*
 * Shows the logged-in student's attendance for the current month in a grid. GetAttendance reads
 * student_id from the first row of the local students table through DatabaseHelper. It posts that
 * id and the current month to the Ui base script URL plus "Mobile/getAttendace". The "scores"
 * array of the JSON reply is bound through AttendanceAdapters to the attendance_list GridView. A
 * student row must already exist, which Login's Signup provides, before this screen opens.
 */
package com.zenvotec.deepakgahlotapp;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenvotec.deepakgahlotapp.adapters.AttendanceAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendance extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * RequiresApi is only a lint annotation for API 26 and later. It does not stop the method from
     * running on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("حافلة إنذار");
        actionBar.setDisplayHomeAsUpEnabled(true);
    GetAttendance();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public void GetAttendance(){
        DatabaseHelper db=new DatabaseHelper(this);
        Cursor cursor=db.getStudent();
        // Only the first row is read. If the table is empty, moveToFirst returns false and the
        // following getString throws.
        cursor.moveToFirst();
        String student_id=cursor.getString(cursor.getColumnIndex("student_id"));
        // The cursor and helper are closed before the request starts, so the database is not held
        // open while waiting for the network.
        cursor.close();
        db.close();
        Ui urls=new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/getAttendace";
        HashMap<String,String> postData = new HashMap<String, String>();
        // The month comes from the device clock at the time of the call, so opening the screen on
        // the 1st shows the new month.
        Date c = Calendar.getInstance().getTime();

        // The month is sent as "MM-yyyy", e.g. March 2024 becomes "03-2024", in the device's
        // default time zone, with Latin digits whatever the locale.
        SimpleDateFormat df = new SimpleDateFormat("MM-yyyy", Locale.US);
        String formattedDate = df.format(c);
        Log.d("monthof",formattedDate);
        // The request body holds exactly two fields, student_id and monthof.
        postData.put("student_id",student_id);
        postData.put("monthof",formattedDate);
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                JSONArray jsonscoresarray= null;
                try {
                    // A reply that is not JSON, or that has no "scores" array, lands in the catch,
                    // and the grid keeps no adapter.
                    jsonscoresarray = new JSONObject(output).getJSONArray("scores");
                    AttendanceAdapters jSONAdapter=new AttendanceAdapters(Attendance.this,jsonscoresarray);
                    GridView attendanceList=(GridView)findViewById(R.id.attendance_list);
                    // Taps on grid cells are routed to this activity's onItemClick.
                    attendanceList.setOnItemClickListener(Attendance.this);
                    attendanceList.setAdapter(jSONAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        readTask.execute(url);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

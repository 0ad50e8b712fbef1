/*
 * Shows the student's message thread from a local database and keeps it in step with the server.
 * On create, the cached rows are shown first through readMessages. GetMessages then posts the
 * newest stored message id, and ManageMessages stores whatever the reply holds before the list is
 * rebuilt. sendMessage posts the typed text; once the server replies with an id, time and date, it
 * stores the text locally as a student message and refreshes the list. Each network step reads the
 * student id from the first student row, so that row must exist before this screen opens.
 */
package com.zenvotec.deepakgahlotapp;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvotec.deepakgahlotapp.adapters.MessageAdapters;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Messages extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Shared by the list refresh and both network callbacks. GetMessages and sendMessage each
     * replace it with a fresh helper, so a callback uses whichever helper is current when it runs.
     */
    DatabaseHelper db;
    ListView messageList;
    EditText etMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_messages);

        db = new DatabaseHelper(this);
        messageList= (ListView) findViewById(R.id.message_list);
        etMessage= (EditText) findViewById(R.id.messageText);
        ActionBar actionBar = getSupportActionBar();
        // The non-English title is the default and is replaced only when the stored language is
        // exactly "English".
        actionBar.setTitle("الرسالة");
        Ui ui = new Ui(getApplicationContext());
        if(ui.GetLang(this).equals("English"))
        {
            actionBar.setTitle("Messages");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Cached messages are drawn before the network request, so the list has content while the
        // request runs.
        readMessages();
        GetMessages();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Expects a JSON object with a "messages" array whose items each carry all seven string
     * fields. A missing field throws inside the loop: rows already inserted stay, later items are
     * skipped and the list is not refreshed.
     */
    public void ManageMessages(String response){
        try {
            JSONArray messagesJsonArray = new JSONObject(response).getJSONArray("messages");
            String student_id,message_id, message_text, message_time, message_date, message_by, message_media;
            for(int i = 0; i < messagesJsonArray.length(); i++) {
                student_id     = messagesJsonArray.getJSONObject(i).getString("student_id");
                message_id          = messagesJsonArray.getJSONObject(i).getString("message_id");
                message_text        = messagesJsonArray.getJSONObject(i).getString("message_text");
                message_time        = messagesJsonArray.getJSONObject(i).getString("message_time");
                message_date        = messagesJsonArray.getJSONObject(i).getString("message_date");
                message_by          = messagesJsonArray.getJSONObject(i).getString("message_by");
                message_media       = messagesJsonArray.getJSONObject(i).getString("message_media");
                db.InsertMessage(message_id,message_text,message_media,message_time,message_date,student_id,message_by);
            }
            readMessages();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds a new adapter over a fresh cursor on each call rather than updating the old one.
     */
    public void readMessages()
    {
        Cursor cursor = db.getMessages();
        MessageAdapters messageAdapter = new MessageAdapters(this,cursor);
        // The old adapter's cursor is closed only after the new adapter is attached, so the list
        // never reads from a closed cursor.
        MessageAdapters oldAdapter = (MessageAdapters) messageList.getAdapter();
        messageList.setAdapter(messageAdapter);
        if (oldAdapter != null) {
            oldAdapter.getCursor().close();
        }

        // Posted so the selection runs after the list has taken the new adapter. With 12 rows, row
        // 11 is selected and the newest message scrolls into view.
        messageList.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                 messageList.setSelection(messageList.getCount()-1);
            }
        });
    }
    void GetMessages()
    {
        // Stays "0" when no message is stored yet, so the request still carries a message id.
        String last_message_id="0";
        db.close();
        db = new DatabaseHelper(this);
        Cursor cursor = db.getStudent();
        Cursor mesg =db.getMessageLastId();
        if(mesg.getCount()!=0) {
            mesg.moveToFirst();
            last_message_id=mesg.getString(mesg.getColumnIndex("message_id"));
        }
        mesg.close();
        // Moves to the first row without checking the count, so a student row must already exist.
        cursor.moveToFirst();
        String student_id=cursor.getString(cursor.getColumnIndex("student_id"));
        cursor.close();
        Ui urls = new Ui(getApplicationContext());
        String url=urls.ScriptURL()+"Mobile/messages";

        HashMap<String, String> postData = new HashMap<>();
        postData.put("student_id", student_id);
        postData.put("message_id", last_message_id);
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                ManageMessages(output);
                // Runs after the reply is stored. "Messages" is the same type key that Ui uses for
                // the unread message count.
                db.LetsReaded("Messages");
            }
        });
        readTask.execute(url);
    }
    public void sendMessage(final View view)
    {
        db.close();
        db = new DatabaseHelper(this);
        Cursor cursor = db.getStudent();
        cursor.moveToFirst();
        final String student_id=cursor.getString(cursor.getColumnIndex("student_id"));
        cursor.close();
        Ui urls = new Ui(getApplicationContext());

        // Empty input sends nothing, but text made only of spaces is not empty and is sent.
        if(!etMessage.getText().toString().equals("")) {
            String url = urls.ScriptURL() + "Mobile/insertmessages";
            HashMap<String, String> postData = new HashMap<>();
            postData.put("student_id", student_id);
            // Captured as final so the callback stores exactly the text that was posted, even if
            // the field changes meanwhile.
            final String message_text = etMessage.getText().toString();
            postData.put("message_text", message_text);
            PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {

                @Override
                public void processFinish(String output) {
                    Log.d("SARR:", output);
                    // The reply is expected as "id,time,date"; with fewer than three parts nothing is
                    // stored and the text stays in the field.
                    String[] msgsort = output.split(",");
                    if (msgsort.length < 3) {
                        return;
                    }
                    // The text stored is the one that was posted. "0" in the last argument marks
                    // the message as sent by the student.
                    db.InsertMessage(msgsort[0], message_text, "", msgsort[1], msgsort[2], student_id, "0");
                    readMessages();
                    // The keyboard is hidden and the field cleared only when a view was passed in.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        etMessage.setText("");
                    }
                }
            });
            readTask.execute(url);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
    /**
     * Hides the soft keyboard for any activity, using the window token of the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * Sign-in screen. onCreate loads school names from the Ui schools URL into an autocomplete box and
 * wires two language radio buttons that set lang and call Ui.LoginLanguageSetler. The login button
 * runs validate, which checks that the fields are filled and that the school matches a loaded name
 * exactly, then fetches the Firebase token and calls LoginNow. LoginNow posts the id, password and
 * token, splits the comma-separated reply, stores the student through DatabaseHelper.Signup, seeds
 * two unread counters and opens MainActivity.
 */
package com.zenvotec.deepakgahlotapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Login extends AppCompatActivity {
    AutoCompleteTextView schoolsearch;
    /**
     * If neither radio button is tapped, "Arabic" is stored with the student at signup.
     */
    String lang="Arabic";
    MultiAutoCompleteTextView text1;
    /**
     * Stays null until the GetSchools reply is split into it. validate depends on this.
     */
    String[] schools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSharedPreferences("MyPref",MODE_PRIVATE);
        Button btn=(Button)findViewById(R.id.btnLogin);
        schoolsearch=(AutoCompleteTextView)findViewById(R.id.schoolSearch);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
        // Declared final so the click listeners below can use it.
        final Ui ui=new Ui(getApplicationContext());
        final RadioButton langArabic=(RadioButton)findViewById(R.id.langArabic);
        final RadioButton langEnglish=(RadioButton)findViewById(R.id.langEnglish);
        langArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener unchecks the other button by hand, so only one language shows as
                // chosen.
                langEnglish.setChecked(false);
                lang="Arabic";
                ui.LoginLanguageSetler("Arabic",Login.this);
                Log.d("Lang:","Arabic");
            }
        });
        langEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langArabic.setChecked(false );
                lang="English";
                ui.LoginLanguageSetler("English",Login.this);
                Log.d("Lang:","English");
            }
        });
        GetSchools();
    }
    /**
     * Writes seven strings under "MyPref". commit writes them synchronously. Key names such as
     * "schoo_address" must be read back spelled exactly this way.
     */
    void SetURL(String student_url,String admin_url,String schoo_address,String school_lat,String school_long,String school_email,String school_contact){
        SharedPreferences pref=getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("student_url",student_url);
        editor.putString("admin_url",admin_url);
        editor.putString("schoo_address",schoo_address);
        editor.putString("school_lat",school_lat);
        editor.putString("school_long",school_long);
        editor.putString("school_email",school_email);
        editor.putString("school_contact",school_contact);
        editor.commit();
    }
    void validate(){
        // The app is initialized before getInstance. getToken can return null if no token has been
        // issued yet, which is handled below.
        FirebaseApp.initializeApp(Login.this);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
         EditText login_id=(EditText)findViewById(R.id.login_id);
        EditText login_password=(EditText)findViewById(R.id.login_password);
        // v acts as a flag: 1 means a required field is empty.
        int v=0;
        // The checks use equals("") without trimming, so an entry of only spaces counts as filled.
        if(login_id.getText().toString().equals("")){
            v=1;
        }
        if(login_password.getText().toString().equals("")){
            v=1;
        }
        if(schoolsearch.getText().toString().equals("")) {
            v = 1;
            // An empty school name also fails the list match below unless the list holds an empty
            // entry, so the invalid-name toast follows as well.
            Toast.makeText(getApplicationContext(),"Please enter school name!",Toast.LENGTH_SHORT).show();
        }
        // Before GetSchools has returned, schools is still null and no school matches. The
        // school text must match one server entry exactly.
        if(schools!=null && Arrays.asList(schools).contains(schoolsearch.getText().toString())){
            if(v!=1){

                // Without a token, the literal "none" is sent and later stored as the token.
                if(refreshedToken==null){
                    LoginNow(login_id.getText().toString(),login_password.getText().toString(),"none");
                }else {
                    LoginNow(login_id.getText().toString(),login_password.getText().toString(),refreshedToken);
                }
            }else {
                Toast.makeText(getApplicationContext(),"Enter Login ID/Password",Toast.LENGTH_SHORT).show();
            }

        } else
            {
            Toast.makeText(getApplicationContext(),"Invalid school name!",Toast.LENGTH_SHORT).show();
        }
    }


    public void GetSchools(){
        Ui urls=new Ui(getApplicationContext());
        // Schools come from SchoolsURL, not from the ScriptURL base used for login.
        String url=urls.SchoolsURL();
        HashMap<String,String> postData = new HashMap<String, String>();
        new ArrayList<>();
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                Log.d("SARR:",output);
                // split drops trailing empty strings, so "A,B," gives ["A","B"]. Spaces are kept,
                // so "A, B" yields " B", which must be typed with the space to pass validate.
                schools = output.split(",");
                ArrayAdapter adapter = new ArrayAdapter<String>
                        (Login.this,android.R.layout.simple_list_item_1,schools);

                //Adding the adapter to the list

                schoolsearch.setAdapter(adapter);
                //Providing the threshold for suggestion to come
                schoolsearch.setThreshold(1);

            }
        });
        readTask.execute(url);
    }
    void LoginNow(String login_id,String login_password,final String token){
        final Ui urls=new Ui(getApplicationContext());
        // Credentials are posted to the ScriptURL base plus "Mobile/Login".
        String url=urls.ScriptURL()+"Mobile/Login";
        HashMap<String,String> postData = new HashMap<String, String>();
        postData.put("login_id",login_id);
        postData.put("login_password",login_password);
        // The same token value is also passed to Signup, so the server and the local row agree.
        postData.put("token", token);
        PostResponseAsyncTask readTask = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                Log.d("LOGIN SARR 1:",output );


                // Fields 0 to 10, empty ones kept; fields 2 and 3 are not stored.
                String students[]=output.split(",",-1);
                // The server sends "0" for failed credentials; any other reply of at least 11
                // comma-separated fields is taken as the student record, and a shorter one is
                // refused the same way.
                if(output.equals("0") || students.length<11){
                    Toast.makeText(getApplicationContext(),"Invalid Login ID/Password",Toast.LENGTH_SHORT).show();

                }else {



                    DatabaseHelper db=new DatabaseHelper(getApplicationContext());
                    final RadioButton  langArabic=(RadioButton)findViewById(R.id.langArabic);
                    final RadioButton langEnglish=(RadioButton)findViewById(R.id.langEnglish);
                    // These listeners replace the ones set in onCreate. They behave the same but
                    // call LoginLanguageSetler through urls.
                    langArabic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            langEnglish.setChecked(false);
                            lang="Arabic";
                            urls.LoginLanguageSetler("Arabic",Login.this);
                            Log.d("Lang:","Arabic");
                        }
                    });
                    langEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            langArabic.setChecked(false );
                            lang="English";
                            urls.LoginLanguageSetler("English",Login.this);
                            Log.d("Lang:","English");
                        }
                    });
                    String school_name = null;
                    try {
                        // On Android the default charset is UTF-8, so encoding and decoding as
                        // UTF-8 returns the same text.
                        school_name = new String (students[5].getBytes(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.d("SCHOOL",school_name);
                    // Fields are stored in this order: 0 student_id, 1 class_id, 4 school_id, 5
                    // school_name, 6 contact, 7 email, 8 address, 9 url, 10 location. token and
                    // lang come from this screen.
                    db.Signup(students[0],students[1],token,lang,students[4],school_name,students[6],students[7],students[8],students[9],students[10]);
                    // Counters "Notifications" and "Messages" start at "0". Neither Signup nor
                    // InitUnreaded clears old rows, so a second login adds another student row and
                    // another counter pair.
                    db.InitUnreaded("Notifications","0");
                    db.InitUnreaded("Messages","0");
                    Intent i=new Intent(Login.this,MainActivity.class);
                    // finish is not called, so the login screen stays on the back stack under
                    // MainActivity.
                    startActivity(i);
                }

            }
        });
        readTask.execute(url);
    }
}

/*
 * Collects helpers shared by the screens: server and media URLs, language-specific labels and
 * unread counters. URLs start from a base read from the "MyPref" shared preferences, with a
 * built-in default when the key is absent; each media folder is that base plus "assets/" and a
 * folder name. The language helpers read the "lang" column of the first student row and relabel
 * views of the activity passed in, so that context must be an Activity showing the matching
 * layout. The unread helpers read and update per-type counts kept through DatabaseHelper.
 */
package com.zenvotec.deepakgahlotapp;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Ui {
    /**
     * Used only for the preference reads. The database and view helpers take their own context
     * argument, which shadows this field.
     */
    Context context;
    public String ScriptURL(){
        return get_base_url_script();
    }
    /**
     * With no admin_url stored, this is the default script base followed by "assets/activities/".
     */
    public String ActivityImage(){
        return get_base_url_media()+"activities/";
    }
    public String EventsImage(){
        return get_base_url_media()+"events/";
    }
    public String GalleryImage(){
        return get_base_url_media()+"gallery/";
    }
    public String MessageImage(){
        return get_base_url_media()+"messages/";
    }
    public Ui (Context context)
    {
        this.context=context;
    }
    public String SchoolsURL(){
        String base_url_schools = "https://schools.example/schools/getSchool.php";
        // A stored "schools_url" wins, and the constant is used only when that key is absent.
        return context.getSharedPreferences("MyPref",Context.MODE_PRIVATE).getString("schools_url",base_url_schools);
    }
    public String get_base_url_script(){
        String base_url_script = "https://backend.example/school/Admin/";
        // Read on every call, so changing "admin_url" moves all script and media URLs at once.
        return context.getSharedPreferences("MyPref",Context.MODE_PRIVATE).getString("admin_url",base_url_script);
    }
    public String get_base_url_media(){
        return get_base_url_script()+"assets/";
    }
    /**
     * Only the English case changes anything; for any other language the layout keeps its own
     * text. Each view is looked up by id in the activity, so the activity must show all seven home
     * views.
     */
    public void LanguageSetler(Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cursor = db.getStudent();
        cursor.moveToFirst();
        if(cursor.getString(cursor.getColumnIndex("lang")).equals("English")) {

            TextView activity = (TextView) ((Activity)context).findViewById(R.id.homeActivity);
            activity.setText("Activities");
            activity.setTextSize(14);
            TextView events = (TextView) ((Activity)context).findViewById(R.id.homeEvents);
            events.setText("Events");
            events.setTextSize(14);
            TextView videos = (TextView) ((Activity)context).findViewById(R.id.homeVideos);
            videos.setText("Videos");
            videos.setTextSize(14);
            TextView gallery = (TextView) ((Activity)context).findViewById(R.id.homeGallery);
            gallery.setText("Gallery");
            gallery.setTextSize(14);
            TextView notifications = (TextView) ((Activity)context).findViewById(R.id.homeNotifications);
            notifications.setText("Notice");
            notifications.setTextSize(14);
            TextView attendance = (TextView) ((Activity)context).findViewById(R.id.homeAttendance);
            attendance.setText("Attendance");
            attendance.setTextSize(14);
            TextView contact = (TextView) ((Activity)context).findViewById(R.id.homeContact);
            contact.setText("Contact School");
            contact.setTextSize(14);
        }
        cursor.close();
    }
    /**
     * Returns the "lang" value of the first student row. The cursor is moved to the first row
     * without a check, so a student row must exist.
     */
    public String GetLang(Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cursor = db.getStudent();
        cursor.moveToFirst();
        String lang=cursor.getString(cursor.getColumnIndex("lang"));
        cursor.close();
        return lang;
    }
    public void MenuLangSetler(NavigationView navigationView,Context context )
    {
        Menu menu = navigationView.getMenu();

        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cursor = db.getStudent();
        cursor.moveToFirst();
        // In English only the activities entry is retitled, and the other menu items keep their
        // layout titles.
        if(cursor.getString(cursor.getColumnIndex("lang")).equals("English")) {
            menu.findItem(R.id.nav_activities).setTitle("Activities");

        }
        cursor.close();
    }
    public void LoginLanguageSetler(String lang,Context context)
    {
        TextView lbl_login_id = (TextView) ((Activity)context).findViewById(R.id.lbl_login_id);
        EditText login_id = (EditText) ((Activity)context).findViewById(R.id.login_id);
        TextView lbl_login_password = (TextView) ((Activity)context).findViewById(R.id.lbl_login_password);
        EditText login_password = (EditText) ((Activity)context).findViewById(R.id.login_password);
        Button btnlogin = (Button) ((Activity)context).findViewById(R.id.btnLogin);
        AutoCompleteTextView schoolsearch = (AutoCompleteTextView) ((Activity) context).findViewById(R.id.schoolSearch);
        // Any value other than exactly "English" gets the non-English labels.
        if(lang.equals("English")) {
            lbl_login_id.setText("Login ID");
            login_id.setHint("Enter Login ID");
            lbl_login_password.setText("Login Passaword");
            login_password.setHint("Enter Login Passaword");
            schoolsearch.setHint("Enter you school Name");
            btnlogin.setText("Login");

        }else
        {
            lbl_login_id.setText("تسجيل");
            login_id.setHint("تسجيل الدخول");
            lbl_login_password.setText("كلمة السر");
            login_password.setHint("كلمة سر الدخول");
            btnlogin.setText("دخول");
            schoolsearch.setHint("اكتب اسم المدرسة");
        }
    }
    /**
     * Returns two strings, notifications first and then messages, and a type with no row counts as
     * 0. With 3 unread notifications and no message row, the result is {"3", "0"}.
     */
    public String[] CountUnreaded(Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cNotification = db.getUnreaded("Notifications");
        Cursor cMessage = db.getUnreaded("Messages");
        int numNotifications=0,numMessages=0;
        if (cNotification.getCount() != 0) {
            cNotification.moveToFirst();
            numNotifications=Integer.parseInt(cNotification.getString(cNotification.getColumnIndex("no_of")));
        }
        if (cMessage.getCount() != 0) {
            cMessage.moveToFirst();
            numMessages=Integer.parseInt(cMessage.getString(cMessage.getColumnIndex("no_of")));
        }
        cNotification.close();
        cMessage.close();
        // Joining the two counts with a comma and splitting again always gives a two-element
        // array, because whole-number counts contain no comma.
        String ret=String.valueOf(numNotifications)+","+String.valueOf(numMessages);
        return ret.split(",");
    }
    /**
     * Adds one to the unread count chosen by an exact title match on "Notification" or "Important
     * Message". A title matching neither, or a type with no row yet, changes nothing. The stored
     * last_readed_id is written back unchanged; for example, no_of "4" becomes "5".
     */
    public void UpdateUnreaded(Context context,String type_of)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cNotification = db.getUnreaded("Notifications");
        Cursor cMessage = db.getUnreaded("Messages");
        int numNotifications=0,numMessages=0;
        String notificationid="0",messageid="0";

        if(type_of.equals("Notification")) {
            if (cNotification.getCount() != 0) {
                cNotification.moveToFirst();
                notificationid = cNotification.getString(cNotification.getColumnIndex("last_readed_id"));
                numNotifications = Integer.parseInt(cNotification.getString(cNotification.getColumnIndex("no_of"))) + 1;
                db.UpdateUnreaded(String.valueOf(numNotifications),"Notifications",notificationid);
            }
        }
        if(type_of.equals("Important Message")) {
            if (cMessage.getCount() != 0) {
                cMessage.moveToFirst();
                messageid = cMessage.getString(cMessage.getColumnIndex("last_readed_id"));
                numMessages = Integer.parseInt(cMessage.getString(cMessage.getColumnIndex("no_of"))) + 1;
                db.UpdateUnreaded(String.valueOf(numMessages),"Messages",messageid);
            }
        }
        cNotification.close();
        cMessage.close();
    }
}

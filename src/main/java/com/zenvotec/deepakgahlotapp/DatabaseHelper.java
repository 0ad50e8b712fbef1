/*
 * Local SQLite store "fanarschool", version 1, with four tables: students, messages, unreaded and
 * urls. Login writes the signed-in student with Signup and seeds two unread counters with
 * InitUnreaded; screens such as Attendance read the student back through getStudent. The insert
 * and update helpers close the database when done, except UpdateUnreaded, LetsReaded and logout.
 * Query methods return an open Cursor that the caller must close. logout empties all four tables
 * but keeps their schemas.
 */
package com.zenvotec.deepakgahlotapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "fanarschool", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, including ids and the token, so comparisons and sorting on them
        // are textual.
        String students = "CREATE TABLE IF NOT EXISTS students (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,student_id TEXT, class_id TEXT,mToken TEXT,lang TEXT,school_id TEXT,school_name TEXT,school_contact TEXT,school_email TEXT,school_address TEXT,school_url TEXT,school_lat_lang TEXT)";
        String messages = "CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,student_id TEXT, message_id TEXT,message_text TEXT,media TEXT,message_time TEXT,message_date TEXT,message_by TEXT)";
        // Each counter row is keyed by type_of, such as "Notifications" or "Messages". No unique
        // constraint exists, so repeated inserts of one type give several rows, and later updates
        // change all of them.
        String unreaded = "CREATE TABLE IF NOT EXISTS unreaded (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,type_of TEXT, no_of TEXT,last_readed_id TEXT)";
        String urls = "CREATE TABLE IF NOT EXISTS urls (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,student_url TEXT, admin_url TEXT)";
        db.execSQL(students);
        db.execSQL(messages);
        db.execSQL(unreaded);
        db.execSQL(urls);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping all four tables discards every stored student, message, counter and URL when
        // the version changes.
        String students = "DROP TABLE IF EXISTS students";
        String messages = "DROP TABLE IF EXISTS messages";
        String unreaded = "DROP TABLE IF EXISTS unreaded";
        String urls = "DROP TABLE IF EXISTS urls";
        db.execSQL(students);
        db.execSQL(messages);
        db.execSQL(unreaded);
        db.execSQL(urls);
    }

    /**
     * Adds a new row and never replaces one. Readers that take the first row see the earliest
     * student unless logout ran first.
     */
    public void Signup(String student_id,String class_id,String token,String lang,String school_id,String school_name,String school_contact,String school_email,String school_address,String school_url,String school_lat_lang) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("student_id", student_id);
        values.put("class_id", class_id);
        values.put("mToken", token);
        values.put("lang", lang);
        values.put("school_id", school_id);
        values.put("school_name", school_name);
        values.put("school_contact", school_contact);
        values.put("school_email", school_email);
        values.put("school_address", school_address);
        values.put("school_url", school_url);
        values.put("school_lat_lang", school_lat_lang);
        db.insert("students", null, values);
        db.close();
    }
    /**
     * The parameter order differs from the column order. Here student_id is the sixth argument and
     * message_text comes from the parameter message.
     */
    public  void InsertMessage(String message_id,String message,String media,String message_time,String message_date,String student_id,String message_by){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("message_id",message_id);
        values.put("student_id",student_id);
        values.put("message_text",message);
        values.put("media",media);
        values.put("message_date",message_date);
        values.put("message_time",message_time);
        values.put("message_by",message_by);
        db.insert("messages",null,values);
        db.close();
    }
    public void InsertURLS(String s_url,String a_url){
        // logout runs first and empties every table, including students and messages. Saving URLs
        // therefore also ends any session, and urls is left with a single row.
        logout();
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("student_url",s_url);
        values.put("admin_url",a_url);
        db.insert("urls",null,values);
        db.close();
    }
    public Cursor getMessages(){
        return this.getReadableDatabase()
                .rawQuery("SELECT * FROM messages",null);
    }
    /**
     * Because message_id is TEXT, the descending order is lexical. For ids 9 and 10, "9" sorts
     * first, since "9" is greater than "1".
     */
    public Cursor getMessageLastId(){
        return this.getReadableDatabase()
                .rawQuery("SELECT * FROM messages ORDER BY message_id DESC",null);
    }
    public  void UpdateToken(String token){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mToken", token);
        // With a null where clause, the new token is written to every row of students.
        db.update("students",values,null,null);
        db.close();
    }
    public Cursor getStudent(){

        return this.getReadableDatabase()
                .rawQuery("SELECT * FROM students", null);
    }
    public Cursor getUnreaded(String type_of) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db
                .rawQuery("SELECT * FROM unreaded WHERE type_of=?", new String[]{String.valueOf(type_of)});
    }
    /**
     * Counts and ids are stored as strings. Every row whose type_of matches is updated, and the
     * database is left open.
     */
    public void UpdateUnreaded(String no_of, String type_of, String last_readed_id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE unreaded SET no_of=?,last_readed_id=? WHERE type_of=?",
                new Object[]{String.valueOf(no_of), String.valueOf(last_readed_id), String.valueOf(type_of)});
    }
    public void LetsReaded(String type_of){
        SQLiteDatabase db = this.getWritableDatabase();
        // Marks a counter type as read by setting both its count and its last-read id to '0'.
        db.execSQL("UPDATE unreaded SET no_of='0',last_readed_id='0' WHERE type_of=?", new Object[]{String.valueOf(type_of)});
    }
    public  void InitUnreaded(String type_of,String last_readed_id){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("type_of",type_of);
        // A counter always starts at "0", whatever last_readed_id is passed.
        values.put("no_of","0");
        values.put("last_readed_id",last_readed_id);
        db.insert("unreaded",null,values);
        db.close();
    }
    public void logout(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Rows are deleted but the tables remain, so inserts work right away without onCreate.
        db.execSQL("DELETE FROM students");
        db.execSQL("DELETE FROM messages");
        db.execSQL("DELETE FROM unreaded");
        db.execSQL("DELETE FROM urls");
    }
}

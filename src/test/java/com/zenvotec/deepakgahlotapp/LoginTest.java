package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WithBackend {

    private Login open() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        AutoCompleteTextView schools = (AutoCompleteTextView) login.findViewById(R.id.schoolSearch);
        waitUntil(() -> schools.getAdapter() != null);
        return login;
    }

    private void submit(Login login, String school, String id, String password) {
        ((EditText) login.findViewById(R.id.schoolSearch)).setText(school);
        ((EditText) login.findViewById(R.id.login_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void loadsTheSchoolNames() throws Exception {
        AutoCompleteTextView schools = (AutoCompleteTextView) open().findViewById(R.id.schoolSearch);
        assertEquals(3, schools.getAdapter().getCount());
        assertEquals("Green Valley School", schools.getAdapter().getItem(1));
    }

    @Test
    public void languageButtonsRelabelTheScreen() throws Exception {
        Login login = open();
        Button button = (Button) login.findViewById(R.id.btnLogin);
        assertEquals("دخول", button.getText().toString());
        login.findViewById(R.id.langEnglish).performClick();
        assertEquals("Login", button.getText().toString());
        login.findViewById(R.id.langArabic).performClick();
        assertEquals("دخول", button.getText().toString());
        assertEquals("كلمة السر", ((android.widget.TextView) login.findViewById(R.id.lbl_login_password)).getText().toString());
    }

    @Test
    public void checksFieldsSchoolAndCredentials() throws Exception {
        Login login = open();
        submit(login, "Al Noor School", "S1001", "");
        assertEquals("Enter Login ID/Password", ShadowToast.getTextOfLatestToast());
        submit(login, "No Such School", "S1001", "alpha1");
        assertEquals("Invalid school name!", ShadowToast.getTextOfLatestToast());
        submit(login, "Al Noor School", "S1001", "wrong");
        waitUntil(() -> "Invalid Login ID/Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, new DatabaseHelper(app).getStudent().getCount());
    }

    @Test
    public void storesTheStudentAndOpensHome() throws Exception {
        Login login = open();
        login.findViewById(R.id.langEnglish).performClick();
        submit(login, "Al Noor School", "S1001", "alpha1");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Cursor student = new DatabaseHelper(app).getStudent();
        student.moveToFirst();
        assertEquals("1001", student.getString(student.getColumnIndex("student_id")));
        assertEquals("Al Noor School", student.getString(student.getColumnIndex("school_name")));
        assertEquals("English", student.getString(student.getColumnIndex("lang")));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), student.getString(student.getColumnIndex("mToken")));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.token("S1001"));
        assertEquals(1, new DatabaseHelper(app).getUnreaded("Messages").getCount());
    }

    @Test
    public void loginWaitsForTheSchoolsAndReadsTheWholeReply() throws Exception {
        // Tapped while the school list has not arrived (here it never does).
        setting("schools_url", base + "none");
        Login early = Robolectric.buildActivity(Login.class).setup().get();
        submit(early, "Al Noor School", "S1001", "alpha1");
        assertEquals("Invalid school name!", ShadowToast.getTextOfLatestToast());
        // A reply that is no student record (here the home page's text) is refused.
        setting("schools_url", base + "schools/getSchool.php");
        setting("admin_url", base + "client/home.php?");
        Login login = open();
        submit(login, "Al Noor School", "S1001", "alpha1");
        waitUntil(() -> "Invalid Login ID/Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A school without a location ends the record with an empty field.
        setting("admin_url", base + "school/Admin/");
        submit(login, "Sunrise Academy", "S3003", "gamma3");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Cursor student = new DatabaseHelper(app).getStudent();
        student.moveToFirst();
        assertEquals("Sunrise Academy", student.getString(student.getColumnIndex("school_name")));
    }
}

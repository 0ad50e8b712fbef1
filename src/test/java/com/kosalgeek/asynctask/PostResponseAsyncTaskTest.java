package com.kosalgeek.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.zenvotec.deepakgahlotapp.WithBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class PostResponseAsyncTaskTest extends WithBackend {

    private List<String> post(String call, HashMap<String, String> form) throws Exception {
        List<String> replies = new ArrayList<>();
        PostResponseAsyncTask task = new PostResponseAsyncTask(app, form, replies::add);
        task.execute(base + "school/Admin/Mobile/" + call);
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return replies;
    }

    @Test
    public void postsFieldsFormEncodedInUtf8() throws Exception {
        HashMap<String, String> message = new HashMap<>();
        message.put("student_id", "2002");
        message.put("message_text", "شكرا & a=b+c");
        post("insertmessages", message);
        HashMap<String, String> after = new HashMap<>();
        after.put("student_id", "2002");
        after.put("message_id", "4");
        assertTrue(post("messages", after).get(0).contains("\"message_text\":\"شكرا & a=b+c\""));
    }

    @Test
    public void failedRequestCallsNoCallback() throws Exception {
        assertEquals(0, post("NoSuchCall", new HashMap<String, String>()).size());
        backend.stop();
        assertEquals(0, post("activities", new HashMap<String, String>()).size());
    }
}

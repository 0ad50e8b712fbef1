package com.kosalgeek.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a map of fields, form-encoded in UTF-8, to the URL given to execute(), and hands the reply
 * body to the AsyncResponse on the main thread. A failed request is logged and calls no callback.
 */
public class PostResponseAsyncTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "PostResponseAsyncTask";
    private final HashMap<String, String> postData;
    private final AsyncResponse delegate;

    /**
     * The context must itself be the AsyncResponse; nothing is posted.
     */
    public PostResponseAsyncTask(Context context) {
        this(context, new HashMap<String, String>(), (AsyncResponse) context);
    }

    public PostResponseAsyncTask(Context context, HashMap<String, String> postData, AsyncResponse delegate) {
        this.postData = postData;
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> field : postData.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "POST " + urls[0] + " failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String output) {
        if (output != null) {
            delegate.processFinish(output);
        }
    }
}

/*
 * Lists notices from a JSONArray, each row showing a title, a description and a time-plus-date
 * line. getCount and getItem index the array, and a null array counts as empty. getView inflates
 * notification_items when no recycled view is given and looks up its three text views. It fills
 * them from the entry's notification_title, notification_description, notification_time and
 * notification_date values.
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapters extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    public DownloadManager downloadManager;
    public static class ViewHolder {
        public TextView notificationTitle;
        public TextView notificationDescription;
        public TextView notificationDate;
    }
    public NoticeAdapters(Activity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }
    @Override public int getCount() { return null == jsonArray ? 0 : jsonArray.length(); }
    /**
     * optJSONObject gives null for out-of-range positions or non-object elements, and getView then
     * returns the row unfilled.
     */
    @Override public Object getItem(int position) { return null == jsonArray ? null : jsonArray.optJSONObject(position); }
    @Override public long getItemId(int position) {
        JSONObject jsonObject = (JSONObject) getItem(position);
        // optLong yields 0 when "id" is missing or not numeric.
        return jsonObject.optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.notification_items, null);
        }
        TextView notificationTitle= (TextView) convertView.findViewById(R.id.notificationTitle);
        TextView notificationDescription = (TextView) convertView.findViewById(R.id.notificationDescription);
        TextView notificationDate = (TextView) convertView.findViewById(R.id.notificationDate);

        holder = new ViewHolder();
        holder.notificationTitle = notificationTitle;
        holder.notificationDescription = notificationDescription;
        holder.notificationDate = notificationDate;
        // The holder is rebuilt on each call and is not read back anywhere in this adapter.
        convertView.setTag(holder);
        JSONObject json_data = (JSONObject) getItem(position);
        if (json_data != null) {
            // The calling thread's StrictMode policy is replaced with one permitting every
            // operation, and it stays in force after this row.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                // getString throws on the first missing key, so later fields keep the text a
                // recycled row already had.
                holder.notificationTitle.setText(json_data.getString("notification_title"));
                holder.notificationDescription.setText(json_data.getString("notification_description"));
                // The date line is the time, a space, then the date.
                holder.notificationDate.setText(json_data.getString("notification_time")+" "+json_data.getString("notification_date"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}

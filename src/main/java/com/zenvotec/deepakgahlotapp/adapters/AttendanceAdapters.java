/*
 * Shows attendance entries from a JSONArray as day cells, each coloured by its status. getCount
 * and getItem index the array, and a null array counts as empty. getView inflates attendance_items
 * when no recycled view is given. It then writes the entry's "day" into calDate and sets that
 * view's background and text colors from the entry's "status".
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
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

public class AttendanceAdapters extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    public DownloadManager downloadManager;
    public static class ViewHolder {
        public TextView calDate;
        public ConstraintLayout calBack;
    }
    public AttendanceAdapters(Activity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }
    @Override public int getCount() { return null == jsonArray ? 0 : jsonArray.length(); }
    /**
     * optJSONObject returns null instead of throwing when the index is out of range or the element
     * is not an object, and getView then returns the row without filling it.
     */
    @Override public Object getItem(int position) { return null == jsonArray ? null : jsonArray.optJSONObject(position); }
    @Override public long getItemId(int position) {
        JSONObject jsonObject = (JSONObject) getItem(position);
        // optLong yields 0 when "id" is missing or not numeric, so entries without an id all share
        // item id 0.
        return jsonObject.optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.attendance_items, null);
        }
        TextView calDate = (TextView) convertView.findViewById(R.id.calDate);
        ConstraintLayout calBack = (ConstraintLayout) convertView.findViewById(R.id.calBack);
        // A fresh holder is built and tagged on every call, so the tag always refers to this
        // view's current children.
        holder = new ViewHolder();
        holder.calDate = calDate;
        holder.calBack = calBack;
        convertView.setTag(holder);
        JSONObject json_data = (JSONObject) getItem(position);
        if (json_data != null) {

            try {
                holder.calDate.setText(json_data.getString("day"));
                // Status "0" gives black on white, "1" white on green and "2" white on red. The
                // three checks are separate ifs, and any other value leaves whatever colors the
                // view already had.
                if(json_data.getString("status").equals("0")){
                    holder.calDate.setBackgroundColor(Color.WHITE);
                    holder.calDate.setTextColor(Color.BLACK);
                } if(json_data.getString("status").equals("1")){
                holder.calDate.setBackgroundColor(Color.GREEN);
                holder.calDate.setTextColor(Color.WHITE);
            }if(json_data.getString("status").equals("2")){
                holder.calDate.setBackgroundColor(Color.RED);
                holder.calDate.setTextColor(Color.WHITE);
            }

            } catch (JSONException e) {
                // A missing "day" or "status" key throws; the stack trace is printed and the row
                // is returned with whatever was set before the failure.
                e.printStackTrace();
            }



        }
        return convertView;
    }
}

package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.R;
import com.zenvotec.deepakgahlotapp.Ui;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity per JSONObject, showing its image, title, description and date. EventsAdapters
 * shows events the same way under the "event_" keys.
 */
public class ActivitiesAdapter extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    private final int layout;
    private final String key;
    private final String imageURL;
    public static class ViewHolder {
        public ImageView itemImg;
        public TextView itemTitle;
        public TextView itemDescription;
        public TextView itemDate;
    }
    public ActivitiesAdapter(Activity activity, JSONArray jsonArray) {
        this(activity, jsonArray, R.layout.activities_items, "activity_", new Ui(activity).ActivityImage());
    }
    ActivitiesAdapter(Activity activity, JSONArray jsonArray, int layout, String key, String imageURL) {
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.layout = layout;
        this.key = key;
        this.imageURL = imageURL;
    }
    @Override public int getCount() { return null == jsonArray ? 0 : jsonArray.length(); }
    @Override public Object getItem(int position) { return null == jsonArray ? null : jsonArray.optJSONObject(position); }
    @Override public long getItemId(int position) {
        JSONObject jsonObject = (JSONObject) getItem(position);
        return jsonObject.optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(layout, null);
        }
        holder = new ViewHolder();
        holder.itemImg = (ImageView) convertView.findViewById(R.id.itemImg);
        holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
        holder.itemDescription = (TextView) convertView.findViewById(R.id.itemDescription);
        holder.itemDate = (TextView) convertView.findViewById(R.id.itemDate);
        convertView.setTag(holder);
        JSONObject json_data = (JSONObject) getItem(position);
        if (json_data != null) {
            try {
                Picasso.with(activity).load(imageURL + json_data.getString(key + "img")).placeholder(R.drawable.progress_animation).into(holder.itemImg);
                holder.itemTitle.setText(json_data.getString(key + "title"));
                holder.itemDescription.setText(json_data.getString(key + "description"));
                holder.itemDate.setText(json_data.getString(key + "date"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}

/*
 * Lists videos from a JSONArray, each row with a thumbnail, title, description, id and code, plus
 * a play button. getView inflates videos_items when no recycled view is given and loads the
 * "video_img" value into the thumbnail with Picasso, using it as a complete address. It fills the
 * text views from the entry. The play button starts the PlayVideo activity with the entry's
 * "video_code" as the "video_code" extra. A null array gives an empty list, and a position without
 * a JSON object leaves the row unbound.
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.PlayVideo;
import com.zenvotec.deepakgahlotapp.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosAdapters extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    public DownloadManager downloadManager;
    public static class ViewHolder {
        public ImageView videoImg;
        public ImageView videoPlay;
        public TextView videoTitle;
        public TextView videoDescription;
        public TextView videoId;
        public TextView videoCode;
    }
    public VideosAdapters(Activity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }
    @Override public int getCount() { return null == jsonArray ? 0 : jsonArray.length(); }
    /**
     * optJSONObject returns null rather than throwing for out-of-range positions or non-object
     * elements.
     */
    @Override public Object getItem(int position) { return null == jsonArray ? null : jsonArray.optJSONObject(position); }
    @Override public long getItemId(int position) {
        JSONObject jsonObject = (JSONObject) getItem(position);
        // optLong gives 0 when "id" is missing or not numeric.
        return jsonObject.optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null root drops the layout_* attributes of the row's top view.
            convertView = inflater.inflate(R.layout.videos_items, null);
        }
        ImageView videoImg = (ImageView) convertView.findViewById(R.id.videoImg);
        ImageView videoPlay = (ImageView) convertView.findViewById(R.id.videoPlay);
        TextView videoTitle = (TextView) convertView.findViewById(R.id.videoTitle);
        TextView videoDescription = (TextView) convertView.findViewById(R.id.videoDescription);
        TextView videoId = (TextView) convertView.findViewById(R.id.videoId);
        TextView videoCode = (TextView) convertView.findViewById(R.id.videoCode);
        holder = new ViewHolder();
        holder.videoImg = videoImg;
        holder.videoPlay = videoPlay;
        holder.videoTitle = videoTitle;
        holder.videoDescription = videoDescription;
        holder.videoId = videoId;
        holder.videoCode = videoCode;
        convertView.setTag(holder);
        JSONObject json_data = (JSONObject) getItem(position);
        if (json_data != null) {
            // The calling thread's StrictMode policy becomes permit-all from here on, not only for
            // this row.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            String urlvideoimg = null;
            try {
                // A missing "video_img" leaves the URL null, and that null is still passed to
                // Picasso below.
                urlvideoimg = json_data.getString("video_img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The placeholder shows until the thumbnail arrives, and Picasso drops any earlier
            // request on this ImageView, so a recycled row gets the current thumbnail.
            Picasso.with(activity).load(urlvideoimg).placeholder(R.drawable.progress_animation).into(holder.videoImg);
            // The text fields and the click listener share one try block, so a missing key stops
            // binding there. A recycled row then keeps its previous listener and any later text.
            try {
                holder.videoTitle.setText(json_data.getString("video_title"));
                holder.videoDescription.setText(json_data.getString("video_description"));
                holder.videoId.setText(json_data.getString("video_id"));
                holder.videoCode.setText(json_data.getString("video_code"));
                // The code is copied into a final local so the anonymous listener can capture it;
                // each full bind replaces the button's listener with one for this entry.
                final String video_code = json_data.getString("video_code");
                holder.videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Intent targets the PlayVideo activity and is started from the
                        // adapter's activity.
                        Intent iplay = new Intent(activity,PlayVideo.class);
                        iplay.putExtra("video_code",video_code);
                        activity.startActivity(iplay);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}

/*
 * Lists gallery images from a JSONArray and lets the user save each one through the system
 * DownloadManager. getView builds each image address by joining the prefix returned by
 * Ui.GalleryImage() with the entry's "gallery_img" value. It loads that address into the row with
 * Picasso and wires the row's download button to enqueue the same address. The downloadManager
 * field is fetched from the activity's DOWNLOAD_SERVICE on each click and is one field for the
 * whole adapter. A null array gives an empty list.
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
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

public class GalleryAdapters extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    public DownloadManager downloadManager;
    public static class ViewHolder {
        public ImageView galleryImg;
        public ImageView galleryDownload;
        public TextView galleryId;
    }
    public GalleryAdapters(Activity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }
    @Override public int getCount() { return null == jsonArray ? 0 : jsonArray.length(); }
    /**
     * Out-of-range positions or non-object elements come back as null, and getView then returns
     * the row without binding it.
     */
    @Override public Object getItem(int position) { return null == jsonArray ? null : jsonArray.optJSONObject(position); }
    @Override public long getItemId(int position) {
        JSONObject jsonObject = (JSONObject) getItem(position);
        // A missing or non-numeric "id" gives 0.
        return jsonObject.optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null root drops the layout_* attributes of the row's top view.
            convertView = inflater.inflate(R.layout.gallery_items, null);
        }
        ImageView galleryImg = (ImageView) convertView.findViewById(R.id.galleryImg);
        ImageView galleryDownload = (ImageView) convertView.findViewById(R.id.galleryDownload);
        holder = new ViewHolder();
        holder.galleryImg = galleryImg;
        holder.galleryDownload = galleryDownload;
        convertView.setTag(holder);
        JSONObject json_data = (JSONObject) getItem(position);
        if (json_data != null) {
            Ui ui = new Ui(activity);
            // The calling thread's StrictMode policy is replaced with one that permits every
            // operation; this lasts for all later work on that thread, not just this row.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            String urlgalleryimg = null;
            try {
                // If "gallery_img" is missing, the URL stays null and that null reaches both the
                // click handler and Picasso.
                urlgalleryimg = ui.GalleryImage()+json_data.getString("gallery_img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The anonymous listener below can capture only a final local, so the reassigned URL
            // is copied here.
            final String finalUrlgalleryimg = urlgalleryimg;
            // The listener and the button's state are reset on every bind, so a recycled row's
            // button always downloads the image for its current position.
            holder.galleryDownload.setImageResource(R.drawable.download);
            holder.galleryDownload.setEnabled(true);
            holder.galleryDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(finalUrlgalleryimg);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // The system shows a notification while the download runs and keeps it
                        // after completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        downloadManager.enqueue(request);
                    // After the download is queued, the button shows the downloaded icon and is
                    // disabled until the row is bound again.
                    holder.galleryDownload.setImageResource(R.drawable.downloaded);
                    holder.galleryDownload.setEnabled(false);
                }
            });
            // Picasso loads asynchronously and drops an older request when the same ImageView gets
            // a new one, so a recycled row ends up with the image for its current position.
            Picasso.with(activity).load(urlgalleryimg).into(holder.galleryImg);
        }
        return convertView;
    }
}

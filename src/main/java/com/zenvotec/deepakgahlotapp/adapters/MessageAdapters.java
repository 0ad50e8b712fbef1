/*
 * Shows chat messages from a database Cursor, each row either a text bubble or an image bubble.
 * CursorAdapter moves the cursor to the row's position and calls newView to inflate messages_items
 * when no view can be reused. It then calls bindView to fill the row. bindView reads five columns
 * from the current row and picks a bubble background by whether "message_by" is "0". It switches
 * between the text views and the image views by whether "media" is empty. Image rows load their
 * picture with Picasso from the Ui.MessageImage() prefix followed by the media value.
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.R;
import com.zenvotec.deepakgahlotapp.Ui;
import com.squareup.picasso.Picasso;

public class MessageAdapters extends CursorAdapter implements ListAdapter {
    private final Activity activity;
    /**
     * Kept alongside the cursor held by CursorAdapter; bindView reads the cursor passed to it, not
     * this field.
     */
    private final Cursor cursor;
    public DownloadManager downloadManager;
    boolean isImageFitToScreen;
    public static class ViewHolder {
        public TextView messageText;
        public TextView messageDate;
        public ImageView messageImage;
        public TextView messageImageDate;
    }

    public MessageAdapters(Activity activity, Cursor cursor) {
        super(activity, cursor);
        this.activity = activity;
        this.cursor = cursor;
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false keeps the row's layout_* attributes while
        // leaving attachment to the list.
        return LayoutInflater.from(context).inflate(R.layout.messages_items, viewGroup, false);
    }
    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        final ViewHolder holder;
        TextView messageText = (TextView) convertView.findViewById(R.id.messageText);
        TextView messageDate = (TextView) convertView.findViewById(R.id.messageDate);
        ImageView messageImage = (ImageView) convertView.findViewById(R.id.messageMedia);
        TextView messageImageDate = (TextView) convertView.findViewById(R.id.messageImageDate);

        holder = new ViewHolder();
        holder.messageText = messageText;
        holder.messageDate = messageDate;
        holder.messageImage = messageImage;
        holder.messageImageDate = messageImageDate;
        convertView.setTag(holder);
        Ui ui = new Ui(activity);
        // This replaces the calling thread's StrictMode policy with one that permits everything,
        // on every bind.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so the
        // query behind this cursor must select all five.
        String MessageText = cursor.getString(cursor.getColumnIndexOrThrow("message_text"));
        String MessageTime = cursor.getString(cursor.getColumnIndexOrThrow("message_time"));
        String MessageDate = cursor.getString(cursor.getColumnIndexOrThrow("message_date"));
        String TeachMsg = cursor.getString(cursor.getColumnIndexOrThrow("message_by"));
        String message_image = cursor.getString(cursor.getColumnIndexOrThrow("media"));
        // A "message_by" of "0" gets msg_border, any other value msg_border_left; the image view
        // below follows the same rule.
        if(TeachMsg.equals("0")){
            holder.messageText.setBackgroundResource(R.drawable.msg_border);
        }else{
            holder.messageText.setBackgroundResource(R.drawable.msg_border_left);
        } if(message_image.equals("")) {
            // In this branch message_image is empty, so appending it leaves the text unchanged.
            holder.messageText.setText(MessageText + message_image);
            // Both branches set all four visibilities because a reused row may have shown the
            // other kind of message before.
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageDate.setVisibility(View.VISIBLE);
            holder.messageImage.setVisibility(View.GONE);
            holder.messageImageDate.setVisibility(View.GONE);
            holder.messageDate.setText(MessageTime+" "+MessageDate);
        }else{
            holder.messageImage.setVisibility(View.VISIBLE);
            holder.messageImageDate.setVisibility(View.VISIBLE);
            holder.messageText.setVisibility(View.GONE);
            holder.messageDate.setVisibility(View.GONE);
            // The line reads the time, a space, then the date.
            holder.messageImageDate.setText(MessageTime+" "+MessageDate);
            String urlmessageimg = ui.MessageImage()+message_image;
            // The placeholder animation shows until Picasso finishes loading the picture.
            Picasso.with(activity).load(urlmessageimg).placeholder(R.drawable.progress_animation).into(holder.messageImage);
            if(TeachMsg.equals("0")){
                holder.messageImage.setBackgroundResource(R.drawable.msg_border);
            }else{
                holder.messageImage.setBackgroundResource(R.drawable.msg_border_left);
            }
        }
    }
}

package com.zenvotec.deepakgahlotapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagesTest extends WithBackend {

    private Messages open() throws Exception {
        signIn("English");
        DatabaseHelper db = new DatabaseHelper(app);
        db.InsertMessage("1", "Welcome to the new term, Omar.", "", "09:00:00", "2026-12-01", "1001", "1");
        db.UpdateUnreaded("3", "Messages", "0");
        Messages messages = Robolectric.buildActivity(Messages.class).setup().get();
        waitUntil(() -> ((ListView) messages.findViewById(R.id.message_list)).getCount() == 3);
        return messages;
    }

    /** The stored message with that id: its text, time and date. */
    private String stored(String id) {
        Cursor cursor = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT * FROM messages WHERE message_id=?", new String[]{id});
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("message_text")) + "|" + cursor.getString(cursor.getColumnIndex("message_time"))
                + "|" + cursor.getString(cursor.getColumnIndex("message_date"));
    }

    @Test
    public void fetchesStoresReadsAndSendsMessages() throws Exception {
        Messages messages = open();
        assertEquals("Thank you!|18:45:00|2026-12-03", stored("4"));
        assertEquals("0", new Ui(app).CountUnreaded(app)[1]);
        EditText input = messages.etMessage;
        input.setText("Can I bring a friend?");
        messages.sendMessage(input);
        input.setText("Can I");
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        waitUntil(() -> list.getCount() == 4);
        assertTrue(stored("5").matches("Can I bring a friend\\?\\|\\d\\d:\\d\\d:\\d\\d\\|\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        Messages messages = open();
        EditText input = messages.etMessage;
        messages.sendMessage(input);
        input.setText("Hello");
        messages.sendMessage(input);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        waitUntil(() -> list.getCount() == 4);
        assertTrue(stored("5").startsWith("Hello|"));
    }

    @Test
    public void aReplyWithoutIdTimeAndDateStoresNothing() throws Exception {
        Messages messages = open();
        setting("admin_url", base + "client/home.php?");
        messages.etMessage.setText("Hello");
        messages.sendMessage(messages.etMessage);
        // Requests run one after another, so the retry's reply comes after the first one.
        setting("admin_url", base + "school/Admin/");
        messages.sendMessage(messages.etMessage);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        waitUntil(() -> list.getCount() == 4);
        assertTrue(stored("5").startsWith("Hello|"));
    }

    @Test
    public void textRowsShowTextAndImageRowsLoadTheImage() throws Exception {
        ListView list = (ListView) open().findViewById(R.id.message_list);
        View text = row(list, 0);
        assertEquals("Welcome to the new term, Omar.", text(text, R.id.messageText));
        assertEquals("09:00:00 2026-12-01", text(text, R.id.messageDate));
        assertEquals(View.GONE, text.findViewById(R.id.messageMedia).getVisibility());
        View image = row(list, 1);
        assertEquals(View.GONE, image.findViewById(R.id.messageText).getVisibility());
        assertEquals("09:05:00 2026-12-01", text(image, R.id.messageImageDate));
        ImageView media = (ImageView) image.findViewById(R.id.messageMedia);
        assertEquals(View.VISIBLE, media.getVisibility());
        waitUntil(() -> media.getDrawable() != null && shadowOf(media.getDrawable()).getCreatedFromResId() != R.drawable.progress_animation);
    }
}

package com.zenvotec.deepakgahlotapp.adapters;

import android.app.Activity;

import com.zenvotec.deepakgahlotapp.R;
import com.zenvotec.deepakgahlotapp.Ui;

import org.json.JSONArray;

/**
 * One event per JSONObject: image, title, description and date under the "event_" keys.
 */
public class EventsAdapters extends ActivitiesAdapter {
    public EventsAdapters(Activity activity, JSONArray jsonArray) {
        super(activity, jsonArray, R.layout.events_items, "event_", new Ui(activity).EventsImage());
    }
}

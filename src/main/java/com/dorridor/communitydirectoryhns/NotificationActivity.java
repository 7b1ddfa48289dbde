/*
 * Reads the notifications that DatabaseHandler.Get_NOTIFICATION returns, once in onCreate, and
 * shows each as a list row of title, message and time through SimpleAdapter, in the order
 * returned.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the notifications stored through DatabaseHandler.addNotification: title, message, time.
 */
public class NotificationActivity extends Activity {
    ListView listview;
    /**
     * Built when the activity object is created, before onCreate runs, with the activity itself as
     * its Context.
     */
    DatabaseHandler dbHandler = new DatabaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        listview = (ListView) findViewById(R.id.list_notification);
        // A missing action bar throws here and is ignored, leaving the default bar.
        try {
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
            getActionBar().setTitle(Html.fromHtml("<font color=#000000>Notification</font>"));
        } catch (Exception e) {
        }

        // One map per notification, keyed by the same names that the adapter's from-array lists.
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (Notificatiocdetails notification : dbHandler.Get_NOTIFICATION()) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("title", notification.getTitle());
            row.put("message", notification.getMessage());
            row.put("time", notification.getTimeStamp());
            rows.add(row);
        }
        // The from and to arrays pair by position: "title" fills noti_title, "message"
        // noti_message and "time" noti_time; no notifications give an empty list.
        listview.setAdapter(new SimpleAdapter(this, rows, R.layout.notification_item,
                new String[]{"title", "message", "time"},
                new int[]{R.id.noti_title, R.id.noti_message, R.id.noti_time}));
    }
}

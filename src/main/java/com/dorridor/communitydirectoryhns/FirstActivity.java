/*
 * Home screen shown after login, routing four buttons to the address book, the events view,
 * notifications, or the browser. The member's name, record id and donation link are read from
 * SessionManager once in onCreate and kept in fields, so the click handlers see those values as
 * they were at creation. Leaving the app takes two back presses within five seconds.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.HashMap;

public class FirstActivity extends Activity {
    /**
     * Taken from the session map in onCreate; each is null when the map has no entry under its
     * key.
     */
    String contact_fullname,contact_recid,donation_link;
    /**
     * Set by a first back press and cleared by the delayed runnable below.
     */
    private boolean doubleBackToExitPressedOnce = false;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_layout);
        Button addressBook = (Button) findViewById(R.id.btn_address_book);
        Button addEvent = (Button) findViewById(R.id.btn_add_event);
        Button btn_donation = (Button) findViewById(R.id.btn_donation_link);
        Button btn_notification = (Button) findViewById(R.id.btn_notification);
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> value = session.getlogindetails();
        donation_link = value.get("donation_link");
        contact_recid = value.get("contact_recid");
        contact_fullname = value.get("contact_fullname");

        // Wrapped because getActionBar returns null when the theme has no action bar; any failure
        // just leaves the default bar in place.
        try{
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
            getActionBar().setTitle(Html.fromHtml("<font color=#000000>Community Directory</font>"));
        } catch (Exception e){
        }
        System.out.println("contact_fullname==="+contact_fullname+"contact_recid==="+contact_recid+"donation_link=="+donation_link);
        addressBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FirstActivity.this, AllDataShowActivity.class);
                        FirstActivity.this.startActivity(intent);
                    }
                }
        );

        btn_donation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            if(donation_link!=null) {
                                Uri uri = Uri.parse("http://"+donation_link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Please sync contact.", Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e) {
                        }
                    }
                }
        );

        addEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FirstActivity.this, ViewEventActivity.class);
                        // The id and name travel as extras under the keys "recid" and "full_name",
                        // so the receiving activity must read those exact keys.
                        intent.putExtra("recid", contact_recid);
                        intent.putExtra("full_name", contact_fullname);
                        FirstActivity.this.startActivity(intent);
                    }
                }
        );

        btn_notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FirstActivity.this, NotificationActivity.class);
                        FirstActivity.this.startActivity(intent);
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            System.out.println("Yesssss");
            // A second press inside the window sends the user to the home screen as a new task,
            // finishes this activity and then ends the whole process.
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(a);
            finish();
            System.exit(0);
        } else {
            System.out.println("Noooooo");
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            // The Handler binds to the main looper since this runs on the UI thread; after 5000 ms
            // the flag is reset, so a later single press only shows the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 5000);
        }
    }
}

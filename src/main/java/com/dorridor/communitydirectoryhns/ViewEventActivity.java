/*
 * Shows a month-by-month list of community events for the logged-in member and lets that member
 * add, edit and delete their own events through HTTPS form posts. Choosing a month or year in the
 * two spinners runs calculate() to set the day count and then ShowListViewItem(), whose background
 * task posts member, month and year to the events service. On success, processfinish() turns the
 * JSON, keyed by day number, into one row per day for CustomBaseAdapter. Tapping a day row copies
 * its fields into activity fields and opens a dialog that lists that day's events through
 * CustomBaseAdapter_event, where edit and delete icons appear only on events this member owns. The
 * create, update and delete tasks read dialog widgets and shared fields such as category_name,
 * event_recid_value and member_recid, and open AllDataShowActivity on success, so the order in
 * which rows, icons and spinners set those fields decides what each request sends.
 */
package com.dorridor.communitydirectoryhns;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewEventActivity extends Activity {
    int year;
    String select_month;
    /**
     * Both lists are static so that the static helpers setCurrentMonthSpinner and setCurrentYear
     * can read them. onCreate rebuilds them each time, so those helpers give a position of 0 if
     * called before the lists are filled.
     */
    static ArrayList<String> categories_year;
    static ArrayList<String> categories;
    /**
     * Outcome of the list-load and create tasks: "success", "timeout", "server", or any other
     * status string the server returns. Being static, it is shared by every instance of both
     * tasks, and onPostExecute reads whatever value was written last.
     */
    private static String status;
    ListView listview;
    String khostname, mobilenumber;
    ArrayList<PreviousOrderitem> rowItems;
    JSONObject jsonObject;
    /**
     * array_event_detailes holds the JSON array of the day row the user tapped. array_detailes is
     * the working array: in processfinish it is each day's array in turn, and in
     * ViewActivitylayout it is replaced by array_event_detailes.
     */
    JSONArray array_event_detailes, array_detailes;
    String jsonday;
    String select_year, month;
    /**
     * Raw text of the "event_details" value from the show_events response. processfinish parses it
     * again as an object keyed "1", "2", ... up to the day count.
     */
    String event_details;
    /**
     * The plain event fields are overwritten for every parsed event, so after a day's loop they
     * hold that day's last event. The *_value fields hold the event copied from the tapped day
     * row, for EventDetailesShow.
     */
    String descreption, member_name, event_date, event_start_time,
            event_end_time, locations, category_name, member_name_value,
            date_value, descreption_value, endtime_value, start_time_value,
            location_value, evenvalue;
    /**
     * Number of days in the selected month, set by calculate(). processfinish reads exactly this
     * many day keys from the response.
     */
    int totaldays;
    SessionManager session;
    ImageView imagevie_start_time, imagevie_end_time;
    Spinner spinnerCustom;
    /**
     * member__event_recid is the owner recid of a parsed event, member_recid is the viewer from
     * the launching intent, and event_recid_value is the event that the update or delete request
     * targets.
     */
    String member__event_recid, event_recid_, event_type, member_recid,
            event_member_recid_value, event_type_value, event_recid_value;
    ArrayList<EventItem> rowitems_event;
    ArrayList<PreviousOrderitem> rowitems;
    JSONArray event_recid;
    Dialog dialog1;
    TextView edtname;
    private int mHour, mMinute, mSecond;
    String full_name;
    EditText edtstartdate, edtstarttime, edtdescrption, endtime, edtlocation,
            edit_event_des;
    private Calendar cal;
    /**
     * Seed and result of the date picker. month1 is zero-based, as in Calendar, so January is 0.
     */
    private int day1, year1, month1;
    /**
     * Day number of the row whose plus button was tapped, used to prefill the add-event date.
     */
    String Select_day;
    HttpClient httpclient;
    HttpPost httppost;
    List<NameValuePair> nameValuePairs;
    /**
     * Outcome string for Update_Event and DeletEvent, kept apart from status: "success",
     * "timeout", "server", or the server's own status.
     */
    String statusresult;
    String reportresult;
    ProgressDialog prgDialog;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Server message shown in the success alerts or, when the load or create returns a non-success
     * status, in a toast.
     */
    String msg;

    /**
     * Builds the screen, reads the session and intent, fills both spinners with the current month
     * and year selected, and wires their listeners so that any change reloads the month.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_eventes);
        listview = (ListView) findViewById(R.id.list);
        // Default host. It is replaced below when the session's mobile number is one of the two
        // listed values.
        khostname = "appserver.example/appdir";
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user1 = session.getlogindetails();
        // The mobile number comes from the session's login details and is used here only to choose
        // the host.
        mobilenumber = user1.get("mobile_no");
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        prgDialog.setCancelable(false);
        cd = new ConnectionDetector(getApplicationContext());
        Intent intent = getIntent();
        // The viewer's recid is sent with every request and is compared against each event's owner
        // recid to decide whether edit and delete icons are shown.
        member_recid = intent.getStringExtra("recid");
        full_name = intent.getStringExtra("full_name");
        System.out.println("mobilenumber==" + mobilenumber);
        // Exact string comparison: only these two values switch requests to the alternate host.
        if (mobilenumber.equals("5550100001")
                || mobilenumber.equals("5550100002")) {
            khostname = "203.0.113.10/dev/community_directory";
        }

        // The action-bar styling sits in a try block, because getActionBar() returns null when the
        // theme has no action bar. The exception is swallowed and the screen still loads unstyled.
        try {
            ActionBar actionBar = getActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(Color
                    .parseColor("#FFCC33")));
            actionBar.setTitle(Html
                    .fromHtml("<font color=#000000>View Events</font>"));

        } catch (Exception e) {
        }
        // Today's date seeds the date picker used by the add-event dialog.
        cal = Calendar.getInstance();
        day1 = cal.get(Calendar.DAY_OF_MONTH);
        month1 = cal.get(Calendar.MONTH);
        year1 = cal.get(Calendar.YEAR);

        final Spinner spinner = (Spinner) findViewById(R.id.spinner);
        final Spinner spinneryear = (Spinner) findViewById(R.id.spinneryear);
        // Spinner dropdown elements
        categories = new ArrayList<String>();
        // These names must match, letter for letter, the strings tested in the month listener, in
        // calculate(), and in getCurrentMonth's table, because every lookup compares text.
        categories.add("January");
        categories.add("February");
        categories.add("March");
        categories.add("April");
        categories.add("May");
        categories.add("June");
        categories.add("July");
        categories.add("August");
        categories.add("September");
        categories.add("October");
        categories.add("November");
        categories.add("December");

        categories_year = new ArrayList<String>();
        // Fixed year range. If the current year is not listed, setCurrentYear falls back to
        // position 0, the first year.
        categories_year.add("2017");
        categories_year.add("2018");
        categories_year.add("2019");
        categories_year.add("2020");
        categories_year.add("2021");
        categories_year.add("2022");
        categories_year.add("2023");
        categories_year.add("2024");
        categories_year.add("2025");
        categories_year.add("2026");
        categories_year.add("2027");

        // Create adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // Preselects the current month by finding its name in categories, for example index 2 for
        // "March".
        spinner.setSelection(setCurrentMonthSpinner());


        // Create adapter for spinner
        ArrayAdapter<String> dataAdapteryear = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories_year);

        // Drop down layout style
        dataAdapteryear
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinneryear.setAdapter(dataAdapteryear);
        // Preselects the current year by its position in categories_year.
        spinneryear.setSelection(setCurrentYear());
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int arg2,
                                       long arg3) {
                // month keeps the display name for calculate(), while select_month is the
                // two-digit form value sent to the server. For example, "March" gives "03".
                month = arg0.getItemAtPosition(arg2).toString();

                if (month.equals("January")) {
                    select_month = "01";
                } else if (month.equals("February")) {
                    select_month = "02";
                } else if (month.equals("March")) {
                    select_month = "03";
                } else if (month.equals("April")) {
                    select_month = "04";
                } else if (month.equals("May")) {
                    select_month = "05";
                } else if (month.equals("June")) {
                    select_month = "06";
                } else if (month.equals("July")) {
                    select_month = "07";
                } else if (month.equals("August")) {
                    select_month = "08";
                } else if (month.equals("September")) {
                    select_month = "09";
                } else if (month.equals("October")) {
                    select_month = "10";
                } else if (month.equals("November")) {
                    select_month = "11";
                } else if (month.equals("December")) {
                    select_month = "12";
                }
                System.out.println("month==" + month);
                // calculate() runs before the load starts so that totaldays matches the month the
                // request asks for when processfinish later parses the reply.
                calculate();
                ShowListViewItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinneryear.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int arg2,
                                       long arg3) {
                // The year text is sent directly as the "year" form value and is also used by
                // calculate() for February.
                select_year = arg0.getItemAtPosition(arg2).toString();
                calculate();
                ShowListViewItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Maps the month name to its day count. A name that matches no case leaves totaldays at its
     * previous value.
     */
    void calculate() {
        switch (month) {
            case "January":
                totaldays = 31;
                break;
            case "February":
                // select_year is still null before any year has been chosen, so the current year
                // from getCurrentYear() is used instead.
                year = Integer.parseInt(select_year != null ? select_year : getCurrentYear());
                // && binds tighter than ||, so this is the Gregorian rule: divisible by 4 and not
                // by 100, or divisible by 400. 2024 gives 29, 2100 gives 28, and 2000 gives 29.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    totaldays = 29;
                } else {
                    totaldays = 28;
                }
                break;

            case "March":
                totaldays = 31;
                break;
            case "April":
                totaldays = 30;
                break;
            case "May":
                totaldays = 31;
                break;
            case "June":
                totaldays = 30;
                break;
            case "July":
                totaldays = 31;
                break;
            case "August":
                totaldays = 31;
                break;
            case "September":
                totaldays = 30;
                break;
            case "October":
                totaldays = 31;
                break;
            case "November":
                totaldays = 30;
                break;
            case "December":
                totaldays = 31;
                break;

        }
        System.out.println("tatallday===" + totaldays);
    }

    /**
     * Linear search for the current month name in categories. It returns 0 when there is no match,
     * which also selects the first entry.
     */
    public static int setCurrentMonthSpinner() {
        int pos = 0;
        for (int i = 0; i < categories.size(); i++) {
            String mnth = getCurrentMonth();
            System.out.println("mnth==" + mnth);
            System.out.println("month_list======" + categories.get(i));
            if (categories.get(i).equals(mnth)) {
                pos = i;
                System.out.println("month_listmonth_listmonth_list==" + categories.get(i));
                break;
            }

        }
        return pos;
    }

    /**
     * Calendar.MONTH is zero-based, so the table index equals its value. A value of 2 returns
     * "March".
     */
    public static String getCurrentMonth() {

        Calendar calendar = Calendar.getInstance();
        String month_name[] = new String[]{"January", "February", "March", "April", "May",
                "June", "July", "August", "September", "October",
                "November", "December"};

        return month_name[calendar.get(Calendar.MONTH)];

    }

    /**
     * Same search as setCurrentYear's month counterpart, over categories_year. For example, the
     * text "2019" is found at index 2.
     */
    public static int setCurrentYear() {
        int pos = 0;
        for (int i = 0; i < categories_year.size(); i++) {
            String mnth = getCurrentYear();
            System.out.println("mnth==" + mnth);
            System.out.println("month_list======" + categories_year.get(i));
            if (categories_year.get(i).equals(mnth)) {
                pos = i;
                System.out.println("month_listmonth_listmonth_list==" + categories_year.get(i));
                break;
            }

        }
        return pos;
    }

    /**
     * Current year as decimal text, such as "2019", so that it compares equal to the spinner's
     * strings.
     */
    public static String getCurrentYear() {

        return (String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

    }


    /**
     * Only schedules the background load. The list is rebuilt later by processfinish, through
     * onPostExecute, not by this method.
     */
    public void ShowListViewItem() {

        new ViewEventDetailes().execute();
        rowitems = new ArrayList<PreviousOrderitem>();
    }

    /**
     * Builds the add-event dialog. It assigns the shared widget fields (edtname, edtstartdate and
     * the others) that the date and time pickers write into and that Detailessubmit reads when
     * sending, so these fields always refer to the most recently opened add dialog.
     */
    public void EventDetailessubmit() {

        Dialog dialog = new Dialog(ViewEventActivity.this);
        dialog.setContentView(R.layout.eventdeatilssubmit_layout);

        // The platform's title divider and title views have no public R constant, so they are
        // found by resource name at run time and tinted orange.
        int titleDividerId = dialog
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setTop(230);
        titleDivider.setBackgroundColor(this.getResources()
                .getColor(R.color.orange));

        int titleId = dialog
                .getContext()
                .getResources()
                .getIdentifier("android:id/title", null,
                        null);
        TextView tvDialogue = (TextView) dialog
                .findViewById(titleId);
        tvDialogue.setTextColor(this.getResources().getColor(
                R.color.orange));
        tvDialogue.setTextSize(15);
        tvDialogue.setText("Add Event");


        edtname = (TextView) dialog.findViewById(R.id.edtname);
        edtstartdate = (EditText) dialog.findViewById(R.id.startdate);
        edtstarttime = (EditText) dialog.findViewById(R.id.starttime);
        edtdescrption = (EditText) dialog.findViewById(R.id.edtdescrption);
        endtime = (EditText) dialog.findViewById(R.id.endtime);
        edtlocation = (EditText) dialog.findViewById(R.id.edtlocation);

        ImageView mButton = (ImageView) dialog.findViewById(R.id.date_id);
        ImageView imageButtonstart = (ImageView) dialog.findViewById(R.id.imageButton1);
        ImageView imageButtonend = (ImageView) dialog.findViewById(R.id.imageButtonend);
        spinnerCustom = (Spinner) dialog.findViewById(R.id.sp1);

        // Binds the event-type choices to this dialog's spinner. Its listener sets category_name,
        // which Detailessubmit sends.
        initCustomSpinner();

        edtname.setText(full_name);
        // Prefills the date from the current spinner selections and the tapped day. For example,
        // year "2019", month "03" and day "7" give "2019-03-7".
        edtstartdate.setText(select_year + "-" + select_month + "-"
                + Select_day);

        Button btnsubmit = (Button) dialog.findViewById(R.id.btnsubmit);

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // showDialog(0) reaches onCreateDialog the first time only, because the Activity
                // caches managed dialogs by id. Later taps reopen the same picker.
                showDialog(0);
            }
        });

        imageButtonstart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                timebtn();

            }
        });

        imageButtonend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTime();

            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each of name, date, start time, description and location must have text before
                // sending. End time and event type are not part of this check.
                if (edtname.getText().length() == 0
                        || edtname.getText().toString() == ""
                        || edtstartdate.getText().length() == 0
                        || edtstartdate.getText().toString() == ""
                        || edtstarttime.getText().length() == 0
                        || edtstarttime.getText().toString() == ""
                        || edtdescrption.getText().length() == 0
                        || edtdescrption.getText().toString() == ""
                        || edtlocation.getText().length() == 0
                        || edtlocation.getText().toString() == "") {
                    Toast.makeText(getApplicationContext(),
                            "Please enter all fields", Toast.LENGTH_LONG)
                            .show();
                } else {
                    new Detailessubmit().execute();
                }

            }
        });

        dialog.show();

    }

    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {

        // The id is ignored: every request builds a date picker seeded from year1, month1 and
        // day1.
        return new DatePickerDialog(this, datePickerListener, year1, month1,
                day1);
    }

    /**
     * Stores the picked date and writes it into whichever start-date field was assigned last.
     * month1 is zero-based, so 1 is added. The text is not zero-padded and ends with a space:
     * 2019, month index 2, day 5 gives "2019-3-5 ".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // called when a date is picked in the dialog
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year1 = selectedYear;
            month1 = selectedMonth;
            day1 = selectedDay;

            // set selected date into the start date field
            edtstartdate.setText(new StringBuilder().append(year1).append("-")
                    .append(month1 + 1).append("-").append(day1).append(" "));

        }
    };

    /**
     * Opens a time picker seeded with the current time in 12-hour display, since the last argument
     * is false. The result is written to the start-time field as unpadded 24-hour text, so 9:05 pm
     * becomes "21:5".
     */
    public void timebtn() {
        // Process to get Current Time
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSecond = c.get(Calendar.SECOND);
        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(ViewEventActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Display Selected time in textbox
                        edtstarttime.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
        tpd.show();

    }

    /**
     * Same as timebtn, but it writes the chosen time into the end-time field.
     */
    public void setTime() {

        // Process to get Current Time
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSecond = c.get(Calendar.SECOND);

        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(ViewEventActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Display Selected time in textbox
                        endtime.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
        tpd.show();

    }

    /**
     * Builds one row per day of the month from event_details. A day whose first array element is
     * "NA" has no events. Otherwise every event in the array is read, and the row carries the last
     * one plus the full array and its count. Any JSON error, such as a missing day key, ends the
     * whole loop, and the empty catch leaves the list as it was.
     */
    public void processfinish() {
        System.out.println("processfinish");
        try {
            rowItems = new ArrayList<PreviousOrderitem>();
            jsonObject = new JSONObject(event_details);
            for (int e = 0; e < totaldays; e++) {
                jsonday = String.valueOf(e + 1);
                // getJSONArray throws when the key is absent, so the response must hold a key for
                // every day up to totaldays.
                array_detailes = jsonObject.getJSONArray(jsonday);
                String array_event_detailes1 = String.valueOf(array_detailes);
                System.out.println("array_event_detailesarray_event_detailes==="
                        + array_event_detailes1);
                System.out.println("jsonArray=" + array_detailes.getString(0));

                // For a day with events the first element is an event object, so it does not equal
                // "NA".
                String Na_value = array_detailes.getString(0);
                // The event count as text, for example "3" for three events. The row uses it for
                // its "more details" label.
                String event_length = String.valueOf(array_detailes.length());
                System.out.println("jsonday===" + jsonday + "Na_value=="
                        + Na_value + "event_length==" + event_length);

                if (Na_value.equals("NA")) {
                    System.out.println("nanana===");
                    // evenvalue marks the row: "NA" makes the adapter blank it and makes the row
                    // tap do nothing.
                    evenvalue = "NA";
                } else {
                    evenvalue = "AVILABLE";
                    for (int i = 0; i < array_detailes.length(); i++) {

                        JSONObject c = array_detailes.getJSONObject(i);
                        descreption = c.getString("description");
                        member_name = c.getString("member_name");
                        member__event_recid = c.getString("member_recid");
                        event_date = c.getString("event_date");
                        event_start_time = c.getString("event_start_time");
                        event_end_time = c.getString("event_end_time");
                        event_type = c.getString("category_name");
                        locations = c.getString("locations");
                        event_recid_ = c.getString("recid");
                        System.out.println("descreptiondescreption==="
                                + descreption);
                        System.out.println("event_date===" + event_date);
                    }
                }
                System.out.println("jsonString==" + jsonObject.getJSONArray(jsonday));
                System.out.println("numDaysnumDays===" + member__event_recid);
                System.out.println("jsondayevenvalue===" + jsonday
                        + "evenvalue====" + evenvalue);

                // On an "NA" day the event fields still hold the previous day's values. The "NA"
                // marker is what keeps them from being shown or opened.
                PreviousOrderitem item1 = new PreviousOrderitem(jsonday,
                        jsonday, descreption, evenvalue, member_name,
                        event_date, event_start_time, event_end_time,
                        locations, member__event_recid, event_recid_,
                        event_type, array_detailes, event_length);
                rowItems.add(item1);
            }

            // A new adapter replaces the list on every successful load, rather than updating the
            // old one.
            CustomBaseAdapter adapter = new CustomBaseAdapter(
                    ViewEventActivity.this, rowItems);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listview.refreshDrawableState();

        } catch (Exception e) {
        }
    }

    /**
     * Shown when a request hits its connect or read timeout. "Ok" only closes the alert.
     */
    public void showtimeoutalert() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(
                ViewEventActivity.this);
        alertbox.setTitle(Html
                .fromHtml("<font size='8dp' >Connection Timeout</font>"));
        alertbox.setMessage(Html
                .fromHtml("<font size='6dp'> Please check your internet connection.</font>"));
        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alertbox.show();
    }

    /**
     * Shown for any non-timeout failure, including an unparseable reply or an HTTP error status.
     */
    public void servererroralert() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(
                ViewEventActivity.this);
        alertbox.setTitle(Html.fromHtml("<font size='8dp' >Sorry!</font>"));
        alertbox.setMessage("Community Directory is unable to reach it's server. Please check internet connection.");
        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertbox.show();
    }

    /**
     * Shown after a successful create, with the server's msg. "Ok" starts AllDataShowActivity.
     */
    public void showsuccess() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(
                ViewEventActivity.this);
        alertbox.setTitle(Html.fromHtml("<font size='8dp' >Alert!</font>"));
        alertbox.setMessage(Html.fromHtml("<font size='6dp'>"
                + msg + "</font>"));
        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                Intent i = new Intent(ViewEventActivity.this,
                        AllDataShowActivity.class);
                startActivity(i);

            }
        });
        alertbox.show();
    }

    /**
     * Converts the tapped day's event array into EventItem rows and shows them in a dialog. The
     * row click that calls this sets array_event_detailes first. A JSON error keeps the rows read
     * so far and still opens the dialog.
     */
    public void ViewActivitylayout() {
        this.array_detailes = this.array_event_detailes;
        System.out.println("array_event_detailes======" + array_detailes);
        try {
            rowitems_event = new ArrayList<EventItem>();

            for (int i = 0; i < array_detailes.length(); i++) {

                JSONObject c = array_detailes.getJSONObject(i);
                member_name = c.getString("member_name");
                descreption = c.getString("description");
                member__event_recid = c.getString("member_recid");
                event_date = c.getString("event_date");
                event_start_time = c.getString("event_start_time");
                event_end_time = c.getString("event_end_time");
                event_type = c.getString("category_name");
                locations = c.getString("locations");
                event_recid_ = c.getString("recid");

                System.out.println("descreptiondescreption===" + descreption);
                System.out.println("event_date===" + event_date);

                EventItem item1 = new EventItem(member_name, descreption,
                        event_date, event_start_time, event_end_time,
                        event_type, locations, event_recid_,
                        member__event_recid);
                rowitems_event.add(item1);
            }

        } catch (JSONException e) {
            System.out.println("JSONException===");
            e.printStackTrace();
        }
        // Kept in the field so that the close button's listener can dismiss it.
        dialog1 = new Dialog(ViewEventActivity.this);
        dialog1.setContentView(R.layout.viewfamilylistview);
        dialog1.getWindow().setBackgroundDrawableResource(
                R.color.white_transparent);
        int titleDividerId = dialog1
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View titleDivider = dialog1.findViewById(titleDividerId);
        titleDivider.setTop(200);
        titleDivider.setBackgroundColor(this.getResources()
                .getColor(R.color.orange));

        int titleId = dialog1
                .getContext()
                .getResources()
                .getIdentifier("android:id/title", null,
                        null);
        TextView tvDialogue = (TextView) dialog1
                .findViewById(titleId);
        tvDialogue.setTextColor(this.getResources().getColor(
                R.color.orange));
        tvDialogue.setTextSize(15);
        tvDialogue.setText("View Event");

        ListView listview = (ListView) dialog1.findViewById(R.id.gridview);
        RelativeLayout relative = (RelativeLayout) dialog1
                .findViewById(R.id.relativetxt);

        // The adapter shows edit and delete icons only on rows owned by member_recid. Those icons
        // set event_recid_value before opening the update dialog or the delete confirmation.
        CustomBaseAdapter_event adapter1 = new CustomBaseAdapter_event(
                ViewEventActivity.this, rowitems_event);
        listview.setAdapter(adapter1);

        Button btn = (Button) dialog1.findViewById(R.id.btn);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                dialog1.cancel();
            }
        });
        dialog1.show();
    }

    /**
     * Builds the edit dialog for the event in event_recid_value. The local dialog1 hides the field
     * of the same name, so the cancel listener closes this edit dialog and not the event list.
     */
    public void EventEditUpdateShow() {

        Dialog dialog1 = new Dialog(ViewEventActivity.this);
        dialog1.setContentView(R.layout.event_edit_layout);

        int titleDividerId = dialog1
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View titleDivider = dialog1.findViewById(titleDividerId);
        titleDivider.setTop(230);
        titleDivider.setBackgroundColor(this.getResources()
                .getColor(R.color.orange));

        int titleId = dialog1
                .getContext()
                .getResources()
                .getIdentifier("android:id/title", null,
                        null);
        TextView tvDialogue = (TextView) dialog1
                .findViewById(titleId);
        tvDialogue.setTextColor(this.getResources().getColor(
                R.color.orange));
        tvDialogue.setTextSize(15);
        tvDialogue.setText("Update");

        // spinnerCustom now points at this dialog's spinner, so the category chosen here becomes
        // category_name for the update.
        spinnerCustom = (Spinner) dialog1.findViewById(R.id.sp1);
        initCustomSpinner();

        Button cancel = (Button) dialog1.findViewById(R.id.btn_cancel);
        Button submit = (Button) dialog1.findViewById(R.id.btn_update);
        edit_event_des = (EditText) dialog1.findViewById(R.id.edit_event_des);

        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends the description and category for event_recid_value, which the edit icon
                // set for its row.
                new Update_Event().execute();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog1.cancel();
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Shows one event's full details from the *_value fields copied by the day-row click, with a
     * delete icon for the owner.
     */
    public void EventDetailesShow() {

        Dialog dialog = new Dialog(ViewEventActivity.this);
        dialog.setContentView(R.layout.event_alldetailes);

        int titleDividerId = dialog
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setTop(230);
        titleDivider.setBackgroundColor(this.getResources()
                .getColor(R.color.orange));

        int titleId = dialog
                .getContext()
                .getResources()
                .getIdentifier("android:id/title", null,
                        null);
        TextView tvDialogue = (TextView) dialog
                .findViewById(titleId);
        tvDialogue.setTextColor(this.getResources().getColor(
                R.color.orange));
        tvDialogue.setTextSize(15);
        tvDialogue.setText("View Event");

        TextView compyname = (TextView) dialog.findViewById(R.id.compyname);
        TextView event_type_id = (TextView) dialog.findViewById(R.id.event_type_id);
        TextView descriptionid = (TextView) dialog.findViewById(R.id.descriptionid);
        TextView leadstutusid = (TextView) dialog.findViewById(R.id.leadstutusid);
        TextView dateid = (TextView) dialog.findViewById(R.id.dateid);
        TextView timeid = (TextView) dialog.findViewById(R.id.timeid);
        TextView activitytypeid = (TextView) dialog.findViewById(R.id.activitytypeid);
        ImageView deleteimage = (ImageView) dialog.findViewById(R.id.deletimage);
        Button btnPositive = (Button) dialog
                .findViewById(R.id.positive_button);

        compyname.setText(member_name_value);
        event_type_id.setText(event_type_value);
        descriptionid.setText(descreption_value);
        dateid.setText(date_value);
        leadstutusid.setText(location_value);
        timeid.setText(start_time_value);
        activitytypeid.setText(endtime_value);

        System.out.println("location_value" + location_value);
        System.out.println("event_member_recid_value"
                + event_member_recid_value);
        System.out.println("member_recid==" + member_recid);
        try {
            // The delete icon is shown only when the event's owner recid equals the viewer's. If
            // event_member_recid_value is null, the thrown exception is swallowed and the icon
            // keeps its layout visibility.
            if (event_member_recid_value.equals(member_recid)) {

                deleteimage.setVisibility(View.VISIBLE);

            } else {
                deleteimage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        deleteimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(
                        ViewEventActivity.this);
                alertbox.setTitle("Alert !");
                alertbox.setMessage("Are you sure you want to delete this event ?");
                alertbox.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                new DeletEvent().execute();
                            }
                        });
                alertbox.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                            }
                        });
                alertbox.show();

            }
        });

        // Opens AllDataShowActivity without closing this dialog.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent newintent = new Intent(ViewEventActivity.this,
                        AllDataShowActivity.class);
                startActivity(newintent);

            }
        });
        dialog.show();

    }

    /**
     * Loads one month of events. The member, month and year are posted, status is set from the
     * reply or the failure, and onPostExecute then either fills the list or shows an alert or a
     * toast.
     */
    private class ViewEventDetailes extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before the network work starts, so the progress
            // dialog is visible for the whole request.
            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Connect and read timeouts are each 10000 ms. When either expires, the exception
                // is caught below as "timeout".
                BasicHttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters,
                        timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                httpclient = new DefaultHttpClient(httpParameters);
                httppost = new HttpPost("https://" + khostname
                        + "/app_services/show_events.php");
                // Three form fields are sent, for example member_recid, month "03" and year
                // "2019".
                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("member_recid",
                        member_recid));
                nameValuePairs.add(new BasicNameValuePair("month", select_month));
                nameValuePairs.add(new BasicNameValuePair("year", select_year));
                System.out.println("nameValuePairs" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body for a 2xx reply and throws
                // HttpResponseException for a status of 300 or above. That exception falls to the
                // generic catch and sets "server".
                String response = httpclient
                        .execute(httppost, responseHandler);
                System.out.println("response" + response);
                try {

                    // A successful reply must carry "status" and "event_details". The details stay
                    // as text here and are parsed again in processfinish.
                    JSONObject obj = new JSONObject(response);
                    status = obj.getString("status");
                    if ("success".equals(status)) {
                        event_details = obj.getString("event_details");
                        System.out.println("event_recid==" + event_details);
                    } else {
                        // For a non-success status the server's msg is kept for the toast. If
                        // "msg" is missing, the JSONException turns status into "server".
                        msg = obj.getString("msg");
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is treated as a server failure.
                    status = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());

                }

            } catch (ConnectTimeoutException e) {
                status = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();

            } catch (SocketTimeoutException e) {
                status = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                status = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // hide() keeps the shared dialog object so that the next load can show it again. The
            // status string then chooses the outcome.
            prgDialog.hide();
            if (status.equals("timeout")) {
                showtimeoutalert();
            } else if (status.equals("server")) {
                servererroralert();
            } else if (status.equals("success")) {
                processfinish();
            } else {
                Toast.makeText(getApplicationContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an event from the add dialog's fields. Like the month load, it reports through the
     * static status and ends in showsuccess on success.
     */
    private class Detailessubmit extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The values are read from whichever add dialog was opened last, because the
                // widget fields are shared.
                String eventname = edtname.getText().toString();
                String startdate = edtstartdate.getText().toString();
                String starttime = edtstarttime.getText().toString();
                String descreption = edtdescrption.getText().toString();
                String endtime_value = endtime.getText().toString();
                String location = edtlocation.getText().toString();

                BasicHttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters,
                        timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                httpclient = new DefaultHttpClient(httpParameters);
                httppost = new HttpPost("https://" + khostname
                        + "/app_services/create_event.php");

                // 7 is only an initial capacity: the list holds eight pairs. category_name is ""
                // when the placeholder type is selected.
                nameValuePairs = new ArrayList<NameValuePair>(7);
                nameValuePairs.add(new BasicNameValuePair("member_recid",
                        member_recid));
                nameValuePairs.add(new BasicNameValuePair("event_owner_name",
                        eventname));
                nameValuePairs
                        .add(new BasicNameValuePair("event_date", startdate));
                nameValuePairs
                        .add(new BasicNameValuePair("event_start_time", starttime));
                nameValuePairs.add(new BasicNameValuePair("event_end_time",
                        endtime_value));
                nameValuePairs.add(new BasicNameValuePair("locations", location));
                nameValuePairs.add(new BasicNameValuePair("category_name",
                        category_name));
                nameValuePairs.add(new BasicNameValuePair("description",
                        descreption));
                System.out.println("nameValuePairs" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                String response = httpclient
                        .execute(httppost, responseHandler);
                System.out.println("response" + response);
                try {

                    JSONObject obj = new JSONObject(response);
                    // Both "status" and "msg" are required. A reply missing "msg" throws and
                    // becomes "server", even after status was read.
                    status = obj.getString("status");
                    System.out.println("status==" + status);

                    msg = obj.getString("msg");
                } catch (JSONException e) {
                    status = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }

            } catch (ConnectTimeoutException e) {
                status = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();

            } catch (SocketTimeoutException e) {
                status = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                status = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            prgDialog.hide();
            if (status.equals("timeout")) {
                showtimeoutalert();
            } else if (status.equals("server")) {
                servererroralert();
            } else if (status.equals("success")) {
                // Only the exact status "success" reaches the success alert. Any other status
                // shows msg in a toast.
                showsuccess();
            } else {
                Toast.makeText(getApplicationContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Updates the description and category of event_recid_value. It reports through statusresult,
     * not status, and replaces the shared progress dialog with a new one on each run.
     */
    private class Update_Event extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            prgDialog = new ProgressDialog(ViewEventActivity.this);
            prgDialog.setMessage("Please wait...");
            prgDialog.setCancelable(false);

            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String edt_event_des = edit_event_des.getText().toString();

                BasicHttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters,
                        timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                httpclient = new DefaultHttpClient(httpParameters);
                httppost = new HttpPost("https://" + khostname
                        + "/app_services/update_events.php");

                // The capacity of 1 is only an initial size. The list grows to the four pairs
                // added below.
                nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("member_recid",
                        member_recid));
                nameValuePairs.add(new BasicNameValuePair("event_recid",
                        event_recid_value));

                nameValuePairs.add(new BasicNameValuePair("description",
                        edt_event_des));
                nameValuePairs.add(new BasicNameValuePair("category_name",
                        category_name));

                System.out.println("nameValuePairs==" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                String response = httpclient
                        .execute(httppost, responseHandler);
                // BasicResponseHandler has already returned the body as a String, so toString()
                // returns that same text.
                reportresult = response.toString();
                System.out.println("reportresult" + reportresult);
                try {
                    JSONObject obj = new JSONObject(reportresult);
                    statusresult = obj.getString("status");
                    System.out.println("statusresult" + statusresult);
                    // msg is read only on success. Any other server status falls through to the
                    // generic "Unable to process" toast.
                    if ("success".equals(statusresult)) {
                        msg = obj.getString("msg");
                    }
                } catch (JSONException e) {
                    prgDialog.dismiss();
                    statusresult = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }

            } catch (ConnectTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();

            } catch (SocketTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();

            } catch (Exception e) {
                prgDialog.dismiss();
                statusresult = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismisses the dialog before branching. A success alert's "Ok" leaves for
            // AllDataShowActivity.
            prgDialog.dismiss();
            if (statusresult.equals("timeout")) {
                showtimeoutalert();
            } else if (statusresult.equals("server")) {
                servererroralert();
            } else if (statusresult.equals("success")) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(
                        ViewEventActivity.this);
                alertbox.setTitle("Alert! ");
                alertbox.setMessage(msg);
                alertbox.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(ViewEventActivity.this,
                                        AllDataShowActivity.class);
                                startActivity(i);
                            }
                        });
                alertbox.show();

            } else {
                Toast.makeText(ViewEventActivity.this, "Unable to process",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills whichever spinner spinnerCustom currently points to with the event types and sets its
     * listener. Index 0 is a placeholder that maps category_name to "", so no real type is sent
     * until one is chosen.
     */
    private void initCustomSpinner() {
        final ArrayList<String> cotegorylist = new ArrayList<String>();
        cotegorylist.add("Select event type");
        cotegorylist.add("Charcha");
        cotegorylist.add("Ubtan");
        cotegorylist.add("Marriage");
        cotegorylist.add("Birthday");
        cotegorylist.add("House warming");
        cotegorylist.add("Other");

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(
                ViewEventActivity.this, cotegorylist);
        spinnerCustom.setAdapter(customSpinnerAdapter);
        spinnerCustom.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String category_list_name = cotegorylist.get(arg2);
                System.out.println("category_list_name===" + category_list_name);
                if (category_list_name.equals("Select event type")) {
                    category_name = "";
                } else {
                    category_name = cotegorylist.get(arg2);
                }
                System.out.println("elsename===");

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Binds one day's EventItem list inside the event dialog. Edit and delete are shown only on
     * events whose owner recid equals member_recid.
     */
    public class CustomBaseAdapter_event extends BaseAdapter {

        Context context;
        List<EventItem> rowItems;

        @SuppressLint("NewApi")
        public CustomBaseAdapter_event(Context context,
                                       List<EventItem> rowItems) {
            this.context = context;
            this.rowItems = rowItems;
        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // indexOf returns the first element equal to this item. That is the position itself
            // unless an earlier element compares equal.
            return rowItems.indexOf(getItem(position));
        }

        /* private view holder class */
        private class ViewHolder {
            ImageView image_delete, image_edit;
            TextView textname, text_event_type, text_description,
                    text_location, text_start_time, text_end_time;

        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final EventItem rowItem = (EventItem) getItem(position);
            System.out.println("PreviousOrderitem" + rowItem);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Views are inflated once and then reused. The holder keeps the looked-up child views
            // in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.event_deatiles_item,
                        null);
                holder = new ViewHolder();
                holder.textname = (TextView) convertView
                        .findViewById(R.id.text_event_member_name);
                holder.text_event_type = (TextView) convertView
                        .findViewById(R.id.text_event_type_id);
                holder.text_description = (TextView) convertView
                        .findViewById(R.id.text_description_id);
                holder.text_location = (TextView) convertView
                        .findViewById(R.id.text_location_id);
                holder.text_start_time = (TextView) convertView
                        .findViewById(R.id.text_start_time_id);
                holder.text_end_time = (TextView) convertView
                        .findViewById(R.id.text_end_time_id);
                holder.image_delete = (ImageView) convertView
                        .findViewById(R.id.image_delete);
                holder.image_edit = (ImageView) convertView
                        .findViewById(R.id.image_edit);
                convertView.setTag(holder);

            } else
                holder = (ViewHolder) convertView.getTag();
            System.out.println("getMember_namegetMember_name"
                    + rowItem.getMember_name());
            try {
                // A field equal to "NA" is not written, so a reused view keeps the text it showed
                // for an earlier row.
                if (!rowItem.getMember_name().equals("NA")) {
                    holder.textname.setText(rowItem.getMember_name());
                }
                if (!rowItem.getEvent_type().equals("NA")) {
                    holder.text_event_type.setText(rowItem.getEvent_type());
                }
                if (!rowItem.getDescreption().equals("NA")) {
                    holder.text_description.setText(rowItem.getDescreption());
                }
                if (!rowItem.getLocations().equals("NA")) {
                    holder.text_location.setText(rowItem.getLocations());
                }
                if (!rowItem.getEvent_start_time().equals("NA")) {
                    holder.text_start_time.setText(rowItem.getEvent_start_time());
                }
                if (!rowItem.getEvent_end_time().equals("NA")) {
                    holder.text_end_time.setText(rowItem.getEvent_end_time());
                }
                // Binding also sets event_recid_value, so after drawing it holds the last owned
                // row that was bound. Each icon click sets it again for its own row before use.
                if (rowItem.getMember__event_recid().equals(member_recid)) {
                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_edit.setVisibility(View.VISIBLE);
                    event_recid_value = rowItem.getEvent_recid_();
                    holder.image_delete.setOnClickListener(new OnClickListener() {
                        public void onClick(View arg0) {
                            event_recid_value = rowItem.getEvent_recid_();
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(
                                    ViewEventActivity.this);
                            alertbox.setTitle("Alert !");
                            alertbox.setMessage("Are you sure you want to delete this event ?");
                            alertbox.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface arg0, int arg1) {
                                            // DeletEvent reads event_recid_value, which was set
                                            // for this row on the click just before the
                                            // confirmation.
                                            new DeletEvent().execute();
                                        }
                                    });
                            alertbox.setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface arg0, int arg1) {
                                            arg0.cancel();
                                        }
                                    });
                            alertbox.show();
                        }
                    });

                    holder.image_edit.setOnClickListener(new OnClickListener() {
                        public void onClick(View arg0) {
                            event_recid_value = rowItem.getEvent_recid_();
                            // The edit dialog's update sends event_recid_value, which was set on
                            // the line above for this row.
                            EventEditUpdateShow();
                        }
                    });
                } else {
                    holder.image_delete.setVisibility(View.GONE);
                    holder.image_edit.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    System.out.println("OnClickListener==");
                }
            });

            return convertView;
        }
    }

    /**
     * Binds one row per day of the month. It shows the day's last event, an event count, a day
     * tile, and a plus button for adding an event on that day.
     */
    public class CustomBaseAdapter extends BaseAdapter {

        Context context;
        List<PreviousOrderitem> rowItems;

        public CustomBaseAdapter(Context context,
                                 List<PreviousOrderitem> rowItems) {
            this.context = context;
            this.rowItems = rowItems;
        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first equal element, which is normally the position itself.
            return rowItems.indexOf(getItem(position));
        }

        /* private view holder class */
        private class ViewHolder {
            TextView textname;
            TextView textViewdes;
            TextView internet;
            TextView textView_category;
            TextView time, gps, textView_more;
            ImageView day_image;
            ImageView plusbutton;

        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final PreviousOrderitem preitem = (PreviousOrderitem) getItem(position);
            System.out.println("PreviousOrderitem" + preitem);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.event_listitem, null);
                holder = new ViewHolder();
                holder.day_image = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.plusbutton = (ImageView) convertView
                        .findViewById(R.id.plusbutton);
                holder.textname = (TextView) convertView
                        .findViewById(R.id.textname);
                holder.textViewdes = (TextView) convertView
                        .findViewById(R.id.textViewdes);
                holder.textView_category = (TextView) convertView
                        .findViewById(R.id.textView_category);
                holder.textView_more = (TextView) convertView
                        .findViewById(R.id.textView_more);

                convertView.setTag(holder);
            } else

                holder = (ViewHolder) convertView.getTag();
            System.out.println("getDayvalue" + preitem.getEvent_value());
            System.out.println("getDayvaluegetDayvalue===" + preitem.getDayvalue());

            try {
                // A day without events clears every text view and hides the "more details" label.
                if (preitem.getEvent_value().equals("NA")) {
                    holder.textname.setText("");
                    holder.textViewdes.setText("");
                    holder.textView_category.setText("");
                    holder.textView_more.setVisibility(View.GONE);
                } else {
                    System.out.println("elseelse");
                    System.out.println("elseelse" + preitem.getDescription());
                    // An empty member name is shown as "NA". An empty event type or description
                    // hides its view.
                    if (preitem.getMember_name().equals("")) {
                        holder.textname.setText("NA");
                    } else {
                        holder.textname.setText(preitem.getMember_name());
                    }
                    if (preitem.getEvent_type().equals("")) {
                        holder.textView_category.setVisibility(View.GONE);
                    } else {
                        holder.textView_category.setVisibility(View.VISIBLE);
                        holder.textView_category.setText(preitem.getEvent_type());
                    }
                    // A single event hides the label. A count of "3" shows "3 more details".
                    if (preitem.getEvent_length().equals("1")) {
                        holder.textView_more.setVisibility(View.GONE);
                    } else {
                        holder.textView_more.setVisibility(View.VISIBLE);
                        holder.textView_more.setText(preitem.getEvent_length()
                                + " more details");
                    }
                    if (preitem.getDescription().equals("")) {
                        holder.textViewdes.setVisibility(View.GONE);
                    } else {
                        holder.textViewdes.setVisibility(View.VISIBLE);
                        holder.textViewdes.setText(preitem.getDescription());
                    }

                }
            } catch (Exception e) {
            }

            // The day text drawn into the rounded tile. The plus button also stores it as
            // Select_day.
            String firstLetter = preitem.getTatalday();
            System.out.println("firstLetterfirstLetter=" + firstLetter);

            ColorGenerator generator = ColorGenerator.MATERIAL;
            int color = generator.getColor(getItem(position));
            // The plus button works on every row, including days without events, and opens the add
            // dialog for that day.
            holder.plusbutton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Select_day = preitem.getTatalday();
                    EventDetailessubmit();
                }

            });

            RectTextDrawale drawableColorItem = RectTextDrawale.builder()
                    .buildRound(firstLetter, color);
            System.out.println("blankkk");
            holder.day_image.setImageDrawable(drawableColorItem);

            // Tapping a day with events copies its fields and array into the activity fields, then
            // opens the event-list dialog. Days marked "NA" do nothing.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.out.println("getEvent_value==" + preitem.getEvent_value());

                    if (!preitem.getEvent_value().equals("NA")) {
                        member_name_value = preitem.getMember_name();
                        date_value = preitem.getEvent_date();
                        descreption_value = preitem.getDescription();
                        endtime_value = preitem.getEvent_end_time();
                        start_time_value = preitem.getEvent_start_time();
                        location_value = preitem.getLocations();
                        event_recid_value = preitem.getEvent_recid();
                        event_member_recid_value = preitem.getMember__event_recid();
                        event_type_value = preitem.getEvent_type();
                        array_event_detailes = preitem.getArray_event_detailes();
                        System.out.println("array_event_detailes==="
                                + array_event_detailes);
                        ViewActivitylayout();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Spinner adapter for the event-type list. It builds a new black TextView on every call
     * instead of reusing convertView. The closed spinner centres the text, while the drop-down
     * rows centre it only vertically.
     */
    public class CustomSpinnerAdapter extends BaseAdapter implements
            SpinnerAdapter {

        private final Context activity;
        private ArrayList<String> asr;

        public CustomSpinnerAdapter(Context context, ArrayList<String> asr) {
            this.asr = asr;
            activity = context;
        }

        public int getCount() {
            return asr.size();
        }

        public Object getItem(int i) {
            return asr.get(i);
        }

        public long getItemId(int i) {
            // The id is simply the position.
            return i;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            TextView txt = new TextView(ViewEventActivity.this);
            txt.setPadding(14, 14, 14, 14);
            txt.setTextSize(16);
            txt.setGravity(Gravity.CENTER_VERTICAL);
            txt.setText(asr.get(position));
            txt.setTextColor(Color.parseColor("#000000"));
            return txt;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            TextView txt = new TextView(ViewEventActivity.this);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(14, 14, 14, 14);
            txt.setTextSize(16);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txt.setText(asr.get(i));
            txt.setTextColor(Color.parseColor("#000000"));
            return txt;
        }
    }

    /**
     * Deletes event_recid_value for this member. It mirrors Update_Event: it uses statusresult,
     * creates its own progress dialog, and opens AllDataShowActivity after the success alert.
     */
    private class DeletEvent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            prgDialog = new ProgressDialog(ViewEventActivity.this);
            prgDialog.setMessage("Please wait...");
            prgDialog.setCancelable(false);

            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                BasicHttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters,
                        timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                httpclient = new DefaultHttpClient(httpParameters);
                httppost = new HttpPost("https://" + khostname
                        + "/app_services/delete_event.php");

                // The capacity of 1 is only an initial size. The list holds the two pairs added
                // below.
                nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("member_recid",
                        member_recid));
                nameValuePairs.add(new BasicNameValuePair("event_recid",
                        event_recid_value));
                System.out.println("nameValuePairs==" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                String response = httpclient
                        .execute(httppost, responseHandler);
                reportresult = response.toString();
                System.out.println("reportresult" + reportresult);
                try {
                    JSONObject obj = new JSONObject(reportresult);
                    statusresult = obj.getString("status");
                    System.out.println("statusresult" + statusresult);
                    // msg is read only on success. Other statuses fall through to the "Unable to
                    // process" toast.
                    if ("success".equals(statusresult)) {
                        msg = obj.getString("msg");
                    }
                } catch (JSONException e) {
                    prgDialog.dismiss();
                    statusresult = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }

            } catch (ConnectTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();

            } catch (SocketTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();

            } catch (Exception e) {
                prgDialog.dismiss();
                statusresult = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismisses the progress dialog, then shows the timeout alert, the server alert, the
            // success alert with msg, or a toast.
            prgDialog.dismiss();
            if (statusresult.equals("timeout")) {
                showtimeoutalert();
            } else if (statusresult.equals("server")) {
                servererroralert();
            } else if (statusresult.equals("success")) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(
                        ViewEventActivity.this);
                alertbox.setTitle("Alert! ");
                alertbox.setMessage(msg);
                alertbox.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(ViewEventActivity.this,
                                        AllDataShowActivity.class);
                                startActivity(i);
                            }
                        });
                alertbox.show();

            } else {
                Toast.makeText(ViewEventActivity.this, "Unable to process",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}

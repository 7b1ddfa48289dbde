/*
 * Tests the events calendar opened from the home screen. It shows one row per day of the month
 * chosen in two spinners, and each day has a plus button that opens an Add Event dialog and a row
 * that lists that day's events. events logs in and opens a new screen, so each call reloads the
 * events from the server. post creates events directly on the server, and ok confirms whichever
 * alert is on top. The expected month and year come from NOW, read once when the class loads.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventsTest extends AppTest {
    static final YearMonth NOW = YearMonth.now();

    static ViewEventActivity events() throws Exception {
        FirstActivity home = login(MOBILE);
        click(home, R.id.btn_add_event);
        return next(home, ViewEventActivity.class);
    }

    static ListView days(ViewEventActivity events) {
        return (ListView) events.findViewById(R.id.list);
    }

    /**
     * Rows are zero-based, so day 9 is adapter position 8.
     */
    static View day(ViewEventActivity events, int day) {
        return days(events).getAdapter().getView(day - 1, null, days(events));
    }

    /**
     * Idles after each spinner change so each selection's reload runs before the next change.
     */
    static void select(ViewEventActivity events, String month, String year) {
        Spinner months = (Spinner) events.findViewById(R.id.spinner);
        Spinner years = (Spinner) events.findViewById(R.id.spinneryear);
        months.setSelection(ViewEventActivity.categories.indexOf(month));
        idle();
        years.setSelection(ViewEventActivity.categories_year.indexOf(year));
        idle();
    }

    /** Adds an event through the day's + and the Add Event dialog. */
    static void add(ViewEventActivity events, int day, String description) {
        day(events, day).findViewById(R.id.plusbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.starttime)).setText("10:0");
        ((TextView) dialog.findViewById(R.id.endtime)).setText("11:0");
        ((Spinner) dialog.findViewById(R.id.sp1)).setSelection(4);
        idle();
        ((TextView) dialog.findViewById(R.id.edtdescrption)).setText(description);
        ((TextView) dialog.findViewById(R.id.edtlocation)).setText("Hall");
        dialog.findViewById(R.id.btnsubmit).performClick();
        idle();
    }

    /** Opens a time picker from the dialog's button and sets the time. */
    static void pickTime(Dialog dialog, int button, int hour, int minute) {
        dialog.findViewById(button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Posts a URL-encoded form straight to the named service, leaving the app out of it. Reading
     * the whole response makes sure the request has completed before the test continues.
     */
    static void post(String service, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://appserver.example/appdir/app_services/" + service + ".php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensOnTheCurrentMonthWithARowForEachDay() throws Exception {
        ViewEventActivity events = events();
        // The months list is indexed from zero, so the current month's name sits at
        // getMonthValue() - 1. The row count equals the number of days in the month.
        String month = ViewEventActivity.categories.get(NOW.getMonthValue() - 1);
        assertEquals(month, ((Spinner) events.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals(String.valueOf(NOW.getYear()), ((Spinner) events.findViewById(R.id.spinneryear)).getSelectedItem());
        assertEquals(NOW.lengthOfMonth(), days(events).getCount());
        assertTrue(((ImageView) day(events, 1).findViewById(R.id.image)).getDrawable() instanceof RectTextDrawale);
    }

    @Test
    public void februaryHas29DaysOnlyInALeapYear() throws Exception {
        ViewEventActivity events = events();
        // 2024 is a leap year and gets 29 rows, while 2023 gets 28.
        select(events, "February", "2024");
        assertEquals(29, days(events).getCount());
        select(events, "February", "2023");
        assertEquals(28, days(events).getCount());
    }

    @Test
    public void addEventDialogFillsItsFieldsAndPostsTheEvent() throws Exception {
        ViewEventActivity events = events();
        day(events, 5).findViewById(R.id.plusbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        // The dialog opens already holding the logged-in member's name and a start date whose
        // month is zero-padded and whose day is not. For example, month 3 and day 5 end in
        // "-03-5".
        assertEquals("Arjun Mehta", text(form, R.id.edtname));
        String prefix = NOW.getYear() + "-" + String.format("%02d", NOW.getMonthValue()) + "-";
        assertEquals(prefix + "5", text(form, R.id.startdate));

        dialog.findViewById(R.id.date_id).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based. After a pick the field holds an unpadded month
        // followed by a trailing space, so month 3 and day 6 end in "-3-6 ".
        date.updateDate(NOW.getYear(), NOW.getMonthValue() - 1, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(NOW.getYear() + "-" + NOW.getMonthValue() + "-6 ", text(form, R.id.startdate));
        pickTime(dialog, R.id.imageButton1, 9, 30);
        assertEquals("9:30", text(form, R.id.starttime));
        // Minutes are not padded either: 12:05 is shown as "12:5".
        pickTime(dialog, R.id.imageButtonend, 12, 5);
        assertEquals("12:5", text(form, R.id.endtime));

        // Submitting with an empty description and location only toasts. Once both are filled, the
        // event is posted and a success alert appears, and confirming it opens the directory.
        dialog.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please enter all fields", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.edtdescrption)).setText("Havan");
        ((TextView) dialog.findViewById(R.id.edtlocation)).setText("Temple");
        dialog.findViewById(R.id.btnsubmit).performClick();
        idle();
        assertEquals("Event created successfully.", alertMessage());
        ok();
        next(events, AllDataShowActivity.class);

        // A new events screen loads the event from the server and shows it on day 6.
        View sixth = day(events(), 6);
        assertEquals("Arjun Mehta", text(sixth, R.id.textname));
        assertEquals("Havan", text(sixth, R.id.textViewdes));
    }

    @Test
    public void aDayListsItsEventsAndOnlyTheOwnerMayEditOrDeleteThem() throws Exception {
        // Kavita's event for day 9 is posted as member 2 before Arjun adds his own. The day row
        // then shows Arjun's name and category along with "2 more details".
        post("create_event", "member_recid=2&event_owner_name=Kavita+Shah&event_date=" + NOW.atDay(9)
                + "&event_start_time=8:0&event_end_time=9:0&locations=Hall&category_name=Ubtan&description=Kavitas");
        ViewEventActivity events = events();
        add(events, 9, "Arjuns");
        ok();
        events = events();
        View ninth = day(events, 9);
        assertEquals("Arjun Mehta", text(ninth, R.id.textname));
        assertEquals("Birthday", text(ninth, R.id.textView_category));
        assertEquals("2 more details", text(ninth, R.id.textView_more));

        // Kavita's event sits at list position 0 and Arjun's at 1. Edit and delete are hidden on
        // events that belong to another member.
        ninth.performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        View kavitas = list.getAdapter().getView(0, null, list);
        View arjuns = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, kavitas.findViewById(R.id.image_edit).getVisibility());
        assertEquals(View.GONE, kavitas.findViewById(R.id.image_delete).getVisibility());
        assertEquals(View.VISIBLE, arjuns.findViewById(R.id.image_delete).getVisibility());

        arjuns.findViewById(R.id.image_edit).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        ((TextView) update.findViewById(R.id.edit_event_des)).setText("Arjuns party");
        update.findViewById(R.id.btn_update).performClick();
        idle();
        assertEquals("Event updated successfully.", alertMessage());
        ok();
        next(events, AllDataShowActivity.class);
        assertEquals("Arjuns party", text(day(events(), 9), R.id.textViewdes));

        // Delete asks for confirmation first, and each of the two alerts needs ok. Afterwards day
        // 9 no longer shows the extra-details line.
        arjuns.findViewById(R.id.image_delete).performClick();
        assertEquals("Are you sure you want to delete this event ?", alertMessage());
        ok();
        assertEquals("Event deleted successfully.", alertMessage());
        ok();
        next(events, AllDataShowActivity.class);
        assertEquals(View.GONE, day(events(), 9).findViewById(R.id.textView_more).getVisibility());
    }

    @Test
    public void failuresShowTheirAlertOrMessage() throws Exception {
        ViewEventActivity events = events();
        day(events, 3).findViewById(R.id.plusbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.startdate)).setText("someday");
        for (int id : new int[]{R.id.starttime, R.id.edtdescrption, R.id.edtlocation}) {
            ((TextView) dialog.findViewById(id)).setText("x");
        }
        dialog.findViewById(R.id.btnsubmit).performClick();
        idle();
        assertEquals("Please enter a valid event date.", ShadowToast.getTextOfLatestToast());

        // Changing the month reloads that month from the server, so a stopped server shows the
        // "Sorry!" alert.
        withServerStopped(() -> select(events, "March", String.valueOf(NOW.getYear())));
        assertEquals("Sorry!", alertTitle());
    }
}

/*
 * Checks that notifications stored in the database are listed with their title, message and time,
 * and that the list is empty when none are stored.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationTest extends AppTest {

    /**
     * Opens the notification screen directly, without logging in.
     */
    static ListView list() {
        return (ListView) Robolectric.buildActivity(NotificationActivity.class).setup().get()
                .findViewById(R.id.list_notification);
    }

    @Test
    public void storedNotificationsAreListedWithTitleMessageAndTime() throws Exception {
        Notificatiocdetails notification = new Notificatiocdetails();
        notification.setTitle("Meeting");
        notification.setMessage("Hall at 6");
        notification.setTimeStamp("2026-12-17 10:00");
        // The notification is written to the database before login, so the screen reads it from
        // there, and the time is shown exactly as stored.
        new DatabaseHandler(app()).addNotification(notification);

        FirstActivity home = login(MOBILE);
        click(home, R.id.btn_notification);
        ListView list = (ListView) next(home, NotificationActivity.class).findViewById(R.id.list_notification);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Meeting", text(row, R.id.noti_title));
        assertEquals("Hall at 6", text(row, R.id.noti_message));
        assertEquals("2026-12-17 10:00", text(row, R.id.noti_time));
    }

    @Test
    public void withNoneTheListIsEmpty() {
        assertEquals(0, list().getCount());
    }
}

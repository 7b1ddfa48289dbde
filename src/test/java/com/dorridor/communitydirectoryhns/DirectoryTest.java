/*
 * Exercises the directory screen: fetching the contacts and caching them in the database, drawing
 * each row, searching, the side letter index, its menus, and what happens when the server fails.
 * The helpers list, row, name, search and menu wrap view lookups and interactions on a screen that
 * the caller has opened. Rows are drawn through the adapter, and idle runs queued work before each
 * result is read.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class DirectoryTest extends AppTest {

    static ListView list(AllDataShowActivity directory) {
        return (ListView) directory.findViewById(R.id.list_fruits);
    }

    /** The row at a position, as the list's adapter draws it. */
    static View row(AllDataShowActivity directory, int position) {
        View row = list(directory).getAdapter().getView(position, null, list(directory));
        idle();
        return row;
    }

    static String name(AllDataShowActivity directory, int position) {
        return text(row(directory, position), R.id.textname);
    }

    static void search(AllDataShowActivity directory, String text) {
        type(directory, R.id.inputSearch, text);
    }

    /**
     * Opens the overflow item, which shows a PopupMenu, then calls its click listener directly
     * with the item found by id.
     */
    static void menu(AllDataShowActivity directory, int item) {
        shadowOf(directory).clickMenuItem(R.id.ic_down);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void firstOpenFetchesAndCachesTheDirectoryThenListsFromTheCache() throws Exception {
        AllDataShowActivity directory = directory();
        // Four contacts come back from the server. Arjun's row shows his picture in image1,
        // Kavita's hides image1 and shows a TextDrawable initial, and the database then holds all
        // four rows.
        assertEquals(4, list(directory).getCount());
        View arjun = row(directory, 0);
        assertEquals("Arjun Mehta", text(arjun, R.id.textname));
        assertEquals("Pune", text(arjun, R.id.textViewcity));
        assertEquals("Youth Wing, Temple Committee", text(arjun, R.id.text_groupname));
        ImageView picture = (ImageView) arjun.findViewById(R.id.image1);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        View kavita = row(directory, 1);
        assertEquals(View.GONE, kavita.findViewById(R.id.image1).getVisibility());
        assertTrue(((ImageView) kavita.findViewById(R.id.image)).getDrawable() instanceof TextDrawable);
        assertEquals(4, new DatabaseHandler(app()).GetContactdetails().size());

        // With the server down, a new directory still lists all four contacts, so it must be
        // reading them from the database.
        withServerStopped(() -> {
            AllDataShowActivity cached = Robolectric.buildActivity(AllDataShowActivity.class).setup().get();
            assertEquals(4, list(cached).getCount());
            assertEquals("Suresh Desai", name(cached, 3));
        });
    }

    @Test
    public void searchFiltersByNameMobileFamilyMemberAndGroup() throws Exception {
        AllDataShowActivity directory = directory();
        // Matching ignores case ("kavita" finds "Kavita Shah") and also covers a mobile number, a
        // family member's name and a group name. The family line is visible only when a family
        // member matched, and an empty query restores all four rows.
        search(directory, "kavita");
        assertEquals(1, list(directory).getCount());
        assertEquals("Kavita Shah", name(directory, 0));
        search(directory, "9800000003");
        assertEquals("Suresh Desai", name(directory, 0));
        search(directory, "meera");
        assertEquals("Suresh Desai", name(directory, 0));
        assertEquals(View.VISIBLE, row(directory, 0).findViewById(R.id.textViewfamily).getVisibility());
        search(directory, "ladies");
        assertEquals("Kavita Shah", name(directory, 0));
        assertEquals(View.GONE, row(directory, 0).findViewById(R.id.textViewfamily).getVisibility());
        search(directory, "");
        assertEquals(4, list(directory).getCount());
    }

    @Test
    public void sideIndexJumpsToTheFirstContactOfALetterAndRefreshDoesNotStackIt() throws Exception {
        // A cached contact that the server no longer lists: the refresh must index the new list alone.
        new DatabaseHandler(app()).Add_Contact_details(new ContactItem("9", "Ms.", "Zara Khan", "", "", "Pune", "",
                "", "", "", "", "9800000009", "", "", "", "", "", "[]", "[]", "[]", "[]", "[]", "[]", "NA", "[]"));
        // The database already holds a row, so the directory opens listing only Zara.
        AllDataShowActivity directory = directory();
        assertEquals(1, list(directory).getCount());
        LinearLayout index = (LinearLayout) directory.findViewById(R.id.side_index);
        menu(directory, R.id.action_help);
        // Refreshing from the server leaves one index letter for each initial among the four
        // fetched contacts, with no letter left over from Zara.
        assertEquals(4, index.getChildCount());
        TextView s = (TextView) index.getChildAt(3);
        assertEquals("S", s.getText().toString());
        s.performClick();
        assertEquals(3, list(directory).getSelectedItemPosition());
    }

    @Test
    @Config(qualifiers = "h160dp")
    public void menusOpenEventsAndDonationAndBackGoesHome() throws Exception {
        // A short screen: the row of the member logged in, the last one, is never drawn.
        AllDataShowActivity directory = directory("9800000003");
        // The events intent carries the logged-in member's record id and full name, even though
        // that member's row is never drawn.
        menu(directory, R.id.action_check_updates);
        Intent events = started(directory);
        assertEquals("3", events.getStringExtra("recid"));
        assertEquals("Suresh Desai", events.getStringExtra("full_name"));

        // The donation item opens the stored link with the scheme added.
        shadowOf(directory).clickMenuItem(R.id.donate);
        assertEquals("http://donate.example/community", started(directory).getDataString());

        directory.onBackPressed();
        next(directory, FirstActivity.class);
    }

    @Test
    public void aFailedRefreshKeepsTheCacheAndFreesTheScreen() throws Exception {
        AllDataShowActivity directory = directory();
        // A refresh while the server is stopped shows the "Sorry!" alert and leaves the four
        // cached rows in place.
        withServerStopped(() -> {
            shadowOf(directory).clickMenuItem(R.id.action_help);
            idle();
        });
        assertEquals("Sorry!", alertTitle());
        assertEquals(4, new DatabaseHandler(app()).GetContactdetails().size());

        // Logging in as a number with no contact and emptying the cache forces a fetch when the
        // screen opens. That fetch toasts "Unable to process", and the latest dialog is no longer
        // showing.
        new SessionManager(app()).createloginsession("success", "9811111111", "9", "Nobody", "");
        new DatabaseHandler(app()).Delete_ContactDetails();
        Robolectric.buildActivity(AllDataShowActivity.class).setup();
        assertEquals("Unable to process", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

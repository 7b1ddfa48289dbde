/*
 * Writes one contact with 25 distinct string values through DatabaseHandler and reads it back,
 * checking that each getter returns the value given in the same constructor position. It then
 * checks that GetContactdetails refills and returns one shared list, and that
 * Delete_ContactDetails empties both the table and that list.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void contactsComeBackFieldForFieldAndDeleteEmptiesTheTable() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Values "v0" to "v24" are all distinct, so a swapped column fails at the index where it
        // was swapped.
        String[] v = new String[25];
        for (int i = 0; i < v.length; i++) {
            v[i] = "v" + i;
        }
        db.Add_Contact_details(new ContactItem(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24]));
        ArrayList<ContactItem> first = db.GetContactdetails();
        ContactItem c = first.get(0);
        // Getters are listed in constructor-argument order, so read[i] must equal v[i].
        String[] read = {c.getRecid(), c.getSalutation(), c.getFullname(), c.getNickname(), c.getAddress(),
                c.getCity(), c.getPincode(), c.getState(), c.getCountry(), c.getPhone(), c.getPhone_std(),
                c.getMobile(), c.getMobile_std(), c.getEmail(), c.getWebsite(), c.getCompany_name(),
                c.getProfile_pic(), c.getMember_name(), c.getMember_mobile(), c.getMember_email(),
                c.getMember_relation(), c.getMember_recid(), c.getContact_extra(), c.getGroup_name(),
                c.getGroup_recid()};
        for (int i = 0; i < v.length; i++) {
            assertEquals(v[i], read[i]);
        }

        // Each read refills the one shared list.
        db.Add_Contact_details(new ContactItem());
        // The blank contact adds a second row. The list returned earlier is the same object and
        // now holds 2 entries, so anyone holding a past result sees it change.
        assertSame(first, db.GetContactdetails());
        assertEquals(2, first.size());
        db.Delete_ContactDetails();
        assertEquals(0, db.GetContactdetails().size());
        assertEquals(0, first.size());
    }
}

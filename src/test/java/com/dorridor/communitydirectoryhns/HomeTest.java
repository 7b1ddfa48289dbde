/*
 * Checks that each home-screen button starts its screen and that the donation button needs a
 * stored link.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        FirstActivity home = login(MOBILE);
        click(home, R.id.btn_address_book);
        next(home, AllDataShowActivity.class);

        click(home, R.id.btn_add_event);
        // The events button starts the events screen.
        assertOpensEvents(started(home));

        click(home, R.id.btn_donation_link);
        Intent donation = started(home);
        assertEquals(Intent.ACTION_VIEW, donation.getAction());
        assertEquals("http://donate.example/community", donation.getDataString());

        click(home, R.id.btn_notification);
        next(home, NotificationActivity.class);
    }

    @Test
    public void donationWithoutALinkAsksForASync() {
        // An activity started without any login has no donation link, so it only toasts.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(home, R.id.btn_donation_link);
        assertEquals("Please sync contact.", ShadowToast.getTextOfLatestToast());
    }
}

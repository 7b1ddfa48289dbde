/*
 * Walks the login screen: the first tap sends a mobile number and reveals the OTP field, and the
 * second submits the OTP the test server issued, then opens home with the session filled in. It
 * also covers a missing phone-state permission, empty, unregistered or wrong input, a stopped
 * server and no network.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void theServersOtpLogsInAndOpensHome() throws Exception {
        SessionManager before = new SessionManager(app());
        // The donation link is stored before login, and the session still holds it after login.
        before.createdonationlink("donate.example/community");
        before.createupdateprofile(null);
        assertFalse(before.isLoggedIn());
        MainActivity login = loginScreen();
        type(login, R.id.mobileNumber, MOBILE);
        click(login, R.id.Btn);
        // A registered number reveals the OTP layout and its button.
        assertEquals(View.VISIBLE, login.findViewById(R.id.otplayout).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.otpBtn).getVisibility());
        assertEquals("OTP has been sent to your mobile number.", ShadowToast.getTextOfLatestToast());

        // server.otps holds the OTP issued for each mobile number.
        type(login, R.id.mobileotp, server.otps.get(MOBILE));
        click(login, R.id.otpBtn);
        next(login, FirstActivity.class);
        HashMap<String, String> session = new SessionManager(app()).getlogindetails();
        assertEquals(MOBILE, session.get("mobile_no"));
        assertEquals("1", session.get("contact_recid"));
        assertEquals("Arjun Mehta", session.get("contact_fullname"));
        assertEquals("donate.example/community", session.get("donation_link"));
        assertTrue(new SessionManager(app()).isLoggedIn());
    }

    @Test
    public void withoutThePhoneStatePermissionItIsAskedForAndLoginStillWorks() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the permission, opening the screen starts the permission request, yet sending
        // the number still works.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        type(login, R.id.mobileNumber, MOBILE);
        click(login, R.id.Btn);
        assertEquals("OTP has been sent to your mobile number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badInputIsRefused() throws Exception {
        MainActivity login = loginScreen();
        // An empty number is refused before any request is made. An unregistered number keeps the
        // OTP button hidden.
        click(login, R.id.Btn);
        assertEquals("Please enter mobile number.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mobileNumber, "9811111111");
        click(login, R.id.Btn);
        assertEquals("This mobile number is not registered.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.otpBtn).getVisibility());

        type(login, R.id.mobileNumber, MOBILE);
        click(login, R.id.Btn);
        // Prefixing "x" makes the OTP wrong, so the toast appears and no screen is started.
        type(login, R.id.mobileotp, "x" + server.otps.get(MOBILE));
        click(login, R.id.otpBtn);
        assertEquals("Please enter valid otp.", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
    }

    @Test
    public void aStoppedServerOrNoNetworkGivesItsAlert() throws Exception {
        MainActivity login = loginScreen();
        type(login, R.id.mobileNumber, MOBILE);
        withServerStopped(() -> click(login, R.id.Btn));
        assertEquals("Sorry!", alertTitle());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the "Connection Error" alert appears instead of the server's
        // "Sorry!".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(login, R.id.Btn);
        assertEquals("Connection Error", alertTitle());
    }
}

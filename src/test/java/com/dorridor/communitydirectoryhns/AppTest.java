package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as a user does, from its launcher, against the backend stand-in started here.
 * AsyncTasks run on the calling thread, so each request is answered before idle() returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String MOBILE = "9800000001";
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs the action with the backend stopped, then starts it again. */
    static void withServerStopped(Runnable action) throws Exception {
        server.stop();
        try {
            action.run();
        } finally {
            startServer();
        }
    }

    /** Asserts that the intent opens the events of the member logged in by MOBILE. */
    static void assertOpensEvents(Intent events) {
        assertEquals(ViewEventActivity.class.getName(), events.getComponent().getClassName());
        assertEquals("1", events.getStringExtra("recid"));
        assertEquals("Arjun Mehta", events.getStringExtra("full_name"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws Exception {
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** The next activity that the given one started, passing over permission requests. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** The next activity that the given one started, asserted to be of the given type, started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with the given id below a row or a dialog's view. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alertTitle() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The login screen, reached from the launcher through the permission screen. */
    static MainActivity loginScreen() throws Exception {
        shadowOf(app()).grantPermissions(permission.READ_PHONE_STATE);
        Activity permissions = launch();
        for (int id : new int[]{R.id.loaction, R.id.call, R.id.write, R.id.camera, R.id.btnsubmit}) {
            click(permissions, id);
        }
        return next(permissions, MainActivity.class);
    }

    /** Logs in as the given mobile with the OTP the server issued, and returns Home. */
    static FirstActivity login(String mobile) throws Exception {
        MainActivity login = loginScreen();
        type(login, R.id.mobileNumber, mobile);
        click(login, R.id.Btn);
        type(login, R.id.mobileotp, server.otps.get(mobile));
        click(login, R.id.otpBtn);
        return next(login, FirstActivity.class);
    }

    /** The directory, opened from Home's Address Book after logging in. */
    static AllDataShowActivity directory() throws Exception {
        return directory(MOBILE);
    }

    /** The directory, opened from Home's Address Book after logging in as the given mobile. */
    static AllDataShowActivity directory(String mobile) throws Exception {
        FirstActivity home = login(mobile);
        click(home, R.id.btn_address_book);
        return next(home, AllDataShowActivity.class);
    }
}

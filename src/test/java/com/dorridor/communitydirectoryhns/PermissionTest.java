/*
 * Tests the permission screen the launcher opens. Each of five buttons requests one permission
 * with its own request code, a button is marked once its permission is held or its rationale
 * should be shown, and Submit goes to login only after all five buttons have been tapped.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;

public class PermissionTest extends AppTest {

    @Test
    public void launcherShowsThePermissionScreen() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof Directory_Permission);
        assertEquals("Submit", text(activity, R.id.btnsubmit));
    }

    @Test
    public void eachButtonAsksItsPermission() throws Exception {
        Activity activity = launch();
        // The three arrays are paired by index: each button, the permission it requests and the
        // request code it uses.
        int[] buttons = {R.id.loaction, R.id.call, R.id.write, R.id.getaccount, R.id.camera};
        String[] asked = {permission.READ_PHONE_STATE, permission.CALL_PHONE,
                permission.WRITE_EXTERNAL_STORAGE, permission.SEND_SMS, permission.CAMERA};
        int[] codes = {1, 2, 3, 7, 5};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(asked[i], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(codes[i], shadowOf(activity).getLastRequestedPermission().requestCode);
        }
        // A first request leaves the button unmarked.
        assertEquals(View.GONE, activity.findViewById(R.id.cameraimge).getVisibility());
    }

    @Test
    public void aButtonWhosePermissionIsHeldOrWasDeniedIsMarked() throws Exception {
        // CALL_PHONE is already granted, so tapping its button requests nothing. CAMERA is set to
        // show a rationale. Both buttons end up marked with a visible tick image and a grey
        // 0xFF9E9E9E background, while the untouched first button stays unmarked.
        shadowOf(app()).grantPermissions(permission.CALL_PHONE);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission.CAMERA, true);
        Activity activity = launch();
        click(activity, R.id.call);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(activity, R.id.camera);
        for (int[] pair : new int[][]{{R.id.call, R.id.callimage}, {R.id.camera, R.id.cameraimge}}) {
            assertEquals(View.VISIBLE, activity.findViewById(pair[1]).getVisibility());
            assertEquals(0xFF9E9E9E, ((ColorDrawable) activity.findViewById(pair[0]).getBackground()).getColor());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.loactionimage).getVisibility());
    }

    @Test
    public void submitAsksForEveryRequiredPermissionBeforeTheLogin() throws Exception {
        Activity activity = launch();
        // Submitting before any button is tapped shows one message, and submitting after only
        // three shows another and starts nothing. Once the last two buttons are tapped, Submit
        // starts MainActivity.
        click(activity, R.id.btnsubmit);
        assertEquals("Please allow permission. ", alertMessage());

        click(activity, R.id.loaction);
        click(activity, R.id.call);
        click(activity, R.id.getaccount);
        click(activity, R.id.btnsubmit);
        assertEquals("Please allow all permissions. ", alertMessage());
        assertNull(started(activity));

        click(activity, R.id.write);
        click(activity, R.id.camera);
        click(activity, R.id.btnsubmit);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}

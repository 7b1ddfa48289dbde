/*
 * Drives the contact details screen the way a user reaches it, by tapping a row in the directory
 * list. It checks the labelled fields, the avatar, changing the avatar from the camera or the
 * gallery, and adding a family member. details opens the screen for one row, avatar finds its
 * image view, and choose runs the avatar's chooser dialog. choose only works on a screen that
 * details has already opened, because it taps the avatar on that screen.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContactDetailsTest extends AppTest {

    /** The details of the directory row at a position, opened by tapping it. */
    static Contact_Deatiles details(int position) throws Exception {
        AllDataShowActivity directory = directory();
        ListView list = (ListView) directory.findViewById(R.id.list_fruits);
        list.getAdapter().getView(position, null, list).performClick();
        Contact_Deatiles details = next(directory, Contact_Deatiles.class);
        idle();
        return details;
    }

    static ImageView avatar(Activity details) {
        return (ImageView) details.findViewById(R.id.contact_image);
    }

    /** Taps the avatar and confirms the choice at the given position. */
    static AlertDialog choose(Activity details, int position) {
        avatar(details).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().setItemChecked(position, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void showsEveryFieldAndTheInitialOrThePicture() throws Exception {
        // Row 1 has no picture and no website, so the website label is shown with an empty value
        // after it.
        Contact_Deatiles kavita = details(1);
        assertEquals("Mrs. Kavita Shah", text(kavita, R.id.contact_name));
        assertEquals("Nickname: Kavi", text(kavita, R.id.contact_nickname));
        assertEquals("Company: Shah Textiles", text(kavita, R.id.contact_company));
        assertEquals("Mobile: +91 9800000002", text(kavita, R.id.contact_mobile));
        assertEquals("Phone: 022 22334455", text(kavita, R.id.contact_phone));
        assertEquals("Email: kavita@shah.example", text(kavita, R.id.contact_email));
        assertEquals("Address: 4 Hill Street", text(kavita, R.id.contact_address));
        assertEquals("City: Mumbai", text(kavita, R.id.contact_city));
        assertEquals("State: Maharashtra", text(kavita, R.id.contact_state));
        assertEquals("Country: India", text(kavita, R.id.contact_country));
        assertEquals("Pincode: 400001", text(kavita, R.id.contact_pincode));
        assertEquals("Website: ", text(kavita, R.id.contact_website));
        // A contact without a picture gets a TextDrawable avatar, while row 0, which has a
        // picture, gets a BitmapDrawable.
        assertTrue(avatar(kavita).getDrawable() instanceof TextDrawable);

        assertTrue(avatar(details(0)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void avatarTakesAPhotoFromTheCameraOrTheGallery() throws Exception {
        Contact_Deatiles details = details(1);
        // Choice 0 starts an image-capture intent. The result carries the bitmap under the "data"
        // extra, and assertSame expects the avatar to show that very object.
        choose(details, 0);
        Intent camera = started(details);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) avatar(details).getDrawable()).getBitmap());

        AlertDialog dialog = choose(details, 1);
        Intent gallery = started(details);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers a real PNG stream for the picked content URI so the screen's content-resolver
        // read succeeds. The avatar must then hold a bitmap other than the camera photo.
        shadowOf(app().getContentResolver()).registerInputStream(picked,
                new FileInputStream("stubs/backend/appdir/profile/1.png"));
        shadowOf(details).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(((BitmapDrawable) avatar(details).getDrawable()).getBitmap() != photo);

        // The last choice is preselected; Cancel starts nothing.
        avatar(details).performClick();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(started(details));
    }

    @Test
    public void addFamilyMemberOpensTheFormForThisFamily() throws Exception {
        // Row 3's record id travels to the form as the string extra "family_recid".
        Contact_Deatiles details = details(3);
        click(details, R.id.btn_add_family);
        assertEquals("3", next(details, SaveActivity.class).getIntent().getStringExtra("family_recid"));
    }
}

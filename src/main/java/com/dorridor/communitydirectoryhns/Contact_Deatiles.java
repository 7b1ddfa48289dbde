/*
 * Fills a detail screen with one contact's fields from the starting Intent's string extras, then
 * shows either a downloaded picture or a coloured initial in the circular avatar. Tapping the
 * avatar opens AlertDialogRadio; its confirmed index returns through onPositiveClick, which starts
 * the camera or the gallery, and onActivityResult puts the returned bitmap in the avatar. The
 * add-family button passes this contact's recid to SaveActivity.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;

/**
 * One directory contact, from the extras AllDataShowActivity puts. Tapping the avatar offers a new
 * photo from the camera or the gallery through AlertDialogRadio.
 */
public class Contact_Deatiles extends Activity implements AlertDialogRadio.AlertPositiveListener {
    /**
     * These request codes double as the dialog's choice indexes: choice 0 is the camera, choice 1
     * the gallery.
     */
    static final int CAMERA_REQUEST = 0;
    static final int GALLERY_REQUEST = 1;
    String khostname, recid;
    CircularImageView contact_image;
    // The choice last confirmed in AlertDialogRadio, preselected when it opens again.
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_deatiles);
        khostname = "communitydirectory.example/appdir";
        try {
            // getActionBar() can return null, so the styling sits in a try; if it fails the screen
            // keeps the default bar.
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
            getActionBar().setTitle(Html.fromHtml("<font color=#000000>Contact Details</font>"));
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        recid = intent.getStringExtra("recid");
        String firstLetter = intent.getStringExtra("firstLetter");

        // A missing extra is concatenated as the text "null", so a missing salutation shows as
        // "null" followed by the name.
        show(R.id.contact_name, intent.getStringExtra("salutation") + " " + intent.getStringExtra("name"));
        show(R.id.contact_nickname, "Nickname: " + intent.getStringExtra("nikname"));
        show(R.id.contact_company, "Company: " + intent.getStringExtra("company_name"));
        show(R.id.contact_mobile, "Mobile: " + intent.getStringExtra("mobile_std") + " " + intent.getStringExtra("mobile"));
        show(R.id.contact_phone, "Phone: " + intent.getStringExtra("phone_std") + " " + intent.getStringExtra("phone"));
        show(R.id.contact_email, "Email: " + intent.getStringExtra("email"));
        show(R.id.contact_address, "Address: " + intent.getStringExtra("address"));
        show(R.id.contact_city, "City: " + intent.getStringExtra("city"));
        show(R.id.contact_state, "State: " + intent.getStringExtra("state"));
        show(R.id.contact_country, "Country: " + intent.getStringExtra("country"));
        show(R.id.contact_pincode, "Pincode: " + intent.getStringExtra("pincode"));
        show(R.id.contact_website, "Website: " + intent.getStringExtra("website"));

        contact_image = (CircularImageView) findViewById(R.id.contact_image);
        // The directory passes the initial when there is no profile picture, else the picture's path.
        if (firstLetter != null && firstLetter.length() > 1) {
            // A value longer than one character is treated as a path, so "a.jpg" is fetched over
            // https from khostname followed by "/a.jpg", in the background.
            new ImageLoader(getApplicationContext()).DisplayImage("https://" + khostname + "/" + firstLetter, contact_image);
        } else {
            // One character is drawn as an initial on a round colour chosen from the recid, so the
            // same recid always gets the same colour; a null recid becomes the key "null".
            contact_image.setImageDrawable(TextDrawable.builder().buildRound(firstLetter,
                    ColorGenerator.MATERIAL.getColor(String.valueOf(recid))));
        }
        contact_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the last confirmed choice as its "position" argument.
                AlertDialogRadio alert = new AlertDialogRadio();
                Bundle b = new Bundle();
                b.putInt("position", position);
                alert.setArguments(b);
                alert.show(getFragmentManager(), "alert_dialog_radio");
            }
        });

        Button addFamily = (Button) findViewById(R.id.btn_add_family);
        addFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent save = new Intent(Contact_Deatiles.this, SaveActivity.class);
                save.putExtra("family_recid", recid);
                startActivity(save);
            }
        });
    }

    /**
     * Assumes the id names a TextView in the contact_deatiles layout.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onPositiveClick(int position) {
        // Stored before the picker starts so the dialog preselects it next time; an index other
        // than 0 or 1 starts nothing.
        this.position = position;
        if (position == CAMERA_REQUEST) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else if (position == GALLERY_REQUEST) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the avatar unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bmp = null;
            if (requestCode == CAMERA_REQUEST) {
                // The camera intent returns only a small bitmap in the "data" extra when no output
                // file is requested.
                bmp = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == GALLERY_REQUEST) {
                // The gallery returns a content URI, which is opened and decoded here on the main
                // thread.
                InputStream in = getContentResolver().openInputStream(data.getData());
                bmp = BitmapFactory.decodeStream(in);
                in.close();
            }
            if (bmp != null) {
                contact_image.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable URI or an undecodable image, is only printed, and
            // the avatar keeps its previous picture.
            System.out.println("Exception==" + e);
        }
    }
}

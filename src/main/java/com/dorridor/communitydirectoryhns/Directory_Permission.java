/*
 * Asks for runtime permissions one button at a time, greys a button and shows its image under the
 * conditions in askForPermission, and opens MainActivity from the submit button. Each permission
 * button's listener first sets the shared validatdation string and its own flag, then calls
 * askForPermission. That method reads validatdation to pick which button and image to mark, so the
 * string must be set before the call. The submit listener reads only the flags, which change on a
 * button press whatever the user answers to the system prompt.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Directory_Permission extends Activity {

    private View view;

    /**
     * Request codes passed with each single-permission request, one per permission button.
     */
    static final Integer PHONE_STATE = 0x1;
    static final Integer CALL = 0x2;
    static final Integer WRITE_EXST = 0x3;
    static final Integer READ_EXST = 0x4;
    static final Integer CAMERA = 0x5;
    static final Integer ACCOUNTS = 0x6;
    static final Integer SMS = 0x7;
    ImageView phonestateimage, callimage, writeimage,smsimage,cameraimage;
    Button phonestate, call, write, read, sms, camera;
    Button btnsubmit;
    String validatdation, validatdationphonestate, validatdationcall, validatdationwrite, validatdationsms, validatdationcamera;
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.directory_permission);
        // getActionBar needs a theme with an action bar. With none it returns null and this line
        // throws.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#FFCC00")));

        getActionBar().setTitle(
                Html.fromHtml("<font color=" + "#000000" + ">Permission</font>"));

        // The phone state button is the view with id loaction and the SMS button the one with id
        // getaccount. Their images use loactionimage and accountimage, so layout edits must keep
        // these ids.
        phonestate = (Button) findViewById(R.id.loaction);
        call = (Button) findViewById(R.id.call);
        read = (Button) findViewById(R.id.read);
        write = (Button) findViewById(R.id.write);
        sms = (Button) findViewById(R.id.getaccount);
        camera = (Button) findViewById(R.id.camera);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        phonestateimage = (ImageView) findViewById(R.id.loactionimage);
        callimage = (ImageView) findViewById(R.id.callimage);
        writeimage = (ImageView) findViewById(R.id.writeimage);
        smsimage = (ImageView) findViewById(R.id.accountimage);
        cameraimage = (ImageView) findViewById(R.id.cameraimge);

        // Starting values. "NA" means no permission button has been pressed since onCreate. The
        // other placeholders differ from the words the submit check compares against, so each
        // check fails until its button is pressed. These fields are not saved, so recreating the
        // activity resets them.
        validatdation = "NA";
        validatdationphonestate = "pho";
        validatdationcall = "cal";
        validatdationwrite = "wri";
        validatdationsms = "sm";
        validatdationcamera = "camr";


        phonestate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before askForPermission, which reads validatdation to choose which button to
                // mark.
                validatdation = "phonestate";
                validatdationphonestate = "phonestate";
                askForPermission("android.permission.READ_PHONE_STATE", PHONE_STATE);

            }

        });

        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validatdationcall = "call";
                validatdation = "call";

                askForPermission("android.permission.CALL_PHONE", CALL);

            }

        });
        System.out.println("");
        write.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validatdationwrite = "write";
                validatdation = "write";
                askForPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE", WRITE_EXST);

            }

        });


        sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validatdationsms = "sms";
                validatdation = "sms";
                System.out.println("smsssss");
                askForPermission("android.permission.SEND_SMS", SMS);

            }

        });


        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validatdationcamera = "camera";
                validatdation = "camera";

                askForPermission("android.permission.CAMERA", CAMERA);

            }

        });


        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True only while no permission button has been pressed. One press of any button,
                // SMS included, skips this alert and moves on to the flag check.
                if (validatdation.equals("NA")) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Directory_Permission.this);
                    builder1.setTitle("Alert !");
                    builder1.setMessage("Please allow permission. ");
                    builder1.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder1.show();

                } else {
                    System.out.println("validatdationphonestate" + validatdationphonestate + validatdationcall + validatdationsms + validatdationcamera + validatdationwrite);
                    // Only phone state, call, camera and write are required, and the sms flag is not
                    // part of this test. The flags record presses, not grant results.
                    if (validatdationphonestate.equals("phonestate") && validatdationcall.equals("call") &&  validatdationcamera.equals("camera") && validatdationwrite.equals("write")){
                        // MainActivity is started without finishing this screen, so pressing back
                        // there returns here with the flags still set.
                        Intent jh = new Intent(Directory_Permission.this,MainActivity.class);
                        startActivity(jh);
                    }else{
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(Directory_Permission.this);
                        builder1.setTitle("Alert !");
                        builder1.setMessage("Please allow all permissions. ");
                        builder1.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }

                                });

                        builder1.show();
                    }

                }

            }
        });

    }

    /**
     * There are three outcomes. If the permission is not granted and a rationale is due, the
     * request is made and the button is marked at once. If it is not granted and no rationale is
     * due, as on a first ask, the request is made but nothing is marked. If it is already granted,
     * only the button is marked. Example: on a fresh install the first camera press only shows the
     * prompt; after a denial, the second press prompts again and greys the camera button.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                // requestPermissions returns before the user answers, so the marking below happens
                // whatever the answer turns out to be.
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                System.out.println("requestPermissionsyess");
                if (validatdation.equals("phonestate")) {
                    phonestateimage.setVisibility(View.VISIBLE);
                    phonestate.setBackgroundColor(Color.parseColor("#9E9E9E"));
                } else if (validatdation.equals("call")) {
                    callimage.setVisibility(View.VISIBLE);
                    call.setBackgroundColor(Color.parseColor("#9E9E9E"));

                } else if (validatdation.equals("write")) {
                    writeimage.setVisibility(View.VISIBLE);
                    write.setBackgroundColor(Color.parseColor("#9E9E9E"));
                } else if (validatdation.equals("sms")) {
                    smsimage.setVisibility(View.VISIBLE);
                    sms.setBackgroundColor(Color.parseColor("#9E9E9E"));

                } else if (validatdation.equals("camera")) {
                    cameraimage.setVisibility(View.VISIBLE);
                    camera.setBackgroundColor(Color.parseColor("#9E9E9E"));
                }

            } else {

                // Nothing is marked on this path, so a button pressed for the first time looks
                // unchanged even though its flag is set.
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                System.out.println("requestPermissionsdennnnny");
            }
        } else {
            // Same five-way choice as above. validatdation names the last pressed button, which
            // gets a grey background and has its image made visible.
            if (validatdation.equals("phonestate")) {
                phonestateimage.setVisibility(View.VISIBLE);
                phonestate.setBackgroundColor(Color.parseColor("#9E9E9E"));
            } else if (validatdation.equals("call")) {
                callimage.setVisibility(View.VISIBLE);
                call.setBackgroundColor(Color.parseColor("#9E9E9E"));

            } else if (validatdation.equals("write")) {
                writeimage.setVisibility(View.VISIBLE);
                write.setBackgroundColor(Color.parseColor("#9E9E9E"));
            } else if (validatdation.equals("sms")) {
                smsimage.setVisibility(View.VISIBLE);
                sms.setBackgroundColor(Color.parseColor("#9E9E9E"));
            } else if (validatdation.equals("camera")) {
                cameraimage.setVisibility(View.VISIBLE);
                camera.setBackgroundColor(Color.parseColor("#9E9E9E"));
            }

            System.out.println("already granted.");
        }
    }
}

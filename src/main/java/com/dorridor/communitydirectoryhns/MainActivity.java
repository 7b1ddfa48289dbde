/*
 * Runs a two-step login against a web service: a mobile number first, then a one-time code. The
 * mobile button posts the number, device id and Firebase registration id, and on success reveals
 * the OTP field and locks the number field. The OTP button posts the number and code, and on
 * success saves the member's id, name and donation link through SessionManager and opens
 * FirstActivity. Both requests run as AsyncTasks that write activity fields such as status and msg
 * on a background thread and read them back in onPostExecute. A third task loads the login banner
 * image from the same host.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * After a successful first step, mobile_number is replaced by the server's
     * member_mobile_number, and that value, not the typed text, is what the OTP request and the
     * session receive.
     */
    String mobile_number,otp,imei;
    EditText etdmobile,etdotp;
    ProgressDialog prgDialog;
    String verificationresult,member_recid,msg;
    HttpClient httpclient;
    Button mobile_submit,otp_submit;
    HttpPost httppost;
    List<NameValuePair> nameValuePairs;
    SessionManager session;
    RelativeLayout otprelativelayout;
    /**
     * Request code passed with the READ_PHONE_STATE permission request.
     */
    static final Integer PHONE_STATE = 1;
    /**
     * Static and shared by both tasks: each sets it in doInBackground to the server's status,
     * "timeout" or "server", and its onPostExecute branches on it.
     */
    private static String status;
    /**
     * khostname picks the server for both requests and the banner URL; it starts at the default
     * host and is reassigned on every mobile submit.
     */
    String contact_fullname,contact_recid,donation_link,login_image,khostname;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    ImageView imageview;
    String regId;;
    Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        otprelativelayout = (RelativeLayout) findViewById(R.id.otplayout);
        mobile_submit = (Button)findViewById(R.id.Btn);
        otp_submit = (Button)findViewById(R.id.otpBtn);
        etdmobile = ( EditText ) findViewById(R.id.mobileNumber);
        etdotp = ( EditText ) findViewById(R.id.mobileotp);
        imageview = (ImageView)findViewById(R.id.imageview);
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> value = session.getlogindetails();
        login_image = value.get("loginimage");
        // Default host; the banner task started at the end of onCreate reads this value unless a
        // mobile submit has already changed it.
        khostname = "appserver.example/appdir";

        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        // Not cancelable, so the user can't dismiss it while a request runs; each task's
        // onPostExecute hides it again.
        prgDialog.setCancelable(false);
        cd = new ConnectionDetector(getApplicationContext());
        try{
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
            getActionBar().setTitle(Html.fromHtml("<font color=#000000>Community Directory</font>"));
        } catch (Exception e){
        }

       try{
           // Firebase is initialised before its instance is used; regId is null when "ah_firebase"
           // holds no "regId", and the refreshed token is only printed. Any exception is printed
           // and login continues without Firebase data.
           FirebaseApp.initializeApp(this);
           SharedPreferences ab = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
           regId = ab.getString("regId", null);
           System.out.println("Firebase reg id:" + regId);
           String refreshedToken = FirebaseInstanceId.getInstance().getToken();
           System.out.println("refreshedToken=="+refreshedToken);
       }
       catch (Exception e){
           System.out.println("Exception=="+e);
       }

        TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission, the request is only started and imei stays null; imei is set
        // only when the permission was already granted while onCreate ran.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, PHONE_STATE);
        } else {
            imei = phoneMgr.getDeviceId();
        }
        System.out.println("imei"+imei);

        mobile_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                isInternetPresent = cd.isConnectingToInternet();
                if (!isInternetPresent) {
                    openAlertnet(null);
                }

                else {
                    // The host is chosen on each tap from the typed number before the request
                    // starts, so the verification request and the later OTP step both use it.
                    mobile_number=etdmobile.getText().toString();
                    // These test numbers are served by a separate host
                    if(mobile_number.equals("5550100001") || mobile_number.equals("5550100002") || mobile_number.equals("5550100003"))
                    {
                        khostname="203.0.113.10/devuser/community_directory";
                    }
                    else{
                        khostname="appserver.example/appdir";
                    }
                    // An empty field shows a toast instead of sending anything.
                    if(etdmobile.getText().length()!=0 && etdmobile.getText().toString()!="")
                    {
                        // A new task object is made on every tap because an AsyncTask instance can
                        // execute only once.
                        new Mobileverfication().execute();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Please enter mobile number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        otp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInternetPresent = cd.isConnectingToInternet();
                if (!isInternetPresent) {
                    openAlertnet(null);
                }
                else {
                    otp=etdotp.getText().toString();
                    if(etdotp.getText().length()!=0 && etdotp.getText().toString()!="")
                    {
                       // Same pattern for the OTP; mobile_number and khostname still hold the
                       // values from step one.
                       new Otpverfication().execute();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Please enter otp.", Toast.LENGTH_SHORT).show();
                     }
                }
            }
        });

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    InputStream in = new java.net.URL("https://" + khostname + "/" + login_image).openStream();
                    bmp = BitmapFactory.decodeStream(in);
                    in.close();
                    System.out.println("bmpbmpbmp"+bmp );
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if(bmp!=null){
                    imageview.setImageBitmap(bmp);
                }
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // Finishes and then kills the process, so back from the login screen quits the app instead
        // of returning to an earlier activity.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void openAlertnet(View v) {
        // Shown by both buttons when ConnectionDetector reports no connection; the Ok button only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(Html.fromHtml("<font size='8dp' >" + "Connection Error" + "</font>"));
        builder.setMessage(Html.fromHtml("<font size='6dp'>" + "No Internet Connection Available. " + "</font>"));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
    //time out
    public void showtimeoutalert() {


        // Shown when a task ends with status "timeout", meaning the 10-second connect or read
        // limit was hit.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(Html.fromHtml("<font size='8dp' >" + "Connection Timeout" + "</font>"));
        builder.setMessage(Html.fromHtml("<font size='6dp'>" + " Please check your internet connection." + "</font>"));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    //on server side
    public void servererroralert() {

        // Shown for status "server": an unparsable or incomplete JSON body, an HTTP error status
        // or any other exception during the request.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(Html.fromHtml("<font size='8dp' >" + "Sorry!" + "</font>"));
        builder.setMessage("Community Directory is unable to reach it's server. Please check internet connection.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    public void showfailed() {


        // Dialog asking the user to allow a permission; its Ok button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(Html.fromHtml("<font size='8dp' >" + "Sorry!" + "</font>"));
        builder.setMessage(Html.fromHtml("<font size='6dp'>" + "Please Allow Permission." + "</font>"));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Step one: posts the mobile number, device id and Firebase registration id, then leaves
     * status and msg for onPostExecute, which either opens the OTP step or shows the server's
     * message.
     */
    private class Mobileverfication extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try
            {
                HttpParams httpParameters = new BasicHttpParams();
                // Both limits are 10,000 ms; exceeding them raises ConnectTimeoutException or
                // SocketTimeoutException, which map to "timeout".
                HttpConnectionParams.setConnectionTimeout(httpParameters,10000);
                HttpConnectionParams.setSoTimeout(httpParameters,10000);
                httpclient=new DefaultHttpClient(httpParameters);
                httppost= new HttpPost("https://"+khostname+"/app_services/verify_mobile.php");
                // The capacity of 2 is only a starting size; three pairs are added and the list
                // grows.
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile_number));
                nameValuePairs.add(new BasicNameValuePair("mobile_imei",imei));
                nameValuePairs.add(new BasicNameValuePair("fire_base_reg_id",regId));
                System.out.println("nameValuePairs=="+nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body for status codes below 300 and throws
                // HttpResponseException otherwise, which the last catch turns into "server".
                String response = httpclient.execute(httppost, responseHandler);
                System.out.println("response"+response);
                try {
                    JSONObject myJson = new JSONObject(response);
                    status=myJson.getString("status");
                    System.out.println("status=="+status);
                    // A "failed" reply only supplies msg; any other status must carry member_recid
                    // and msg, and a non-empty member_recid also replaces mobile_number with
                    // member_mobile_number. A missing key throws JSONException, so status becomes
                    // "server" even after it was read.
                    if(status.equals("failed")){
                        msg=myJson.getString("msg");
                    }
                    else{
                        member_recid=myJson.getString("member_recid");
                        msg=myJson.getString("msg");
                        if(!member_recid.equals(""))
                        {
                           mobile_number=myJson.getString("member_mobile_number");
                        }
                    }
                } catch (JSONException e) {
                    status = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }
                return null;
            }

            catch (ConnectTimeoutException e) {
                status = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();
                return null;
            }
            catch (SocketTimeoutException e) {
                status = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();
                return null;
            }
            catch (Exception e) {
                status = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                return null;
            }

        }
        @Override
        protected void onPostExecute(Void result) {
            prgDialog.hide();
            // Only "success" moves on: the OTP layout and button appear, the mobile button
            // disappears and the number field stops taking focus or clicks, so the number sent
            // with the OTP cannot change. Any other reply shows the server's msg.
            if (status.equals("timeout")) {
                showtimeoutalert();
            }

            else if (status.equals("server")) {
                servererroralert();
            }
            else{
                if(status.equals("success"))
                {
                    otprelativelayout.setVisibility(View.VISIBLE);
                    otp_submit.setVisibility(View.VISIBLE);
                    mobile_submit.setVisibility(View.GONE);
                    etdmobile.setFocusable(false);
                    etdmobile.setFocusableInTouchMode(false);
                    etdmobile.setClickable(false);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }

            }

        }}

    /**
     * Step two: posts the number and the typed OTP, and on "success" keeps the member's record id,
     * name and donation link for the session.
     */
    private class Otpverfication extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            prgDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try
            {
                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters,10000);
                HttpConnectionParams.setSoTimeout(httpParameters,10000);
                httpclient=new DefaultHttpClient(httpParameters);
                httppost= new HttpPost("https://"+khostname+"/app_services/verify_otp.php");
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile_number));
                nameValuePairs.add(new BasicNameValuePair("otp",otp));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                verificationresult = httpclient.execute(httppost, responseHandler);
                verificationresult= verificationresult.toString();
                System.out.println("verificationresult==="+verificationresult);
                try {
                    JSONObject myJson = new JSONObject(verificationresult);
                    status=myJson.getString("status");
                    // Only a "success" reply is read further; if any of the three keys is missing
                    // the JSONException turns status into "server".
                    if(status.equals("success"))
                    {
                        contact_recid=myJson.getString("member_recid");
                        contact_fullname=myJson.getString("member_name");
                        donation_link=myJson.getString("donation_link");
                    }
                } catch (JSONException e) {
                    status = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }
                return null;
            }

            catch (ConnectTimeoutException e) {
                status = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();
                return null;
            }
            catch (SocketTimeoutException e) {
                status = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();
                return null;
            }
            catch (Exception e) {
                status = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                return null;
            }

        }
        @Override
        protected void onPostExecute(Void result) {
            prgDialog.hide();
            if (status.equals("timeout")) {
                showtimeoutalert();
            }

            else if (status.equals("server")) {
                servererroralert();
            }
            else{
                if(status.equals("success"))
                {
                    // The session call runs right after startActivity in the same callback, with
                    // the literal "success" as its first argument; the new activity's onCreate
                    // runs only after this callback returns, so this call completes first.
                    startActivity(new Intent(MainActivity.this,FirstActivity.class));
                    session.createloginsession("success",mobile_number,contact_recid,contact_fullname,donation_link);
                }
                else
                {
                    // Any reply other than success, timeout or server, such as a "failed" status,
                    // shows the invalid-OTP toast.
                    prgDialog.hide();
                    Toast.makeText(getApplicationContext(), "Please enter valid otp.", Toast.LENGTH_SHORT).show();
                }

            }

        }}

}

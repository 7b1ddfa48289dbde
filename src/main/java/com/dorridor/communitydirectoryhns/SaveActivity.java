/*
 * Collects one family member's salutation, name, phone, email and relation, and posts them as form
 * fields to the directory server in the background. The server's JSON reply is reported in a
 * dialog. onCreate wires the views and both spinners. The spinner listeners record the chosen
 * salutation code and relation label in fields. The Save button starts SubmitDetailes, which reads
 * those fields and the text boxes, performs the POST and leaves a status word and message in
 * shared fields. onPostExecute then picks an alert from that status. The family record id comes
 * from the launching intent.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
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

public class SaveActivity extends Activity {

	EditText  editPhoneNo, editEMail;
	EditText  editName;
	Spinner editrelation;
	HttpResponse response;
	/**
	 * status and msg are written by the background task and read in onPostExecute. salutation_code
	 * and relation are set only by the spinner listeners, so they stay null until a selection
	 * callback has run.
	 */
	String status,msg, salutation_code,  relation;
	HttpClient httpclient;
	HttpPost httppost;
	List<NameValuePair> nameValuePairs;
	ProgressDialog prgDialog;
	String EditMode = "Save";
	Button save, clear;
	ArrayList<String> myArraySpinner;
	String khostname;
	/**
	 * Read from the launching intent's "family_recid" extra and sent unchanged as the first form
	 * field; it is null when the extra is absent.
	 */
	String family_recid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example);
		// The dialog is not cancelable, so the user cannot dismiss it while a request runs. It is
		// shown in onPreExecute and dismissed in onPostExecute.
		prgDialog = new ProgressDialog(this);
		// Set Progress Dialog Text
		prgDialog.setMessage("Please wait...");
		// Set Cancelable as False
		prgDialog.setCancelable(false);
		
		khostname = "directory-host.example/appdir";
		// Any exception from styling the action bar is swallowed, so a theme without an action bar
		// does not stop the screen from loading.
		try{
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
			getActionBar().setTitle(Html.fromHtml("<font color=#000000>Community Directory</font>"));
		}catch (Exception e) {
			
		}
		Intent intent = getIntent();
		family_recid = intent.getStringExtra("family_recid");

		// Keeps the soft keyboard hidden when the form first opens, until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		editName = (EditText) findViewById(R.id.editFName);
		editPhoneNo = (EditText) findViewById(R.id.editPhoneNo);
		editEMail = (EditText) findViewById(R.id.editEmail);
		editrelation = (Spinner) findViewById(R.id.editrelation);
		save = (Button) findViewById(R.id.buttonSave);
		clear = (Button) findViewById(R.id.buttonClear);
		
		salutation();
		
		clear.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	clearFields();
		        Log.i("Fields:","All fields cleared!");
		    }
		});
		save.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		       		    	
                // Submission starts only when the name box has text; the phone and email boxes may
                // be empty.
                if (editName.getText().length() != 0 && editName.getText().toString() != "") {
		    		// An AsyncTask instance can execute only once, so each click builds a new one.
		    		new SubmitDetailes().execute();
		    	} else {
		    		Toast.makeText(getApplicationContext(), "Please Enter Name.", Toast.LENGTH_LONG).show();
		    	}
		    }
		});
				
		// Must run after editrelation is assigned above, because it sets that spinner's adapter
		// and listener.
		initCustomSpinner();

	}
	
	/**
	 * Fills the relation spinner with 18 fixed labels. The selected label text itself, not a code,
	 * becomes the "relation" form field.
	 */
	private void initCustomSpinner() {
		ArrayList<String> relations = new ArrayList<String>();
		relations.add("Father");
		relations.add("Mother");
		relations.add("Grand-Father");
		relations.add("Grand-Mother");
		relations.add("Husband");
		relations.add("Wife");
		relations.add("Uncle");
		relations.add("Aunt");
		relations.add("Parent");
		relations.add("Grand-Parents");
		relations.add("Son");
		relations.add("Son in Law");
		relations.add("Daughter");
		relations.add("Daughter in Law");
		relations.add("Brother");
		relations.add("Sister");
		relations.add("Niece");
		relations.add("Friend");

		
		CustomSpinnerAdapter adapter =  new CustomSpinnerAdapter (this,relations);
		editrelation.setAdapter(adapter);
		  
		editrelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the visible label; for example, picking position 4 stores "Husband".
                relation = (String) parent.getItemAtPosition(position);
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    
	    
			
	}

/**
 * Only the three text boxes are reset; both spinners keep their current selection and the fields
 * derived from them.
 */
public void clearFields() {
 		
		editName.setText("");
		editPhoneNo.setText("");
		editEMail.setText("");
	}
    /**
     * Returns true for a non-empty name; otherwise it shows a short toast, logs the reason and
     * returns false.
     */
    private boolean checkValidity(String firstName)
    {
        if(!firstName.equals(null)&&firstName.length() >0 )
        {
            return true;
        }
        else
        {
            Toast.makeText(getBaseContext(), "Please enter your First Name !",Toast.LENGTH_SHORT).show();
            Log.i("Error won't save:","First Name Field was empty!");
            return false;
        }
    }

	/**
	 * Also reached from the OK button of the success dialog, so confirming a save closes this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Fallback alert for any status other than "timeout", "server" or "success". Its OK button
	 * only closes the dialog.
	 */
	public void openAlertfailed(View view) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(Html.fromHtml("<font size='8dp' >Sorry !</font>"));
		alertDialog.setMessage(Html.fromHtml("<font size='6dp'>Unable to process, Try again !</font>"));
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * Shown when status is "timeout", which either the connect timeout or the socket timeout
	 * produces.
	 */
	public void showtimeoutalert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(Html.fromHtml("<font size='8dp' >Connection Timeout</font>"));
		alertDialogBuilder
				.setMessage(Html.fromHtml("<font size='6dp'> Please check your internet connection.</font>"))
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

							}
						});
		alertDialogBuilder.show();
	}

	/**
	 * Shown when status is "server": the reply was not parseable JSON with both keys, or the
	 * request failed in any way other than a timeout.
	 */
	public void servererroralert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(Html.fromHtml("<font size='8dp' >Sorry!</font>"));
		alertDialogBuilder
				.setMessage("Community Directory is unable to reach it's server. Please check internet connection.")
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

							}
						});
		alertDialogBuilder.show();
	}
	
	/**
	 * Fills spinner11s with four display labels. CustmOnItemSelectedListenerSpinner turns the
	 * chosen label into the code that is sent.
	 */
	public void salutation() {
		Spinner spinner = (Spinner) findViewById(R.id.spinner11s);
		myArraySpinner = new ArrayList<String>();
		myArraySpinner.add("Mr.");
		myArraySpinner.add("Mrs.");
		myArraySpinner.add("Miss.");
		myArraySpinner.add("Dr.");
		
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, myArraySpinner);
		myAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(myAdapter);
		spinner.setOnItemSelectedListener(new CustmOnItemSelectedListenerSpinner());
	}
	
	/**
	 * Maps a label to its lowercase code, for example "Mrs." to "mrs". A label matching none of
	 * the four branches leaves the previous code in place.
	 */
	public class CustmOnItemSelectedListenerSpinner implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			
			System.out.println("View =====  " + view);
			System.out.println("positionposition =====  " + pos);
			// Indexing myArraySpinner by pos works because the same list backs the adapter.
			String salutation_text = myArraySpinner.get(pos);
				
			System.out.println("salutation_code" + salutation_code);
			if (salutation_text.equals("Mr.")) {
				salutation_code = "mr";
			} 
			else if (salutation_text.equals("Mrs.")) {
				salutation_code = "mrs";
			} 
			else if (salutation_text.equals("Miss.")) {
				salutation_code = "miss";
			} 
			else if (salutation_text.equals("Dr.")) {
				salutation_code = "dr";
			} 
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		
		}

	}
	
	/**
	 * onPreExecute shows the progress dialog on the UI thread. doInBackground builds and sends the
	 * form and sets status and msg. onPostExecute reads those two fields to pick the dialog.
	 */
	private class SubmitDetailes extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			prgDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
						// The text boxes are read at submission time, so edits made after tapping
						// Save are not sent.
						String name = editName.getText().toString();
						String mobile = editPhoneNo.getText().toString();
						String email = editEMail.getText().toString();
						

						// Both limits are 10000 ms, that is 10 seconds. Exceeding the connect
						// limit throws ConnectTimeoutException, and waiting longer than that for
						// data throws SocketTimeoutException. Both become status "timeout".
						HttpParams rp = new BasicHttpParams();
				        //Set the timeout in milliseconds until a connection is established.
				        int timeoutConnection = 10000;
				        HttpConnectionParams.setConnectionTimeout(rp, timeoutConnection);
				        //Set the default socket timeout (SO_TIMEOUT)
				        // in milliseconds which is the timeout for waiting for data.
				        int timeoutSocket = 10000;
				        HttpConnectionParams.setSoTimeout(rp, timeoutSocket);		
						httpclient = new DefaultHttpClient(rp);

						httppost = new HttpPost("https://"+khostname+"/app_services/add_family_member.php");
						// Six pairs in a fixed order. The server receives them as form-urlencoded
						// POST fields.
						nameValuePairs = new ArrayList<NameValuePair>(6);
						nameValuePairs
								.add(new BasicNameValuePair("family_recid",family_recid));
						nameValuePairs
								.add(new BasicNameValuePair("salutation",salutation_code));
						nameValuePairs
								.add(new BasicNameValuePair("name",name));
						nameValuePairs
						.add(new BasicNameValuePair("email",email));
						nameValuePairs
						.add(new BasicNameValuePair("mobile",mobile));
						nameValuePairs
						.add(new BasicNameValuePair("relation",relation));
						
						System.out.println("nameValuePairs===" + nameValuePairs);

						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));

						// BasicResponseHandler returns the body as a string and throws
						// HttpResponseException for HTTP status codes of 300 or above. That
						// exception lands in the generic catch and yields "server".
						BasicResponseHandler responsehandler = new BasicResponseHandler();
						String response = httpclient.execute(httppost,
								responsehandler);

						System.out.println("responseresponse" + response);

						// The reply must be a JSON object with string keys "status" and "msg". For
						// example, {"status":"success","msg":"Added"} leads to a dialog showing
						// "Added". A non-JSON body or a missing key throws JSONException and sets
						// status to "server".
						try {
							// Set the JSON Objects
							JSONObject jsonResObtained = new JSONObject(response);

							// Check for the Status
							status = jsonResObtained.getString("status");
							msg = jsonResObtained.getString("msg");

		
						} catch (JSONException e) {
							// Hide Progress Dialog
							prgDialog.hide();
							status = "server";
							// Prints the error due to JSON
							Log.e("JSON Parser", "Error parsing data " + e.toString());
						} 

					} catch (ConnectTimeoutException e) {
						// The timeout catches come before the generic Exception catch because Java
						// requires more specific handlers first; a timeout therefore maps to
						// "timeout" rather than "server".
						prgDialog.dismiss();
										status = "timeout";
						// Prints exception
										Log.e("Errors=", e.getMessage());
										e.printStackTrace();
									}
									catch (SocketTimeoutException e) {
										prgDialog.dismiss();
										status = "timeout";
										// Prints exception
										Log.e("Error=", e.getMessage());
										e.printStackTrace();
									}
				 					catch (Exception e) {
				 						// Any remaining failure, such as an unknown host, a
				 						// refused connection or a non-success HTTP status, maps to
				 						// "server". String.valueOf keeps a null message from
				 						// breaking the log call.
				 						prgDialog.dismiss();
				 						status = "server";
										Log.e("Error", String.valueOf(e.getMessage()));
				 						e.printStackTrace();
									}
			


			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground. Every path there assigns status, so the
		 * branch below reflects the current submission.
		 */
		protected void onPostExecute(Void result) {
			// Close the progressbar
			prgDialog.dismiss();

			if ("timeout".equals(status)) {
				showtimeoutalert();
			} 
			else if ("server".equals(status)) {
				servererroralert();
			}
			
			else if ("success".equals(status)) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						SaveActivity.this);
				alertDialogBuilder.setTitle("Alert ");
				alertDialogBuilder
						.setMessage(msg)
						.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									
										// Leaves the screen only after the user acknowledges the
										// server's message.
										onBackPressed();
										
									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();

			} 
			else
			{
			     // Covers any other status the server sends, such as an error word, with the
			     // generic retry alert.
			     openAlertfailed(null);	
			}
		

		}

	}
	

	/**
	 * Relation spinner adapter over a list of labels. Each call builds a fresh black TextView
	 * instead of reusing the passed view. Collapsed views are centred with a down-arrow icon on
	 * the right, and dropdown rows use larger 18-size text.
	 */
	public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	    private ArrayList<String> asr;
	    private final Context activity;
	    public CustomSpinnerAdapter(Context context,ArrayList<String> asr) {
	        this.asr = asr;
	        activity = context;
	    }
	    
	    public int getCount(){
			       return asr.size(); //returns total of items in the list
	    }

	    public Object getItem(int i) {
	       return asr.get(i); //returns list item at the specified position
	    }

	    public long getItemId(int i){
	       // The item id is simply the position, since labels have no other identifier.
	       return i;
	    }

// Defines the text view
	    @Override
	    public View getDropDownView(int i, View convertView, ViewGroup viewgroup) {
	        TextView txt = new TextView(SaveActivity.this);
	        txt.setPadding(10, 10, 10, 10);
	        txt.setTextSize(18);
	        txt.setGravity(Gravity.CENTER_VERTICAL);
	        txt.setText(asr.get(i));
	        txt.setTextColor(Color.parseColor("#000000"));
	        return txt;
	    }
	    
// Defines elements of a collapsed view
	    public View getView(int i, View view, ViewGroup viewgroup) {
	        TextView txt = new TextView(SaveActivity.this);
	        txt.setGravity(Gravity.CENTER);
	        txt.setPadding(10, 10, 10, 10);
	        txt.setTextSize(16);
	        //Image at the right hand side

	        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_down, 0); 

	        txt.setText(asr.get(i));
	        txt.setTextColor(Color.parseColor("#000000"));
	        return txt;
	        }
	}
}

/*
 * Appointment request form with name, phone, message, store, date and time. onCreateView binds the
 * fields and reads an optional "mno" argument, which fixes the store and disables the spinner. It
 * then starts MagazaYukle, which loads the stores into aList and the spinner and, when mno is set,
 * selects the row with that "mid". Gaining focus on the date or time field opens a picker that
 * writes the field's text. The send button runs Gonder, which posts the fields plus the selected
 * store's mid as a form and clears the form on success.
 */
package com.alberio.hennagelinlik;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmRandevu extends Fragment {
	View view;
	EditText adsoyad,telefon,mesaj,RandevuSaat,RandevuTarih;
Button sendButton;
Spinner magazalarspn;
/**
 * mno is the store id from the arguments. secilenmagaza is the mid of the spinner's current row,
 * set by the selection listener and sent as "Magaza".
 */
String mno,secilenmagaza;
ArrayList<String> magazalist;
SimpleAdapter sAdap;
JSONParser jParser = new JSONParser();
JSONArray magazalardataarray = null;
/**
 * Row i of aList is row i of the spinner, which both the selection listener and the mno lookup
 * depend on.
 */
ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
 @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.randevu, container, false);
	 adsoyad=(EditText) view.findViewById(R.id.adsoyad);
	 telefon=(EditText) view.findViewById(R.id.telefon);
	 mesaj=(EditText) view.findViewById(R.id.mesaj);
	 sendButton = (Button) view.findViewById(R.id.btnsend);
	 magazalarspn=(Spinner) view.findViewById(R.id.randevumagaza);
	 RandevuTarih=(EditText)  view.findViewById(R.id.randevutarihi);
	 RandevuSaat=(EditText)  view.findViewById(R.id.randevusaati);
	 this.view=view;
	  // Any arguments bundle disables the spinner, even one without "mno". In that case mno is
	  // null and no row is picked by id.
	  Bundle magaza = getArguments();
	 if(magaza!=null)
	 {
	 mno=getArguments().getString("mno");
	 magazalarspn.setEnabled(false);
	 }
	 
	     // secilenmagaza stays null until this task has filled the spinner and a row has been
	     // selected.
	     new MagazaYukle().execute();
	
	 sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new, independent task.
				new Gonder().execute();
				
			}
		});
	 RandevuTarih.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            // The picker opens on gaining focus, so a field that already has focus won't
	            // reopen it until focus leaves and returns.
	            if(hasFocus) {
	            	Calendar mcurrentTime = Calendar.getInstance();
		            int year = mcurrentTime.get(Calendar.YEAR);
		            // Calendar.MONTH counts from 0, which is the form DatePickerDialog expects.
		            int month = mcurrentTime.get(Calendar.MONTH);
		            int day =mcurrentTime.get(Calendar.DAY_OF_MONTH);
	            	DatePickerDialog tarihSecici = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

		                @Override
		                public void onDateSet(DatePicker view, int year, int monthOfYear,
		                        int dayOfMonth) {
		                 // monthOfYear counts from 0, hence the +1. For example, day 5 with
		                 // monthOfYear 2 gives "5/3/" followed by the year, with no zero padding.
		                 RandevuTarih.setText(dayOfMonth +"/"+(monthOfYear+1)+"/"+year);

		                }
		            }, year, month, day);
	            	tarihSecici.setTitle("Tarih Seçiniz");
	            	// The dialog is passed as its own button listener: the positive button reports
	            	// the date to onDateSet, and the negative one cancels.
	            	tarihSecici.setButton(DatePickerDialog.BUTTON_POSITIVE,
	           		     "Ayarla", tarihSecici);
	            	tarihSecici.setButton(DatePickerDialog.BUTTON_NEGATIVE,
		           		     "İptal", tarihSecici);
	            	
	            	tarihSecici.show();
	            	
	            }
	        }
	    });
	 RandevuSaat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            if(hasFocus) {
	          	  Calendar mcurrentTime = Calendar.getInstance();
		            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		            int minute = mcurrentTime.get(Calendar.MINUTE);
		          TimePickerDialog saatSecici = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
		
		
		              @Override
		              public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		            	  // Minutes are not padded, so 9 hours and 5 minutes become "9:5".
		            	  RandevuSaat.setText( selectedHour + ":" + selectedMinute);
		
		              }
		          }, hour, minute, true);//Yes 24 hour time
		          
		          saatSecici.setTitle("Saat Seçiniz");
                  saatSecici.setButton(TimePickerDialog.BUTTON_POSITIVE,
                 		     "Ayarla", saatSecici);
                  saatSecici.setButton(TimePickerDialog.BUTTON_NEGATIVE,
         		     "İptal", saatSecici);
                  saatSecici.show();
	            }
	        }
	    });
	 

return view; 
 }
 public class Gonder extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... kid) {
		 String sadsoyad=adsoyad.getText().toString();
		 String stelefon= telefon.getText().toString();
		 String smesaj=  mesaj.getText().toString();
		 String saat=RandevuSaat.getText().toString();
		 String tarih=RandevuTarih.getText().toString();
			// Only the message is checked. When it is empty, no request is made and the task
			// returns null, so onPostExecute leaves the form as it is.
			if(smesaj.length() > 0) {

				HttpClient httpclient = new DefaultHttpClient();

				
				HttpPost httppost = new HttpPost( "http://m.shop.example/android/randevu.php" );

				
				try{
					
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add( new BasicNameValuePair( "adsoyad", sadsoyad ) );
					nameValuePairs.add( new BasicNameValuePair( "mesaj", smesaj ) );
					nameValuePairs.add( new BasicNameValuePair( "telefon", stelefon ) );
					nameValuePairs.add( new BasicNameValuePair( "Magaza", secilenmagaza) );
					nameValuePairs.add( new BasicNameValuePair( "Saat", saat) );
					nameValuePairs.add( new BasicNameValuePair( "Tarih",tarih) );
					// UTF-8 encoding keeps non-ASCII text in the fields intact in the form body.
					httppost.setEntity( new UrlEncodedFormEntity( nameValuePairs, "UTF-8" ) );

					
					// The response is not read. Any completed exchange returns "gonderildi",
					// whatever its status code, and that is the only non-null result.
					httpclient.execute( httppost );
					return "gonderildi";

	     		}
	     		catch( ClientProtocolException e ){

			       
			        // After a protocol or I/O error the stack trace is printed and the task falls
			        // through to return null, so the form keeps its input.
			        e.printStackTrace();

	     		}
	     		catch( IOException e ){

			        e.printStackTrace();

	     		}
	     		finally{
	     			// Runs both after the successful return and after a caught error, shutting
	     			// down the client's connection manager each time.
	     			httpclient.getConnectionManager().shutdown();
	     		}

			}
			else{

			    // Toasts must be shown from the UI thread
			    getActivity().runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
			            Toast.makeText( getActivity(), "All fields are required", Toast.LENGTH_LONG ).show();
			        }
			    });


			}


			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means nothing was sent, and a detached fragment has no activity for
			// the toast.
			if (result == null || getActivity() == null) return;
			adsoyad.setText("");
			 telefon.setText("");
			  mesaj.setText("") ;
			  RandevuSaat.setText("");
			  RandevuTarih.setText("");
			  // When mno fixed the store, the disabled spinner keeps that store; otherwise it goes
			  // back to the first row.
			  if (mno == null) {
			  	magazalarspn.setSelection(0);
			  }
				 Toast.makeText( getActivity(), "Randevu Talebiniz Gönderilmiştir.", Toast.LENGTH_LONG ).show();
			}
	}
 /**
  * Uses the same request and parsing as the store list screen, but here aList feeds the spinner.
  */
 public class MagazaYukle extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			
		}

		@Override
		protected String doInBackground(String... kid) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject kveriler = jParser.makeHttpRequest("http://m.shop.example/android/magazalar.php",
					"POST", params);
			Log.e("GELEN VERİ :", kveriler.toString());
			try {
				aList.clear();
				magazalardataarray = kveriler.getJSONArray("magazalar");
				for (int i = 0; i < magazalardataarray.length(); i++) {
					JSONObject veri = magazalardataarray.getJSONObject(i);
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("mid", veri.getString("mid"));
					hm.put("magazaad", veri.getString("magazaad"));
					aList.add(hm);
					
				}
			} catch (JSONException e) {
				Log.e("HATA :", "Veri İşlemede Hata :" + e.toString());

			}


			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) return;
			 // Built on the UI thread after doInBackground has filled aList, so the adapter sees
			 // the whole list.
			 sAdap= new SimpleAdapter(
					getActivity(), aList,R.layout.spinner_item,
					new String[]{"magazaad"},
					new int[]{R.id.magazaad});
			 
			magazalarspn.setAdapter(sAdap);
			// Setting the adapter makes the spinner select row 0 and report it, so secilenmagaza
			// gets the first store's mid once the list is non-empty.
			magazalarspn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int position, long id) {
						
						// position indexes aList directly, because the adapter was built from it.
						secilenmagaza = aList.get(position).get("mid");
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
					
				});
			 if(mno!=null){
			
					for(int i=0;i<aList.size();i++)
					{
						// mno is trimmed first, so whitespace around it doesn't block a match. The
						// first matching row is selected; with no match the spinner stays on row
						// 0.
						if(mno.trim().equals(aList.get(i).get("mid")))
							{
							magazalarspn.setSelection(i);
							return;
							}
					}
				}
			
		}
	}
}

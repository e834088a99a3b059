/*
 * Shows one store's address, phone, e-mail and location on a map, with buttons to call the store
 * and to open the booking screen. onCreateView reads "magazaid", wires the buttons and starts
 * MagazaYukle. That task sends the id as "mno" in a GET request and keeps the "magaza" object in
 * veri. onPostExecute fills the text views, enables both buttons, parses the "map" coordinates and
 * places a marker on the MapFragment with id harita. onDestroyView removes that map fragment when
 * the view goes away.
 */
package com.alberio.hennagelinlik;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmMagaza extends Fragment {
	JSONParser jParser = new JSONParser();
	String mno;

	TextView adres;
	TextView telefon;
	TextView mail;
	Button telara;
	Button randevual;
	private GoogleMap map;

	ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	JSONObject veri = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.magaza, container, false);
		// The "magazaid" argument is required; the same id is later sent as mno and passed on to
		// the booking screen.
		mno = getArguments().getString("magazaid");
		adres = (TextView) rootView.findViewById(R.id.adres);
		telefon = (TextView) rootView.findViewById(R.id.telefon);
		mail = (TextView) rootView.findViewById(R.id.mail);
		telara = (Button) rootView.findViewById(R.id.telara);
		randevual = (Button) rootView.findViewById(R.id.randevual);
		telara.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This dials whatever telefon shows, which is the store's number only after
				// onPostExecute has filled it.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ telefon.getText())));
			}
		});
		randevual.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				// FrmRandevu receives the store id under the key "mno".
				args.putString("mno", mno);
				Fragment novo = new FrmRandevu();

				FrmMain.FrgAc(novo, args);
			}
		});
		new MagazaYukle().execute(mno);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		return rootView;
	}
	@Override  
	 public void onDestroyView() {  
	  super.onDestroyView();    
	  // The map fragment from the layout is removed from the activity's FragmentManager by hand.
	  // commitAllowingStateLoss lets the removal go through even after the activity has saved its
	  // state.
	  FragmentManager fm = getActivity().getFragmentManager();  
	  Fragment fragment = (fm.findFragmentById(R.id.harita));  
	  FragmentTransaction ft = fm.beginTransaction();  
	  ft.remove(fragment);  
	  ft.commitAllowingStateLoss();  
	 }
	public class MagazaYukle extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... x) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mno", mno));
			// Url Den Gelen JSon Verilerini Okuma.
			JSONObject uveriler = jParser.makeHttpRequest(
					"http://m.store.example/android/magazadetay.php", "GET",
					params);
			// veri stays null if the "magaza" key is missing, and onPostExecute then returns
			// without touching the views.
			try {
				aList.clear();
				// Gelen Arrayı İsim Eşleştirme.

				veri = uveriler.getJSONObject("magaza");
				Log.i("GELEN VERİ :", veri.toString());
			} catch (JSONException e) {
				// Eğer Josn Verilerinde Bir Hata Olursa Yazılacak Hata .
				Log.e("HATA :", "Veri İşlemede Hata :" + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The early return covers both a failed load and a fragment detached while loading.
			if (veri == null || getActivity() == null) return;
			getActivity().getActionBar().setHomeButtonEnabled(true);
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			try {
				adres.setText(veri.getString("adres"));
				telefon.setText(veri.getString("telefon"));
				mail.setText(veri.getString("mail"));
				// The buttons are enabled only after the store data has been shown.
				telara.setEnabled(true);
				randevual.setEnabled(true);
				// "map" must hold "latitude,longitude" as numbers. For example, "41.5,29.25"
				// splits into 41.5 and 29.25.
				String[] MapKoordinat = veri.getString("map").split(",");

				// latitude and longitude
				double latitude = Double.parseDouble(MapKoordinat[0]);
				double longitude = Double.parseDouble(MapKoordinat[1]);

				// create marker
				LatLng konum = new LatLng(latitude, longitude);
				MarkerOptions marker = new MarkerOptions().position(konum)
						.title(veri.getString("magazaad"))
						.snippet(veri.getString("adres"))
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.ic_launcher));

				// This looks up the MapFragment declared in the layout under id harita, the same
				// id onDestroyView removes.
				MapFragment fm = (MapFragment) getFragmentManager()
						.findFragmentById(R.id.harita);
				map = fm.getMap();

				map.addMarker(marker);

				// The camera jumps straight to zoom 15 on the store, then animates to zoom 18 over
				// 2000 ms with no completion callback.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(konum, 15));

				map.animateCamera(CameraUpdateFactory.zoomTo(18), 2000, null);

			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
	}

}

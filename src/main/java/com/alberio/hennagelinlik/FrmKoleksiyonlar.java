/*
 * Shows the list of collections and opens a collection's item grid on tap. UrunleriYukle posts
 * with no parameters and maps each entry of the "koleksiyonlar" array to kid, koleksiyonad and
 * koleksiyonresim in aList. On the UI thread it binds aList through KoleksiyonlarAdapter and turns
 * on the action bar's up navigation. A tap passes the entry's kid as "KolNo" to a new
 * FrmGelinlikler through FrmMain.FrgAc.
 */
package com.alberio.hennagelinlik;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmKoleksiyonlar extends Fragment {
	ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

	KoleksiyonlarAdapter adapter;

	ProgressBar yukle;
	JSONParser jParser = new JSONParser();
	JSONArray urunlerdataarray = null;

	ListView urunlerlv;
	TextView urunyok;
	String title;

	String cat;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.koleksiyonlar, container, false);

		urunlerlv = (ListView) rootView.findViewById(R.id.urunler_list);
		yukle = (ProgressBar) rootView.findViewById(R.id.uyukleniyor);

		// doInBackground does not read its arguments, so the value passed here has no effect on
		// the request.
		new UrunleriYukle().execute(cat);
		return rootView;
	}

	// Add Koleksiyonlar To Data Array
	class UrunleriYukle extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Bar
		 * */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			yukle.setVisibility(View.VISIBLE);

		}

		@Override
		protected String doInBackground(String... kid) {
			// Building Parameters
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject uveriler = jParser.makeHttpRequest(
					"http://m.store.example/android/koleksiyonlar.php", "POST",
					params);

			try {
				// Clearing first stops a repeated run from showing each collection twice.
				aList.clear();
				// Getting Array of koleksiyonlar
				urunlerdataarray = uveriler.getJSONArray("koleksiyonlar");
				// A JSONException on any entry ends the loop; earlier entries stay in aList.
				for (int i = 0; i < urunlerdataarray.length(); i++) {
					JSONObject c = urunlerdataarray.getJSONObject(i);

					// Storing each json item in variable
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("kid", c.getString("kid"));
					map.put("koleksiyonad", c.getString("koleksiyonad"));
					map.put("koleksiyonresim", c.getString("koleksiyonresim"));

					aList.add(map);
				}
			} catch (JSONException e) {
				Log.e("HATA :", e.toString());
			}

			return null;
		}

		/**
		 * After completing background task Hide the progress bar
		 * **/
		protected void onPostExecute(String result) {
			// Nothing is drawn if the fragment was detached while loading.
			if (getActivity() == null) return;
			yukle.setVisibility(View.INVISIBLE);

			adapter = new KoleksiyonlarAdapter(getActivity(), aList);
			getActivity().getActionBar().setTitle(title);
			// getActionBar() returns null when the activity has no action bar, so these calls rely
			// on one being present.
			getActivity().getActionBar().setHomeButtonEnabled(true);
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			urunlerlv.setAdapter(adapter);
			urunlerlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> b = (HashMap<String, String>) arg0
							.getAdapter().getItem(arg2);
					Bundle args = new Bundle();
					// The key must be "KolNo", the name FrmGelinlikler reads from its arguments.
					args.putString("KolNo", b.get("kid"));
					Fragment novo = new FrmGelinlikler();

					FrmMain.FrgAc(novo, args);
				}
			});

		}

	}
}

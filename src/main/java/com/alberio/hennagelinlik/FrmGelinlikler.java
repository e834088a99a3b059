/*
 * Lists the items of one collection in a grid and opens an item's detail screen on tap.
 * onCreateView reads "KolNo" from the arguments and starts UrunleriYukle. That task posts the
 * value off the UI thread and turns each entry of the "Gelinlikler" array into a map in aList.
 * onPostExecute then hides the progress bar and binds aList to the grid through
 * GelinliklerAdapter.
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
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmGelinlikler extends Fragment {
	ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	GelinliklerAdapter adapter;
	String KolNo;
	ProgressBar yukle;
	JSONParser jParser = new JSONParser();
	JSONArray urunlerdataarray = null;
	GridView gelinliklergrd;
	TextView urunyok;
	String title;
	String cat;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gelinlikler, container, false);
		// An arguments bundle is required; FrmKoleksiyonlar puts the chosen collection's kid here
		// under "KolNo".
		KolNo = getArguments().getString("KolNo");
		gelinliklergrd = (GridView) rootView.findViewById(R.id.gelinliklergrid);
		yukle = (ProgressBar) rootView.findViewById(R.id.gyukleniyor);
		new UrunleriYukle().execute();
		return rootView;
	}
	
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
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("KolNo", KolNo));
			// getting JSON string from URL
			JSONObject uveriler = jParser.makeHttpRequest(
					"http://m.store.example/android/Gelinlikler.php", "POST",
					params);
			try {
				
				// Clearing first stops a repeated run from appending a second copy of the items.
				aList.clear();
				// Getting Array of Gelinlikler
				urunlerdataarray = uveriler.getJSONArray("Gelinlikler");
				// A JSONException on any entry ends the loop; entries parsed before it stay in
				// aList and are still shown.
				for (int i = 0; i < urunlerdataarray.length(); i++) {
					JSONObject c = urunlerdataarray.getJSONObject(i);

					// Storing each json item in variable
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("gid", c.getString("Gid"));
					map.put("gelinlikad", c.getString("GelinlikAd"));
					map.put("gelinlikresim", c.getString("GelinlikResim"));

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
			if (getActivity() == null) return;
			// INVISIBLE hides the bar but keeps its space in the layout.
			yukle.setVisibility(View.INVISIBLE);

			adapter = new GelinliklerAdapter(getActivity(), aList);
			gelinliklergrd.setAdapter(adapter);
			gelinliklergrd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The item is the map built in doInBackground, so "gid" is the server's Gid
					// for that entry.
					@SuppressWarnings("unchecked")
					HashMap<String, String> b = (HashMap<String, String>) arg0
							.getAdapter().getItem(arg2);
					Bundle args = new Bundle();
					args.putString("gid", b.get("gid"));
					// The id goes both to the constructor and into args; FrmGelinlik reads the
					// args copy in onCreateView.
					Fragment novo = new FrmGelinlik(b.get("gid"));

					FrmMain.FrgAc(novo, args);
				}
			});
		}

	}
}

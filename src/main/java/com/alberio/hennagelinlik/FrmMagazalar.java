/*
 * Shows a list of stores fetched from the server. onCreateView inflates the layout and starts
 * MagazaYukle. Its background step posts an empty request and copies each entry of the "magazalar"
 * JSON array into aList as a map holding "mid" and "magazaad". Its UI step binds aList to the
 * ListView. Tapping a row passes that row's "mid" as "magazaid" to a new FrmMagaza, opened through
 * FrmMain.FrgAc.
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
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmMagazalar extends Fragment{
	ProgressBar yukle;
	ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	ArrayList<String> history = new ArrayList<String>();
	 HashMap<String, String> hm ;
	 String title,cat;
	 ListView mglist;
	 JSONParser jParser = new JSONParser();
	 JSONArray magazalardataarray = null;
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.magazalar, container, false);
	     	mglist=(ListView) view.findViewById(R.id.magazalarlist);
	     	yukle=(ProgressBar) view.findViewById(R.id.myukleniyor);
	     // Runs each time the view is created, so coming back to this screen from the back stack
	     // fetches the list again.
	     new MagazaYukle().execute();
	        return view;
	    }
	 
	 public class MagazaYukle extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The progress bar shows and the list hides until onPostExecute swaps them back.
				yukle.setVisibility(View.VISIBLE);
				mglist.setVisibility(View.INVISIBLE);
				
			}

			@Override
			protected String doInBackground(String... kid) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				JSONObject kveriler = jParser.makeHttpRequest("http://m.shop.example/android/magazalar.php",
						"POST", params);
				Log.e("GELEN VERİ :", kveriler.toString());
				try {
					// aList is refilled on every load, so clearing it first keeps a reload from
					// appending duplicate rows.
					aList.clear();
					magazalardataarray = kveriler.getJSONArray("magazalar");
					for (int i = 0; i < magazalardataarray.length(); i++) {
						JSONObject veri = magazalardataarray.getJSONObject(i);
						// Only the two keys read later are copied: "magazaad" feeds the adapter
						// and "mid" feeds the click handler.
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("mid", veri.getString("mid"));
						hm.put("magazaad", veri.getString("magazaad"));
						aList.add(hm);
						
					}
				} catch (JSONException e) {
					// A bad or missing key stops parsing at that entry, but rows already added
					// stay in aList and are still shown.
					Log.e("HATA :", "Veri İşlemede Hata :" + e.toString());

				}


				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// The fragment may have been detached while the request ran, and the calls below
				// need an activity.
				if (getActivity() == null) return;
				yukle.setVisibility(View.INVISIBLE);
				mglist.setVisibility(View.VISIBLE);
				getActivity().getActionBar().setTitle(title);
				getActivity().getActionBar().setHomeButtonEnabled(true);
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
				// Each row shows its "magazaad" value in the magazaad view, and list positions
				// match aList indexes.
				SimpleAdapter adapter = new SimpleAdapter(
						getActivity(),
						aList, 
						R.layout.magazalar_row, 
						new String[] {"magazaad"},
						new int[] {R.id.magazaad});
				mglist.setAdapter(adapter);
				mglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						HashMap<String, String> item =
								(HashMap<String, String>) adapterView.getAdapter().getItem(position);
						Bundle magaza = new Bundle();
						magaza.putString("magazaid", item.get("mid"));
						Fragment fMagaza=new FrmMagaza();
						// FrgAc pushes a back stack entry, so Back returns to this list.
						FrmMain.FrgAc(fMagaza,magaza);
						
				
					}
				});
			}
		}
}

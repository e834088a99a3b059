/*
 * Shows one item's pictures in a vertical pager with a dot indicator, titles the screen with its
 * model code, and has a menu that fades in and out. onCreateView reads the "gid" argument and
 * starts ParseModelPortFolioJSonData. That task posts the id to the server off the UI thread,
 * collects the front image and, when present, the back image into imageList, and stores the model
 * code. onPostExecute then hands imageList to the pager and fills the title.
 */
package com.alberio.hennagelinlik;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.kutuphane.CirclePageIndicator;
import com.alberio.kutuphane.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FrmGelinlik extends Fragment {
	View rootView;
	ProgressDialog mProgressDialog;
	JSONParser jParser = new JSONParser();
	// Log Cat Data tag
	private static final String TAG = "HATA :";
	JSONObject urunresimler = null;
	private ImagePagerAdapter pagerAdapter;
	VerticalViewPager pager;
	ArrayList<String> imageList;
	ImageButton menubuton;
	private LinearLayout menu;
	private Animation fadeIn;
	private Animation fadeOut;
	String ID;
	TextView baslik;
	String UrunAd;

	public FrmGelinlik() {
		super();
	}

	/**
	 * The id given here is replaced in onCreateView by the "gid" argument, so callers must also
	 * put it in the arguments bundle.
	 */
	public FrmGelinlik(String id) {
		super();
		this.ID = id;
	}

	private void showMenu() {
		// The fade-in is built on first use and reused on later openings; it lasts 250 ms.
		if (null == fadeIn) {
			fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(250);
		}
		menu.setAnimation(fadeIn);
		menu.setVisibility(View.VISIBLE);
		fadeIn.start();
	}

	private void dismissMenu() {
		if (null == fadeOut) {
			fadeOut = new AlphaAnimation(1f, 0f);
			fadeOut.setInterpolator(new DecelerateInterpolator());
			fadeOut.setDuration(250);
		}
		menu.setAnimation(fadeOut);
		menu.setVisibility(View.GONE);
		fadeOut.start();
		// Clearing the selected state here keeps the button in step when the menu is closed by a
		// tap on the background rather than on the button.
		menubuton.setSelected(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gelinlik, container, false);
		baslik = (TextView) rootView.findViewById(R.id.section_title);
		// getArguments() must be non-null here, and its "gid" value overwrites any id passed to
		// the constructor.
		ID = getArguments().getString("gid");
		new ParseModelPortFolioJSonData().execute();

		menubuton = (ImageButton) rootView.findViewById(R.id.menubuton);
		menu = (LinearLayout) rootView.findViewById(R.id.modelo_menu);
		// A tap anywhere on the background closes an open menu and does nothing when the menu is
		// hidden.
		rootView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (menu.getVisibility() == View.VISIBLE) {
					dismissMenu();
				}
			}
		});

		menubuton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menubuton.setSelected(!menubuton.isSelected());
				if (menu.getVisibility() == View.VISIBLE) {
					dismissMenu();
				} else {
					showMenu();
				}
			}
		});
		return rootView;
	}

	// JSonData Post Execute Parsing
	public class ParseModelPortFolioJSonData extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A fresh list is made on each run, filled here off the UI thread and read later in
			// onPostExecute.
			imageList = new ArrayList<String>();
			List<NameValuePair> paramsx = new ArrayList<NameValuePair>();
			paramsx.add(new BasicNameValuePair("Gid", ID));
			JSONObject uveriler = jParser.makeHttpRequest(
					"http://m.store.example/android/Gelinlik.php", "POST",
					paramsx);
			// A missing key raises JSONException, which is only logged. imageList keeps whatever
			// was added before the failure, and UrunAd may stay null.
			try {
				urunresimler = uveriler.getJSONObject("urunbilgiler");
				Log.i("******", urunresimler.getString("On"));
				imageList.add(urunresimler.getString("On"));
				// Android's org.json returns the text "null" for a JSON null. So a null back image
				// gives a one-page list, and any other value gives two pages.
				if (!"null".equals(urunresimler.getString("Arka"))) {
					imageList.add(urunresimler.getString("Arka"));
				}
				UrunAd = urunresimler.getString("ModelKod");

			} catch (JSONException e) {
				Log.e(TAG, e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void feed) {
			// The fragment may have been detached while loading; without an activity there is no
			// context for the adapter, so the UI update is skipped.
			if (getActivity() == null) return;
			// Set ViewPagerAdapter To ViewPager
			pager = (VerticalViewPager) rootView.findViewById(R.id.pager);
			pagerAdapter = new ImagePagerAdapter(imageList, getActivity());
			pagerAdapter.notifyDataSetChanged();
			pager.setAdapter(pagerAdapter);
			// This keeps up to two pages on each side alive, which covers both images.
			pager.setOffscreenPageLimit(2);
			// Bind CirclePageIndicator To ViewPager
			CirclePageIndicator mIndicator = (CirclePageIndicator) rootView
					.findViewById(R.id.indicator);

			mIndicator.setViewPager(pager);
			baslik.setText(UrunAd);

		}
	}
}

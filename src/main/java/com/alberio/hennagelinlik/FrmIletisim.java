/*
 * Contact screen. Tapping the phone text calls a fixed number with ACTION_CALL, which dials
 * directly and needs the CALL_PHONE permission. Tapping the map image opens a geo URI, fixed
 * coordinates with a place query, in a maps app.
 */
package com.alberio.hennagelinlik;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FrmIletisim extends Fragment {
	TextView telara;
	ImageView harita;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.iletisim, container, false);
		telara = (TextView) rootView.findViewById(R.id.telara);
		telara.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ "+900000000000")));
			}
		});
		harita = (ImageView) rootView.findViewById(R.id.harita);
		harita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("geo:41.0000000,29.0000000?q=Example Store")));
			}
		});
		return rootView;
	}
}

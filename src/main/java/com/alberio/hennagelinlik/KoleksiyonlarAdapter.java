package com.alberio.hennagelinlik;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class KoleksiyonlarAdapter extends SimpleAdapter {
	public KoleksiyonlarAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data, R.layout.resimli_satir, new String[] { "koleksiyonad", "koleksiyonresim" },
				new int[] { R.id.ad, R.id.resim });
		setViewBinder(ResimYukle.BAGLA);
	}
}

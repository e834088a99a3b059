package com.alberio.hennagelinlik;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	private final ArrayList<String> resimler;
	private final Context context;

	public ImagePagerAdapter(ArrayList<String> resimler, Context context) {
		this.resimler = resimler;
		this.context = context;
	}

	@Override
	public int getCount() {
		return resimler.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView resim = new ImageView(context);
		container.addView(resim);
		new ResimYukle(resim).execute(resimler.get(position));
		return resim;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

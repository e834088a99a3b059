package com.alberio.hennagelinlik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Loads a picture from its URL off the main thread into an ImageView.
class ResimYukle extends AsyncTask<String, Void, Bitmap> {
	// For the list and grid adapters: loads the row's picture instead of binding its URL as text.
	static final SimpleAdapter.ViewBinder BAGLA = new SimpleAdapter.ViewBinder() {
		@Override
		public boolean setViewValue(View view, Object data, String url) {
			if (!(view instanceof ImageView)) {
				return false;
			}
			new ResimYukle((ImageView) view).execute(url);
			return true;
		}
	};

	private final ImageView resim;

	ResimYukle(ImageView resim) {
		this.resim = resim;
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		try {
			InputStream in = new URL(url[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("HATA :", e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		resim.setImageBitmap(bitmap);
	}
}

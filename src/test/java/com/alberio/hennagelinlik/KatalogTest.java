package com.alberio.hennagelinlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

// Collections, the dresses of a collection, one dress.
public class KatalogTest extends UygulamaTesti {
	@Test
	public void koleksiyonlarResimleriyleListelenirDokununcaGelinliklerAcilir() throws Exception {
		FrmKoleksiyonlar koleksiyonlar = ekran(FrmKoleksiyonlar.class);
		satirlar(koleksiyonlar.urunlerlv, "İlkbahar 2027", 0xFFE91E63, "Prenses Serisi", 0xFF3F51B5);
		assertEquals(View.INVISIBLE, koleksiyonlar.yukle.getVisibility());
		tikla(koleksiyonlar.urunlerlv, 1);
		FrmGelinlikler gelinlikler = ekran(FrmGelinlikler.class);
		assertEquals("2", gelinlikler.KolNo);
		satirlar(gelinlikler.gelinliklergrd, "Orkide", 0xFFFFF9C4);
	}

	@Test
	public void koleksiyonunGelinlikleriAcilirGeriyleDonulur() throws Exception {
		FrmGelinlikler gelinlikler = gelinlikler(0);
		satirlar(gelinlikler.gelinliklergrd, "Lale", 0xFFF8BBD0, "Zambak", 0xFFC5CAE9);
		tikla(gelinlikler.gelinliklergrd, 1);
		assertEquals("12", ekran(FrmGelinlik.class).ID);
		main.onBackPressed();
		ekran(FrmGelinlikler.class);
		main.onBackPressed();
		ekran(FrmKoleksiyonlar.class);
	}

	@Test
	public void arkaResmiOlanGelinlikIkiSayfa() throws Exception {
		FrmGelinlik gelinlik = gelinlik(0);
		assertEquals("HG-1101", gelinlik.baslik.getText().toString());
		sayfalar(gelinlik, 0xFFF8BBD0, 0xFFF48FB1);
	}

	@Test
	public void gelinlikEkraniYenidenKurulunca() throws Exception {
		gelinlik(0);
		main = uygulama.recreate().get();
		FrmGelinlik gelinlik = ekran(FrmGelinlik.class);
		bekle(() -> "HG-1101".equals(gelinlik.baslik.getText().toString()));
	}

	@Test
	public void arkaResmiOlmayanGelinlikTekSayfa() throws Exception {
		FrmGelinlik gelinlik = gelinlik(1);
		assertEquals("HG-1102", gelinlik.baslik.getText().toString());
		sayfalar(gelinlik, 0xFFC5CAE9);
	}

	@Test
	public void sayfalarYukariKaydirilinca() throws Exception {
		FrmGelinlik gelinlik = gelinlik(0);
		View pager = gelinlik.pager;
		bekle(() -> pager.getHeight() > 0);
		long t = SystemClock.uptimeMillis();
		float x = pager.getWidth() / 2f;
		float y = pager.getHeight() * 0.8f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - y * i / 20, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y / 2, 0));
		assertEquals(1, gelinlik.pager.getCurrentItem());
	}

	@Test
	public void gostergeSayfaBasinaNoktaGosterirSayfayiIzler() throws Exception {
		FrmGelinlik gelinlik = gelinlik(0);
		View gosterge = gelinlik.rootView.findViewById(R.id.indicator);
		noktalar(gosterge, 0, 2);
		shadowOf(gosterge).clearWasInvalidated();
		gelinlik.pager.setCurrentItem(1);
		assertTrue(shadowOf(gosterge).wasInvalidated());
		noktalar(gosterge, 1, 2);
	}

	@Test
	public void menuButonuMenuyuAcarKapatirSayfayaDokununcaKapanir() throws Exception {
		FrmGelinlik gelinlik = gelinlik(0);
		View menu = gelinlik.rootView.findViewById(R.id.modelo_menu);
		gelinlik.menubuton.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(gelinlik.menubuton.isSelected());
		assertTrue(menu.getAnimation() instanceof AlphaAnimation);
		gelinlik.menubuton.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertFalse(gelinlik.menubuton.isSelected());
		gelinlik.menubuton.performClick();
		gelinlik.rootView.performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	// The dresses of collection i, tapped on the collections screen.
	FrmGelinlikler gelinlikler(int i) throws Exception {
		FrmKoleksiyonlar koleksiyonlar = ekran(FrmKoleksiyonlar.class);
		bekle(() -> koleksiyonlar.adapter != null);
		tikla(koleksiyonlar.urunlerlv, i);
		return ekran(FrmGelinlikler.class);
	}

	// Dress i of the first collection, tapped on its grid, once loaded.
	FrmGelinlik gelinlik(int i) throws Exception {
		FrmGelinlikler gelinlikler = gelinlikler(0);
		bekle(() -> gelinlikler.adapter != null);
		tikla(gelinlikler.gelinliklergrd, i);
		FrmGelinlik gelinlik = ekran(FrmGelinlik.class);
		bekle(() -> gelinlik.pager != null);
		return gelinlik;
	}

	// Each row on screen shows its name and the picture served for it, known by its colour.
	static void satirlar(AbsListView liste, Object... adVeRenk) throws Exception {
		bekle(() -> liste.getChildCount() == adVeRenk.length / 2);
		for (int i = 0; i < liste.getChildCount(); i++) {
			assertEquals(adVeRenk[2 * i], ad(liste, i));
			resim((ImageView) liste.getChildAt(i).findViewById(R.id.resim), (Integer) adVeRenk[2 * i + 1]);
		}
	}

	// The dress's pager holds one page a picture, in order.
	static void sayfalar(FrmGelinlik gelinlik, int... renkler) throws Exception {
		ViewGroup pager = gelinlik.pager;
		assertEquals(renkler.length, gelinlik.pager.getAdapter().getCount());
		bekle(() -> pager.getChildCount() == renkler.length);
		for (int i = 0; i < renkler.length; i++) {
			resim((ImageView) pager.getChildAt(i), renkler[i]);
		}
	}

	static void resim(ImageView resim, int renk) throws Exception {
		bekle(() -> resim.getDrawable() != null);
		assertEquals(renk, ((BitmapDrawable) resim.getDrawable()).getBitmap().getPixel(0, 0));
	}

	// The indicator draws a dot a page, only the current one filled.
	static void noktalar(View gosterge, int secili, int sayfa) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		gosterge.draw(canvas);
		ShadowCanvas cizim = shadowOf(canvas);
		assertEquals(sayfa, cizim.getCirclePaintHistoryCount());
		for (int i = 0; i < sayfa; i++) {
			assertEquals(i == secili ? Paint.Style.FILL : Paint.Style.STROKE, cizim.getDrawnCircle(i).paint.getStyle());
		}
	}
}

package com.alberio.hennagelinlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopBackend;

// Stores, one store with its map, the appointment form, contact.
public class MagazaTest extends UygulamaTesti {
	@Test
	public void magazalarListelenirDokununcaMagazaAcilir() throws Exception {
		menu(4);
		FrmMagazalar magazalar = magazalar();
		assertEquals("Merkez Mağaza", magazaAdi(magazalar, 0));
		assertEquals("Anadolu Mağaza", magazaAdi(magazalar, 1));
		tikla(magazalar.mglist, 1);
		assertEquals("2", ekran(FrmMagaza.class).mno);
	}

	@Test
	public void magazaBilgileriHaritasiVeAramasi() throws Exception {
		menu(4);
		FrmMagaza magaza = magaza(1);
		assertEquals("Örnek Sokak No:2 Kadıköy İstanbul", magaza.adres.getText().toString());
		assertEquals("+902160000002", magaza.telefon.getText().toString());
		assertEquals("anadolu@shop.example", magaza.mail.getText().toString());
		GoogleMap harita = ((MapFragment) main.getFragmentManager().findFragmentById(R.id.harita)).getMap();
		assertEquals(1, harita.markers.size());
		MarkerOptions isaret = harita.markers.get(0);
		assertEquals("Anadolu Mağaza", isaret.title);
		assertEquals("Örnek Sokak No:2 Kadıköy İstanbul", isaret.snippet);
		assertEquals(40.99, isaret.position.latitude, 0);
		assertEquals(29.028, isaret.position.longitude, 0);
		assertEquals(isaret.position, harita.cameraTarget);
		assertEquals(18, harita.cameraZoom, 0);

		magaza.telara.performClick();
		baslatilan(Intent.ACTION_CALL, "tel:+902160000002");

		main.onBackPressed();
		ekran(FrmMagazalar.class);
		assertNull(main.getFragmentManager().findFragmentById(R.id.harita));
		magaza = magaza(0);
		assertEquals("Örnek Caddesi No:1 Şişli İstanbul", magaza.adres.getText().toString());
	}

	@Test
	public void magazaEkraniYenidenKurulunca() throws Exception {
		menu(4);
		magaza(1);
		main = uygulama.recreate().get();
		FrmMagaza magaza = ekran(FrmMagaza.class);
		bekle(magaza.telara::isEnabled);
		assertEquals("+902160000002", magaza.telefon.getText().toString());
	}

	@Test
	public void bulunamayanMagazaBosKalir() throws Exception {
		Bundle args = new Bundle();
		args.putString("magazaid", "9");
		FrmMain.FrgAc(new FrmMagaza(), args);
		FrmMagaza magaza = ekran(FrmMagaza.class);
		// The shop's loads run one after another: this one ends after the store's.
		FutureTask<Void> sonraki = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(sonraki);
		bekle(sonraki::isDone);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(magaza.telara.isEnabled());
	}

	@Test
	public void yuklenmedenAyrilinca() throws Exception {
		menu(4);
		shadowOf(Looper.getMainLooper()).idle();
		main.onBackPressed();
		main.getFragmentManager().executePendingTransactions();
		// The first list comes back to a screen already left, before this one.
		menu(4);
		magazalar();
	}

	@Test
	public void magazadanRandevuMagazaSeciliVeKilitli() throws Exception {
		menu(4);
		magaza(1).randevual.performClick();
		FrmRandevu randevu = ekran(FrmRandevu.class);
		bekle(() -> randevu.magazalarspn.getSelectedItemPosition() == 1);
		assertFalse(randevu.magazalarspn.isEnabled());
		randevu.mesaj.setText("Prova");
		randevu.sendButton.performClick();
		bekle(() -> ShadowToast.showedToast("Randevu Talebiniz Gönderilmiştir."));
		assertEquals(1, randevu.magazalarspn.getSelectedItemPosition());
	}

	@Test
	public void randevuGonderilirFormTemizlenir() throws Exception {
		FrmRandevu randevu = randevu();
		randevu.magazalarspn.setSelection(1);
		randevu.RandevuTarih.requestFocus();
		DatePickerDialog tarih = (DatePickerDialog) ShadowDialog.getLatestDialog();
		tarih.updateDate(2027, 4, 9);
		ayarla(tarih);
		assertEquals("9/5/2027", randevu.RandevuTarih.getText().toString());
		randevu.RandevuSaat.requestFocus();
		TimePickerDialog saat = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(saat).getIs24HourView());
		saat.updateTime(14, 5);
		ayarla(saat);
		assertEquals("14:5", randevu.RandevuSaat.getText().toString());
		randevu.adsoyad.setText("Ayşe Yılmaz");
		randevu.telefon.setText("05550000000");
		randevu.mesaj.setText("Prova için randevu");
		int once = ShopBackend.randevular.size();
		randevu.sendButton.performClick();

		bekle(() -> ShadowToast.showedToast("Randevu Talebiniz Gönderilmiştir."));
		assertEquals(Map.of("adsoyad", "Ayşe Yılmaz", "telefon", "05550000000", "mesaj", "Prova için randevu",
				"Magaza", "2", "Saat", "14:5", "Tarih", "9/5/2027"), ShopBackend.randevular.get(once));
		assertEquals("", randevu.adsoyad.getText().toString() + randevu.telefon.getText() + randevu.mesaj.getText()
				+ randevu.RandevuSaat.getText() + randevu.RandevuTarih.getText());
	}

	@Test
	public void mesajBossaGonderilmez() throws Exception {
		FrmRandevu randevu = randevu();
		randevu.adsoyad.setText("Ayşe Yılmaz");
		int once = ShopBackend.randevular.size();
		randevu.sendButton.performClick();
		bekle(() -> ShadowToast.showedToast("All fields are required"));
		assertEquals(once, ShopBackend.randevular.size());
		assertFalse(ShadowToast.showedToast("Randevu Talebiniz Gönderilmiştir."));
		assertEquals("Ayşe Yılmaz", randevu.adsoyad.getText().toString());
	}

	@Test
	public void iletisimAramaVeHarita() throws Exception {
		menu(5);
		FrmIletisim iletisim = ekran(FrmIletisim.class);
		iletisim.telara.performClick();
		baslatilan(Intent.ACTION_CALL, "tel:+900000000000");
		iletisim.harita.performClick();
		baslatilan(Intent.ACTION_VIEW, "geo:41.0000000,29.0000000?q=Example Store");
	}

	// The stores screen, once its list is loaded.
	FrmMagazalar magazalar() throws Exception {
		FrmMagazalar magazalar = ekran(FrmMagazalar.class);
		bekle(() -> magazalar.mglist.getChildCount() == 2);
		return magazalar;
	}

	static String magazaAdi(FrmMagazalar magazalar, int i) {
		return ((TextView) magazalar.mglist.getChildAt(i)).getText().toString();
	}

	// Store i, tapped on the stores screen, once loaded.
	FrmMagaza magaza(int i) throws Exception {
		tikla(magazalar().mglist, i);
		FrmMagaza magaza = ekran(FrmMagaza.class);
		bekle(magaza.telara::isEnabled);
		return magaza;
	}

	FrmRandevu randevu() throws Exception {
		menu(3);
		FrmRandevu randevu = ekran(FrmRandevu.class);
		bekle(() -> randevu.magazalarspn.getCount() == 2);
		return randevu;
	}

	static void ayarla(Dialog secici) throws Exception {
		((AlertDialog) secici).getButton(Dialog.BUTTON_POSITIVE).performClick();
		bekle(() -> !secici.isShowing());
	}

	void baslatilan(String eylem, String adres) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(eylem, intent.getAction());
		assertEquals(adres, intent.getDataString());
	}
}

package com.alberio.hennagelinlik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

// Start, drawer, back and exit, about us, home page.
public class FrmMainTest extends UygulamaTesti {
	@Test
	public void acilistaKoleksiyonlarGorunur() throws Exception {
		assertNotNull(main.getActionBar().getCustomView());
		ListView menu = (ListView) main.findViewById(R.id.left_drawer);
		String[] girisler = new String[menu.getCount()];
		for (int i = 0; i < girisler.length; i++) {
			girisler[i] = (String) menu.getItemAtPosition(i);
		}
		assertArrayEquals(new String[] { "Koleksiyonlar", "Hakkımızda", "Anasayfa", "Randevu", "Mağazalar", "İletişim" },
				girisler);
		FrmKoleksiyonlar koleksiyonlar = ekran(FrmKoleksiyonlar.class);
		bekle(() -> koleksiyonlar.urunlerlv.getChildCount() == 2);
		assertEquals("İlkbahar 2027", ad(koleksiyonlar.urunlerlv, 0));
		assertEquals("Prenses Serisi", ad(koleksiyonlar.urunlerlv, 1));
	}

	@Test
	public void cekmeceHerGiristeEkraniAcipKapanir() throws Exception {
		DrawerLayout cekmece = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		Class<?>[] ekranlar = { FrmKoleksiyonlar.class, FrmHakkimizda.class, FrmAnasayfa.class, FrmRandevu.class,
				FrmMagazalar.class, FrmIletisim.class };
		for (int i = ekranlar.length - 1; i >= 0; i--) {
			cekmece.openDrawer(Gravity.START);
			bekle(() -> kayar(cekmece) && cekmece.isDrawerOpen(Gravity.START));
			menu(i);
			Class<?> ekran = ekranlar[i];
			bekle(() -> kayar(cekmece) && ekran.isInstance(ekran()) && !cekmece.isDrawerVisible(Gravity.START));
		}
	}

	// Moves the drawer's slide on, as drawing the screen would: Robolectric does not draw.
	static boolean kayar(DrawerLayout cekmece) {
		cekmece.computeScroll();
		return true;
	}

	@Test
	public void geriOncekiEkranaDonerIlkEkrandaCikisSorar() throws Exception {
		menu(1);
		ekran(FrmHakkimizda.class);
		main.onBackPressed();
		ekran(FrmKoleksiyonlar.class);

		main.onBackPressed();
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Uygulamadan çıkmak istediğinize eminmisiniz?", shadowOf(soru).getMessage());
		soru.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		bekle(() -> !soru.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		bekle(main::isFinishing);
	}

	@Test
	public void hakkimizdaVeAnasayfaYazilariniGosterir() throws Exception {
		menu(1);
		assertEquals(main.getString(R.string.hakkimizda),
				((TextView) ekran(FrmHakkimizda.class).getView()).getText().toString());
		menu(2);
		assertEquals(main.getString(R.string.anasayfa),
				((TextView) ekran(FrmAnasayfa.class).getView()).getText().toString());
	}
}

package com.alberio.hennagelinlik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shop.ShopBackend;

// Starts the stand-in backend and FrmMain, as a user opens the app.
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {
	ActivityController<FrmMain> uygulama;
	FrmMain main;

	@BeforeClass
	public static void sunucu() throws Exception {
		ShopBackend.start(80);
	}

	@Before
	public void baslat() {
		uygulama = Robolectric.buildActivity(FrmMain.class).setup();
		main = uygulama.get();
	}

	// Runs the main thread while the background loads go on, until the condition holds (10 s at most).
	static void bekle(BooleanSupplier kosul) throws InterruptedException {
		for (int i = 0; i < 200 && !kosul.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(kosul.getAsBoolean());
	}

	// The screen in content_frame.
	Fragment ekran() {
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	// Waits for the screen of the given class and returns it.
	<T extends Fragment> T ekran(Class<T> tur) throws InterruptedException {
		bekle(() -> tur.isInstance(ekran()));
		return tur.cast(ekran());
	}

	// Taps drawer entry i.
	void menu(int i) {
		tikla((ListView) main.findViewById(R.id.left_drawer), i);
	}

	// The name shown in row i of a list or grid as laid out on screen.
	static String ad(AdapterView<?> liste, int i) {
		return ((TextView) liste.getChildAt(i).findViewById(R.id.ad)).getText().toString();
	}

	// Taps row i of a list, grid or the drawer.
	static void tikla(AdapterView<?> liste, int i) {
		View satir = liste.getAdapter().getView(i, null, liste);
		liste.performItemClick(satir, i, liste.getAdapter().getItemId(i));
	}
}

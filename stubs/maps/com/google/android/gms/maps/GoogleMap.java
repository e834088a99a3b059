// Stand-in for Google Maps (Play services), which needs a device: only what FrmMagaza calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

// Keeps the markers it is given and where the camera was last sent, so that a run can read them back.
public final class GoogleMap {
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public LatLng cameraTarget;
	public float cameraZoom;

	public interface CancelableCallback {
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			cameraTarget = update.target;
		}
		cameraZoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
	}
}

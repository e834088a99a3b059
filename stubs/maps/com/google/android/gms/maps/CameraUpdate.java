// Stand-in for Google Maps (Play services), which needs a device: only what FrmMagaza calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

// Where to send the camera: a target (null keeps the current one) and a zoom level.
public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}

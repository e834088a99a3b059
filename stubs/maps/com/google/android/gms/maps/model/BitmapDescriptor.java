// Stand-in for Google Maps (Play services), which needs a device: only what FrmMagaza calls.
package com.google.android.gms.maps.model;

// A marker's icon: the drawable resource it was made from.
public final class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}

/*
 * Holds one listener's throttling limits plus the state LocationDispatcher updates after each
 * delivery: the time and location of the last notification.
 */
package app.location;

import android.location.LocationListener;

import app.geo.LocationCallback2;

public final class LocationSubscription {
	public final long minIntervalMillis;
	public final float minDistanceMeters;
	public final LocationListener listener;

	/**
	 * Starting at zero lets the first fix pass the time check for any interval shorter than the
	 * current epoch time.
	 */
	public long lastNotifiedMillis = 0;
	public LatLng2 lastLocation;

	public LocationSubscription(long minIntervalMillis, float minDistanceMeters, LocationCallback2 callback) {
		this.minIntervalMillis = minIntervalMillis;
		this.minDistanceMeters = minDistanceMeters;
		this.listener = callback;
		// Starts at 0,0, which becomes the reference point for the first distance check.
		this.lastLocation = new LatLng2(0);
	}
}

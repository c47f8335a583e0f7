/*
 * Sends one location fix to every subscription in the manager's list, throttling each by time and
 * distance. A subscriber is notified only if its minimum interval has passed and the fix lies at
 * least its minimum distance from the last location it received. After notifying, its timestamp
 * and last location are updated.
 */
package app.location;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

import app.diagnostics.Diagnostics;

public final class LocationDispatcher {
	public final ManagerHolder source;

	public LocationDispatcher(ManagerHolder source) {
		this.source = source;
	}

	public final void dispatch(Location location) {
		for (LocationSubscription sub : (CopyOnWriteArrayList<LocationSubscription>) source.manager.b) {
			long now = System.currentTimeMillis();
			// abs makes a clock that moved backwards count as elapsed time too. For example, last
			// 10000, now 10400 and a minimum of 500 give 400, so this subscriber is skipped.
			long dt = Math.abs(now - sub.lastNotifiedMillis);

			if (dt < sub.minIntervalMillis) {
				Diagnostics.note();
				continue;
			}

			LatLng2 newLocation = new LatLng2(location.getLatitude(), location.getLongitude());
			LatLng2 last = sub.lastLocation;

			float[] dist = new float[1];
			// On the first delivery, last is 0,0 from LatLng2(0), so the distance is measured from
			// that point.
			Location.distanceBetween(
				last.latitude,
				last.longitude,
				newLocation.latitude,
				newLocation.longitude,
				dist
			);

			if (dist[0] < sub.minDistanceMeters) {
				Diagnostics.note();
				continue;
			}

			// State is updated only on delivery, so skipped fixes don't reset the interval or the
			// distance baseline.
			sub.lastNotifiedMillis = now;
			sub.lastLocation = newLocation;
			sub.listener.onLocationChanged(location);
		}
	}

}

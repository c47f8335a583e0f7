/*
 * Mutable latitude/longitude pair. The int constructor sets both to 0.0 unless given 1, in which
 * case they keep the field default, which is also 0.0.
 */
package app.location;

public final class LatLng2 {
	public double latitude;
	public double longitude;

	public LatLng2(int v) {
		if (v != 1) {
			setCoordinates(0.0, 0.0);
		}
	}

	private void setCoordinates(double lat, double lon) {
		latitude = lat;
		longitude = lon;
	}

	public LatLng2(double lat, double lon) {
		setCoordinates(lat, lon);
	}
}

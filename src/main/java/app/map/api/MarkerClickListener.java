/*
 * Single-method callback that takes a Marker and returns a boolean.
 */
package app.map.api;

import com.ua.soltetec.services.map.components.Marker;

public interface MarkerClickListener {
    boolean matches(Marker marker);
}

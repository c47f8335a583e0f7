/*
 * Pairs a zone's drawn polygon with its point markers keyed by Place.
 */
package app.ui.gps

import app.map.shapes.MapPolygon
import com.ua.soltetec.services.map.components.Marker
import ua.com.soltetec.models.places.Place

data class ZoneOnMapInfo(val polygon: MapPolygon, val points: Map<Place, Marker>)

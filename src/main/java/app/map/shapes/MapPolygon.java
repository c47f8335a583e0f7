package app.map.shapes;

/** A polygon drawn on the map, whichever map SDK holds it. */
public interface MapPolygon {
    void removeFromMap();
}

package app.mapoverlay;

/** Event of the map overlay game's stocking. */
public abstract class StockingEvent {
}

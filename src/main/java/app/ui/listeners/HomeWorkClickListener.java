package app.ui.listeners;

/**
 * Receives the home and work shortcut clicks of an AppPlaceView; PlaceClickListener reads the
 * IndexedListener behind it to tell the screen apart.
 */
public interface HomeWorkClickListener {
}

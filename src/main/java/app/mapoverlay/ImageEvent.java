package app.mapoverlay;

/** Event of the map overlay game's image. */
public abstract class ImageEvent {
}

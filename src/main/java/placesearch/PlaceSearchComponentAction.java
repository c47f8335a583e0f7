package placesearch;

/**
 * Base of the actions the place-search component sends to its view (show or hide the keyboard).
 */
public abstract class PlaceSearchComponentAction {
}

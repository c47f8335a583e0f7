/*
 * Singleton PlaceSearchComponentAction for hiding the keyboard; equals accepts any instance of the
 * type, and toString gives HideKeyboard.
 */
package placesearch;

public final class HideKeyboardEvent extends PlaceSearchComponentAction {

    public static final HideKeyboardEvent INSTANCE = new HideKeyboardEvent();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof HideKeyboardEvent;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -150669324;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "HideKeyboard";
    }
}

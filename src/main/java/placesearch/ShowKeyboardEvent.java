/*
 * Singleton PlaceSearchComponentAction for showing the keyboard; equals accepts any instance of
 * the type, and toString gives ShowKeyboard.
 */
package placesearch;

public final class ShowKeyboardEvent extends PlaceSearchComponentAction {

    public static final ShowKeyboardEvent INSTANCE = new ShowKeyboardEvent();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ShowKeyboardEvent;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1564865873;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowKeyboard";
    }
}

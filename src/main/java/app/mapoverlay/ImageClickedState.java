/*
 * Stateless ImageEvent with one shared INSTANCE; equals checks only the class, hashCode returns a
 * fixed constant and toString a fixed "ImageClicked" label, so every instance behaves identically
 * in maps and sets.
 */
package app.mapoverlay;

public final class ImageClickedState extends ImageEvent {
    public static final ImageClickedState INSTANCE = new ImageClickedState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageClickedState)) {
            return false;
        } else {
            ImageClickedState that = (ImageClickedState) other;
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 626762738;
    }

    @Override
    public String toString() {
        return "ImageClicked";
    }
}

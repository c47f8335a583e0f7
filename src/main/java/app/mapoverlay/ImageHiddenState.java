/*
 * Stateless ImageEvent with one shared INSTANCE; any two instances are equal because equals checks
 * only the class, and hashCode and toString return fixed values, the label being "ImageHid".
 */
package app.mapoverlay;

public final class ImageHiddenState extends ImageEvent {
    public static final ImageHiddenState INSTANCE = new ImageHiddenState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageHiddenState)) {
            return false;
        } else {
            ImageHiddenState that = (ImageHiddenState) other;
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -2018360114;
    }

    @Override
    public String toString() {
        return "ImageHid";
    }
}

/*
 * Stateless ChatSourceAction with a shared static instance; equality goes by type alone, so all
 * instances are interchangeable.
 */
package chat.ui;

/**
 * Opens the camera.
 */
public final class OpenCameraAction extends ChatSourceAction {
    public static final OpenCameraAction instance = new OpenCameraAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenCameraAction)) return false;
        OpenCameraAction that = (OpenCameraAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash code, in line with type-only equality.
        return -1128881579;
    }

    @Override
    public String toString() {
        return "OpenCamera";
    }
}

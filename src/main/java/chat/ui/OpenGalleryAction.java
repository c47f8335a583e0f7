/*
 * Stateless ChatSourceAction; equality goes by type alone, so every OpenGalleryAction equals the
 * shared static instance.
 */
package chat.ui;

/**
 * Opens the gallery.
 */
public final class OpenGalleryAction extends ChatSourceAction {
    public static final OpenGalleryAction instance = new OpenGalleryAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenGalleryAction)) return false;
        OpenGalleryAction that = (OpenGalleryAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash code, consistent with that equality.
        return -1381269982;
    }

    @Override
    public String toString() {
        return "OpenGallery";
    }
}

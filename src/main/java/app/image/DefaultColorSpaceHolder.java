/*
 * Holds the shared default that ClientFactory.create uses when its packageName slot is empty.
 */
package app.image;

public interface DefaultColorSpaceHolder {
    public static final androidx.compose.ui.graphics.colorspace.a_2 DEFAULT_COLOR_SPACE = new androidx.compose.ui.graphics.colorspace.a_2(19);
}

/*
 * Declares two shared ScaleOption constants: CROP with code 2 and FIT with code 1.
 */
package app.image.cache;

public interface ScaleMode {
    public static final ScaleOption CROP = new ScaleOption(2);
    public static final ScaleOption FIT = new ScaleOption(1);
}

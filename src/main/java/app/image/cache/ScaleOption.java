/*
 * Carries one integer code as a ScaleMode; ScaleMode's own constants use codes 1 and 2.
 */
package app.image.cache;

public final class ScaleOption implements ScaleMode {
    public final int code;

    public ScaleOption(int code) {
        this.code = code;
    }
}

package app.layout;

/**
 * Base of what an image source carries beside its bytes: an asset, a resource, a buffer or text.
 */
public abstract class FieldState {
}

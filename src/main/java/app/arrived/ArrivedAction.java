package app.arrived;

/**
 * Base of the actions the arrived screen sends to its component.
 */
public abstract class ArrivedAction {
}

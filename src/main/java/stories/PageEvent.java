package stories;

/**
 * Base of the actions a stories page sends to its component (show, swipe, share, finish).
 */
public abstract class PageEvent {
}

/*
 * Stateless ViewAction singleton; equals is not overridden, so comparisons are by identity.
 */
package compose;

public final class ContentState extends ViewAction {

    public static final ContentState INSTANCE = new ContentState();
}

/*
 * Stateless ViewAction singleton; equals is not overridden, so comparisons are by identity.
 */
package compose;

public final class EmptyState extends ViewAction {

    public static final EmptyState INSTANCE = new EmptyState();
}

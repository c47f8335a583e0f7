/*
 * Holds the one shared key instance that ClientFactory seeds into the extras it builds.
 */
package app.image;

import kotlin.Unit;

public abstract class DefaultKeyHolder {
    public static final EqualityPredicate defaultKey = new EqualityPredicate(Unit.INSTANCE);
}

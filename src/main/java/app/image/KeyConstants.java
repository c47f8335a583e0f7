/*
 * Two shared keys, matching a boxed 4 and ScaleMode.FIT; reuse these exact instances.
 */
package app.image;

import app.image.cache.ScaleMode;

public abstract class KeyConstants {
    public static final EqualityPredicate FOUR_KEY = new EqualityPredicate(4);
    public static final EqualityPredicate PROTOCOL_KEY = new EqualityPredicate(ScaleMode.FIT);
}

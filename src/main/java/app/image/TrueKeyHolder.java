/*
 * Holds one shared key instance matching Boolean.TRUE.
 */
package app.image;

public abstract class TrueKeyHolder {
    public static final EqualityPredicate TRUE_KEY = new EqualityPredicate(Boolean.TRUE);
}

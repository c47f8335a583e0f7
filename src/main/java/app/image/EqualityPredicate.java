/*
 * Filter matching values equal to expected. As a map key it compares by identity, since equals is
 * not overridden.
 */
package app.image;

import app.filters.ValueFilter;

public final class EqualityPredicate implements ValueFilter {
    public Object expected;

    public EqualityPredicate(Object expected) {
        this.expected = expected;
    }

    @Override
    public boolean test(Object obj) {
        return obj == this.expected || (obj != null && obj.equals(this.expected));
    }
}

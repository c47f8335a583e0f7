/*
 * A stateless login event asking for country selection, shared through INSTANCE; all SelectCountry
 * objects are equal to one another.
 */
package app.auth;

public final class SelectCountry extends LoginEvent {
    public static final SelectCountry INSTANCE = new SelectCountry();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SelectCountry) && true;
    }

    @Override
    public int hashCode() {
        // A fixed value agrees with the type-only equals above.
        return -1209946601;
    }

    @Override
    public String toString() {
        return "SelectCountry";
    }
}

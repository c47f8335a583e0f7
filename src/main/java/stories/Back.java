/*
 * Stateless PageEvent with one shared instance; equality is by type, and hash and text are fixed,
 * so all Back objects match.
 */
package stories;

public final class Back extends PageEvent {

    public static final Back instance = new Back();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof Back);
    }

    @Override
    public final int hashCode() {
        return 1120614204;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}

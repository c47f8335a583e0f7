/*
 * PageEvent with no state, held as one shared instance; all SwipeBack objects are equal and hash
 * to one fixed value.
 */
package stories;

public final class SwipeBack extends PageEvent {

    public static final SwipeBack instance = new SwipeBack();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof SwipeBack);
    }

    @Override
    public final int hashCode() {
        return 377718284;
    }

    @Override
    public final String toString() {
        return "SwipeBack";
    }
}

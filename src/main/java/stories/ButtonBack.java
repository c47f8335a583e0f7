/*
 * PageEvent with no state, held as one instance; any two ButtonBack objects are equal and share
 * the same constant hash.
 */
package stories;

public final class ButtonBack extends PageEvent {

    public static final ButtonBack instance = new ButtonBack();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof ButtonBack);
    }

    @Override
    public final int hashCode() {
        return -1237838386;
    }

    @Override
    public final String toString() {
        return "ButtonBack";
    }
}

/*
 * Stateless PageEvent with a shared instance; equality checks only the type, and the hash code and
 * string never change.
 */
package stories;

public final class LoadAgain extends PageEvent {

    public static final LoadAgain instance = new LoadAgain();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof LoadAgain);
    }

    @Override
    public final int hashCode() {
        return 201627877;
    }

    @Override
    public final String toString() {
        return "LoadAgain";
    }
}

/*
 * Stateless PageEvent kept as a single instance; every Finish compares equal to every other, with
 * a constant hash and name.
 */
package stories;

public final class Finish extends PageEvent {

    public static final Finish instance = new Finish();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof Finish);
    }

    @Override
    public final int hashCode() {
        return -1004307032;
    }

    @Override
    public final String toString() {
        return "Finish";
    }
}

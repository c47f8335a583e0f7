/*
 * Stateless PageEvent with one shared instance; equality is by type, and its hash and text are
 * constants.
 */
package stories;

public final class OnPageShared extends PageEvent {

    public static final OnPageShared instance = new OnPageShared();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof OnPageShared);
    }

    @Override
    public final int hashCode() {
        return 19464296;
    }

    @Override
    public final String toString() {
        return "OnPageShared";
    }
}

/*
 * Stateless PageEvent with a single instance; equality checks only the type, and the hash and
 * string are constant.
 */
package stories;

public final class SwipeLast extends PageEvent {

    public static final SwipeLast instance = new SwipeLast();

    @Override
    public final boolean equals(final Object other) {
        return (this == other) || (other instanceof SwipeLast);
    }

    @Override
    public final int hashCode() {
        return 378016699;
    }

    @Override
    public final String toString() {
        return "SwipeLast";
    }
}

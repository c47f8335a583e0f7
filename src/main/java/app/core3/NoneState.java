/*
 * Singleton navigation action printed as None. Any NoneState equals any other, and its constant
 * hash code keeps hashing consistent with that.
 */
package app.core3;

public final class NoneState extends NavigationAction {
    public static final NoneState INSTANCE = new NoneState();

    @Override
    public final String toString() {
        return "None";
    }

    @Override
    public final int hashCode() {
        return 692891272;
    }

    @Override
    public final boolean equals(Object other) {
        return (this == other) || (other instanceof NoneState);
    }
}

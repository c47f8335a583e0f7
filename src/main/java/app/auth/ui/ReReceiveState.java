/*
 * Singleton ConfirmAction labelled ReReceive; any two instances compare equal and share one fixed
 * hash code.
 */
package app.auth.ui;

public final class ReReceiveState extends ConfirmAction {
    public static final ReReceiveState INSTANCE = new ReReceiveState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReReceiveState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, because every ReReceiveState equals every
        // other.
        return 438066597;
    }

    @Override
    public final String toString() {
        return "ReReceive";
    }
}

/*
 * OfferAction singleton printed as OnDismissed. Equality is by type alone, so any DismissedEvent
 * equals this instance, and the hash is one fixed number.
 */
package app.sheet;

public final class DismissedEvent extends OfferAction {
    public static final DismissedEvent instance = new DismissedEvent();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DismissedEvent) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return -998736138;
    }
    @Override public String toString() {
        return "OnDismissed";
    }
}

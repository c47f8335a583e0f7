/*
 * Singleton offer action that prints as OnAccept. equals accepts any AcceptEvent and hashCode
 * returns a fixed constant, so equal values always hash alike.
 */
package app.sheet;

public final class AcceptEvent extends OfferAction {
    public static final AcceptEvent instance = new AcceptEvent();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof AcceptEvent) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return 944924123;
    }
    @Override public String toString() {
        return "OnAccept";
    }
}

/*
 * OfferAction singleton for OnLinkClick. equals holds for any LinkClickEvent and hashCode is
 * constant, so it acts as one single value in sets and maps.
 */
package app.sheet;

public final class LinkClickEvent extends OfferAction {
    public static final LinkClickEvent instance = new LinkClickEvent();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof LinkClickEvent) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return 1486375931;
    }
    @Override public String toString() {
        return "OnLinkClick";
    }
}

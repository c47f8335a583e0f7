/*
 * AddressEvent that carries one updated flag. Equality, hash code and text form depend only on
 * that flag, so two instances with the same flag compare equal.
 */
package addresses;

public final class OnDragEndEvent extends AddressEvent {
    public final boolean updated;

    public OnDragEndEvent(boolean updated) {
        this.updated = updated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnDragEndEvent) && this.updated == ((OnDragEndEvent) obj).updated;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.updated);
    }

    @Override
    public final String toString() {
        return "OnDragEnd(updated=" + this.updated + ")";
    }
}

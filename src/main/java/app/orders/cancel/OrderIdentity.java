/*
 * Immutable value that wraps one order id. Equality and hash depend only on that id, so two
 * instances holding the same id act as the same map key.
 */
package app.orders.cancel;

public final class OrderIdentity {
    public final long orderId;

    public OrderIdentity(long orderId) {
        this.orderId = orderId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderIdentity)) {
            return false;
        }
        return this.orderId == ((OrderIdentity) obj).orderId;
    }

    public final int hashCode() {
        return Long.hashCode(this.orderId);
    }

    public final String toString() {
        return "In(orderId=" + this.orderId + ")";
    }
}

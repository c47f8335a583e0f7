/*
 * Data-free NewOrderAction for the payments click, shared as INSTANCE.
 */
package app.neworder;

public final class PaymentsClickEvent extends NewOrderAction {
    public static final PaymentsClickEvent INSTANCE = new PaymentsClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Matches any PaymentsClickEvent, since the final class holds no state.
        return this == obj || (obj instanceof PaymentsClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 807219647;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickPayments";
    }
}

/*
 * Field-less NewOrderAction for the create-order click, used through the shared INSTANCE.
 */
package app.neworder;

public final class CreateOrderClickEvent extends NewOrderAction {
    public static final CreateOrderClickEvent INSTANCE = new CreateOrderClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Type-based match lets a freshly built instance compare equal to INSTANCE.
        return this == obj || (obj instanceof CreateOrderClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1389768672;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickCreateOrder";
    }
}

/*
 * Field-less NewOrderAction for the porch click, shared through INSTANCE.
 */
package app.neworder;

public final class PorchClickEvent extends NewOrderAction {
    public static final PorchClickEvent INSTANCE = new PorchClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PorchClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fixed hash keeps every instance in one bucket, consistent with equals.
        return 814132390;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickPorch";
    }
}

/*
 * Field-less NewOrderAction for the remove-tips click, used through INSTANCE.
 */
package app.neworder;

public final class RemoveTipsClickEvent extends NewOrderAction {
    public static final RemoveTipsClickEvent INSTANCE = new RemoveTipsClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Type-based equals lets any separately built instance compare equal to INSTANCE.
        return this == obj || (obj instanceof RemoveTipsClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 2129634286;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickRemoveTips";
    }
}

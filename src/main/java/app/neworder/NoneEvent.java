/*
 * Field-less NewOrderAction with the label None, shared as INSTANCE.
 */
package app.neworder;

public final class NoneEvent extends NewOrderAction {
    public static final NoneEvent INSTANCE = new NoneEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NoneEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Constant hash agrees with equals, which treats all instances as one.
        return 2003439183;
    }

    @Override // java.lang.Object
    public String toString() {
        return "None";
    }
}

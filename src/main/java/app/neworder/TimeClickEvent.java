/*
 * Field-less NewOrderAction for the time click, shared as INSTANCE.
 */
package app.neworder;

public final class TimeClickEvent extends NewOrderAction {
    public static final TimeClickEvent INSTANCE = new TimeClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TimeClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fixed constant keeps hashing in line with the type-based equals.
        return -1913287073;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickTime";
    }
}

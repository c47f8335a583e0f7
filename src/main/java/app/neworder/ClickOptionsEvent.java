/*
 * Data-free NewOrderAction for the options click, exposed as one shared INSTANCE.
 */
package app.neworder;

public final class ClickOptionsEvent extends NewOrderAction {
    public static final ClickOptionsEvent INSTANCE = new ClickOptionsEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Any ClickOptionsEvent is equal, since the class is final and holds no fields.
        return this == obj || (obj instanceof ClickOptionsEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -159659572;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickOptions";
    }
}

/*
 * Field-less NewOrderAction for dismissing the dynamic tooltip, shared as INSTANCE.
 */
package app.neworder;

public final class TooltipDismissEvent extends NewOrderAction {
    public static final TooltipDismissEvent INSTANCE = new TooltipDismissEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TooltipDismissEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Constant hash matches the type-based equals, so every instance hashes alike.
        return -326645232;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnDynamicTooltipDismiss";
    }
}

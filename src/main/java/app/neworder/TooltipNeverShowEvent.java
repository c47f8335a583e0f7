/*
 * Data-free NewOrderAction for the never-show choice on the dynamic tooltip, kept as INSTANCE.
 */
package app.neworder;

public final class TooltipNeverShowEvent extends NewOrderAction {
    public static final TooltipNeverShowEvent INSTANCE = new TooltipNeverShowEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Type check instead of identity, so any instance compares equal to INSTANCE.
        return this == obj || (obj instanceof TooltipNeverShowEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1503575633;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnDynamicTooltipNeverShow";
    }
}

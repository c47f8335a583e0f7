/*
 * Singleton tooltip event with value-style equality, so every OnCloseTooltip equals any other.
 */
package app.compose.shapes;

public final class OnCloseTooltip extends TooltipEvent {
    public static final OnCloseTooltip INSTANCE = new OnCloseTooltip();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnCloseTooltip)) {
            return false;
        }
        OnCloseTooltip onCloseTooltip = (OnCloseTooltip) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats all instances as equal.
        return 1172655193;
    }

    @Override
    public final String toString() {
        return "OnCloseTooltip";
    }
}

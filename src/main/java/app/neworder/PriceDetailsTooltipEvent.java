/*
 * Data-free NewOrderAction signalling the price-details tooltip show, kept as a single shared
 * INSTANCE.
 */
package app.neworder;

public final class PriceDetailsTooltipEvent extends NewOrderAction {
    public static final PriceDetailsTooltipEvent INSTANCE = new PriceDetailsTooltipEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equality by type only, so any instance of this final class matches.
        return this == obj || (obj instanceof PriceDetailsTooltipEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 695136145;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnPriceDetailsTooltipShow";
    }
}

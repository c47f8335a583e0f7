/*
 * Stateless StockingEvent exposed as INSTANCE; equals tests only the class, so all instances are
 * equal, and the constant hashCode keeps hashed collections consistent; toString gives
 * "OnStocking".
 */
package app.mapoverlay;

public final class OnStockingState extends StockingEvent {
    public static final OnStockingState INSTANCE = new OnStockingState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OnStockingState)) {
            return false;
        } else {
            OnStockingState that = (OnStockingState) other;
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -22802934;
    }

    @Override
    public String toString() {
        return "OnStocking";
    }
}

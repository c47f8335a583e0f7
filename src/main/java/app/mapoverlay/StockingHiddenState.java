/*
 * Stateless StockingEvent exposed as INSTANCE; equals tests only the class, so every instance
 * equals every other, and the fixed hashCode matches that; toString returns "StockingHid".
 */
package app.mapoverlay;

public final class StockingHiddenState extends StockingEvent {
    public static final StockingHiddenState INSTANCE = new StockingHiddenState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StockingHiddenState)) {
            return false;
        } else {
            StockingHiddenState that = (StockingHiddenState) other;
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 1803437240;
    }

    @Override
    public String toString() {
        return "StockingHid";
    }
}

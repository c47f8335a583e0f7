/*
 * Singleton store view action asking for more products. Equality is by type, so every
 * LoadMoreProducts instance matches, and hashCode is a fixed constant.
 */
package app.ui.products;

public final class LoadMoreProducts extends StoreViewAction {
    public static final LoadMoreProducts INSTANCE = new LoadMoreProducts();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadMoreProducts;
    }

    public int hashCode() {
        return 626595358;
    }

    public String toString() {
        return "LoadMoreProducts";
    }
}

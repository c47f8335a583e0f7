/*
 * Singleton store view action for going back. Equality is by type, the hash is constant, and the
 * string form is the plain OnBack.
 */
package app.ui.products;

public final class ProductsOnBack extends StoreViewAction {
    public static final ProductsOnBack INSTANCE = new ProductsOnBack();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProductsOnBack;
    }

    public int hashCode() {
        return -1644540827;
    }

    public String toString() {
        return "OnBack";
    }
}

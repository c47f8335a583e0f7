/*
 * Field-less NewOrderAction for swapping places, exposed as one shared INSTANCE.
 */
package app.neworder;

public final class SwapPlacesEvent extends NewOrderAction {
    public static final SwapPlacesEvent INSTANCE = new SwapPlacesEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Any SwapPlacesEvent equals any other, since the final class carries no fields.
        return this == obj || (obj instanceof SwapPlacesEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 405226261;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnSwapPlaces";
    }
}

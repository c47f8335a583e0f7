/*
 * Field-less NewOrderAction for the click that deletes the first place, shared as INSTANCE.
 */
package app.neworder;

public final class DeleteFirstPlaceClickEvent extends NewOrderAction {
    public static final DeleteFirstPlaceClickEvent INSTANCE = new DeleteFirstPlaceClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Any DeleteFirstPlaceClickEvent counts as equal, because the final class carries no
        // state.
        return this == obj || (obj instanceof DeleteFirstPlaceClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1150993196;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickDeleteFirstPlace";
    }
}

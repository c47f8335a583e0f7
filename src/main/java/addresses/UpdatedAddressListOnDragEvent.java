/*
 * AddressEvent that records a drag move in the address list from oldIndex to newIndex. Two events
 * are equal only when both indexes match.
 */
package addresses;

public final class UpdatedAddressListOnDragEvent extends AddressEvent {
    public final int oldIndex;
    public final int newIndex;

    public UpdatedAddressListOnDragEvent(int oldIndex, int newIndex) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatedAddressListOnDragEvent)) {
            return false;
        }
        UpdatedAddressListOnDragEvent updatedAddressListOnDragEvent = (UpdatedAddressListOnDragEvent) obj;
        return this.oldIndex == updatedAddressListOnDragEvent.oldIndex && this.newIndex == updatedAddressListOnDragEvent.newIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this gives 31 * oldIndex + newIndex. For
        // example, (2, 5) gives 67, and order matters, so (5, 2) gives 160.
        return (Integer.hashCode(this.oldIndex) * 31) + Integer.hashCode(this.newIndex);
    }

    @Override
    public final String toString() {
        return "UpdatedAddressListOnDrag(oldIndex=" + this.oldIndex + ", newIndex=" + this.newIndex + ")";
    }
}

/*
 * Value wrapper for an int resource id, with equality, hash and text taken only from that id.
 */
package app.compose.state;

public final class RawResId implements AddressDragHandler {
    public final int resId;

    public RawResId(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof RawResId) && this.resId == ((RawResId) obj).resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        // For id 5 this yields RawRes(resId=5).
        return "RawRes(resId=" + this.resId + ")";
    }
}

/*
 * Value event carrying a position index. Events with the same index are equal, the hash is the
 * index itself, and toString prints, for example, ShowMore(index=3).
 */
package placesearch;

public final class ShowMoreEvent {
    public final int index;

    public ShowMoreEvent(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMoreEvent)) {
            return false;
        }
        return this.index == ((ShowMoreEvent) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return "ShowMore(index=" + this.index + ")";
    }
}

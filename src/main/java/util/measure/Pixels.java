/*
 * Integer pixel extent compared by value. Two instances are equal exactly when px matches,
 * hashCode equals px itself, and toString gives, for example, Pixels(px=12).
 */
package util.measure;

public final class Pixels implements Extent {

    public final int px;

    public Pixels(int i) {
        super();
        this.px = i;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pixels)) {
            return false;
        }
        return this.px == ((Pixels) object).px;
    }

    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    public final String toString() {
        return "Pixels(px=" + this.px + ')';
    }
}

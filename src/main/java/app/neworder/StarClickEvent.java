/*
 * Data-free NewOrderAction for the star click, shared as INSTANCE.
 */
package app.neworder;

public final class StarClickEvent extends NewOrderAction {
    public static final StarClickEvent INSTANCE = new StarClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof StarClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Constant hash agrees with equals, which accepts every instance of this class.
        return -1913306652;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickStar";
    }
}

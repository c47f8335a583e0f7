/*
 * Data-free NewOrderAction for the add-tips click, shared as INSTANCE.
 */
package app.neworder;

public final class AddTipsClickEvent extends NewOrderAction {
    public static final AddTipsClickEvent INSTANCE = new AddTipsClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof AddTipsClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fixed constant, so every instance hashes alike, matching the type-based equals.
        return -58766681;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickAddTips";
    }
}

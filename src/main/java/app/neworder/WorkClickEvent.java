/*
 * Field-less NewOrderAction for the work click, shared as INSTANCE.
 */
package app.neworder;

public final class WorkClickEvent extends NewOrderAction {
    public static final WorkClickEvent INSTANCE = new WorkClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof WorkClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fixed hash stays consistent with equals, which accepts any WorkClickEvent.
        return -1913191773;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickWork";
    }
}

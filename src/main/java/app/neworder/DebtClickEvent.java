/*
 * Field-less NewOrderAction for the debt click, shared as INSTANCE.
 */
package app.neworder;

public final class DebtClickEvent extends NewOrderAction {
    public static final DebtClickEvent INSTANCE = new DebtClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DebtClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Constant hash stays consistent with equals, which accepts any instance of this type.
        return -1913767899;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickDebt";
    }
}

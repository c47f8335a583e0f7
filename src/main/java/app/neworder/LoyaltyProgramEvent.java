/*
 * Data-free NewOrderAction for the loyalty-program action, kept as one shared INSTANCE.
 */
package app.neworder;

public final class LoyaltyProgramEvent extends NewOrderAction {
    public static final LoyaltyProgramEvent INSTANCE = new LoyaltyProgramEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equality by type, so separately constructed instances still match INSTANCE.
        return this == obj || (obj instanceof LoyaltyProgramEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -60369996;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnLoyaltyProgram";
    }
}

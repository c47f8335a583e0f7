/*
 * Singleton event with equality by type: any OnLoyaltyProgramEvent equals INSTANCE and shares its
 * constant hashCode, and toString returns OnLoyaltyProgram.
 */
package app.profile;

public final class OnLoyaltyProgramEvent extends AppEvent {
    public static final OnLoyaltyProgramEvent INSTANCE = new OnLoyaltyProgramEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLoyaltyProgramEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -553388985;
    }

    @Override
    public final String toString() {
        return "OnLoyaltyProgram";
    }
}

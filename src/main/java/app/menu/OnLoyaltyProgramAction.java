/*
 * Field-less singleton menu action printed as "OnLoyaltyProgram". Its equals accepts any instance
 * of this final class, and hashCode returns one constant to match.
 */
package app.menu;

public final class OnLoyaltyProgramAction extends MenuAction {

    public static final OnLoyaltyProgramAction instance = new OnLoyaltyProgramAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLoyaltyProgramAction)) return false;
        final OnLoyaltyProgramAction it = (OnLoyaltyProgramAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 1345472031;
    }

    @Override
    public String toString() {
        return "OnLoyaltyProgram";
    }

}

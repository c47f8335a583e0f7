/*
 * Singleton menu action printed as "ChoiceSupport". It has no fields, and equals compares by class
 * alone, so any instance equals instance and shares its fixed hash code.
 */
package app.menu;

public final class ChoiceSupportAction extends MenuAction {

    public static final ChoiceSupportAction instance = new ChoiceSupportAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ChoiceSupportAction)) return false;
        final ChoiceSupportAction it = (ChoiceSupportAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -50422996;
    }

    @Override
    public String toString() {
        return "ChoiceSupport";
    }

}

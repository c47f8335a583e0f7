/*
 * Singleton action of the ComponentAction kind, printed as "StartZohoChat". Equality is by class
 * alone, so every instance equals instance and shares its constant hash code.
 */
package app.menu;

public final class StartZohoChatAction extends ComponentAction {

    public static final StartZohoChatAction instance = new StartZohoChatAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof StartZohoChatAction)) return false;
        final StartZohoChatAction it = (StartZohoChatAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 2056466162;
    }

    @Override
    public String toString() {
        return "StartZohoChat";
    }

}

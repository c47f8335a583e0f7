/*
 * Singleton menu action printed as "OpenStatistics". Since it has no state, equals checks only the
 * class and hashCode returns one constant.
 */
package app.menu;

public final class OpenStatisticsAction extends MenuAction {

    public static final OpenStatisticsAction instance = new OpenStatisticsAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenStatisticsAction)) return false;
        final OpenStatisticsAction it = (OpenStatisticsAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 568958607;
    }

    @Override
    public String toString() {
        return "OpenStatistics";
    }

}

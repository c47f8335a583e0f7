/*
 * Singleton menu action printed as "News". Every instance compares equal to every other and hashes
 * to the same constant value.
 */
package app.menu;

public final class NewsAction extends MenuAction {

    public static final NewsAction instance = new NewsAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NewsAction)) return false;
        final NewsAction it = (NewsAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 1884644565;
    }

    @Override
    public String toString() {
        return "News";
    }

}

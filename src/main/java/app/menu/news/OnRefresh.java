/*
 * Marker news action with no fields, used via the shared INSTANCE; equals accepts any OnRefresh,
 * the hash is a fixed number and toString returns the class name.
 */
package app.menu.news;

public final class OnRefresh extends NewsAction {
    public static final OnRefresh INSTANCE = new OnRefresh();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1915883581;
    }

    @Override
    public final String toString() {
        return "OnRefresh";
    }
}

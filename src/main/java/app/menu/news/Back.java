/*
 * Singleton news action reached through INSTANCE; equals checks only the class, so any two Back
 * objects compare equal, hashCode is a fixed constant and toString gives its name.
 */
package app.menu.news;

public final class Back extends NewsAction {
    public static final Back INSTANCE = new Back();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Back)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -428465146;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}

/*
 * Stateless news action shared as INSTANCE; since equality looks only at the type, every
 * LoadNextPage matches every other, always hashes to one constant and prints as LoadNextPage.
 */
package app.menu.news;

public final class LoadNextPage extends NewsAction {
    public static final LoadNextPage INSTANCE = new LoadNextPage();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadNextPage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -43244729;
    }

    @Override
    public final String toString() {
        return "LoadNextPage";
    }
}

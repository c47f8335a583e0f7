/*
 * PageEvent that carries a page index. Equality and hashing use only the index, so OnShowPage(2)
 * equals any other OnShowPage(2), and toString renders it as OnShowPage(index=2).
 */
package stories;

public final class OnShowPage extends PageEvent {

    public final int index;

    public OnShowPage(final int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OnShowPage)) return false;

        final OnShowPage otherOnShowPage = (OnShowPage) other;

        return this.index == otherOnShowPage.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "OnShowPage(index=" + this.index + ")";
    }
}

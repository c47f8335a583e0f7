/*
 * Stateless singleton action asking for the next reviews page; any instance equals any other, with
 * a constant hash code.
 */
package app.ui.listener;

public final class LoadNewReviewsPageAction extends ReviewAction {

    public static final LoadNewReviewsPageAction INSTANCE = new LoadNewReviewsPageAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadNewReviewsPageAction) && true;
    }

    @Override
    public final int hashCode() {
        return 1998360648;
    }

    @Override
    public final String toString() {
        return "LoadNewReviewsPage";
    }
}

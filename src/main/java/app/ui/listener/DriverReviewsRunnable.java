/*
 * Runnable that defers a scroll-state call on a DriverReviewsView: kind 0 runs resetScrollState
 * and any other kind runs refreshScrollState.
 */
package app.ui.listener;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;

public final class DriverReviewsRunnable implements Runnable {

    public final int kind;

    public final DriverReviewsView view;

    public DriverReviewsRunnable(DriverReviewsView driverReviewsView, int i) {
        this.kind = i;
        this.view = driverReviewsView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DriverReviewsView driverReviewsView = this.view;
        // Kind is fixed at construction, so an instance runs the same helper every time it is run.
        switch (i) {
            case 0:
                DriverReviewsView.resetScrollState(driverReviewsView);
                break;
            default:
                DriverReviewsView.refreshScrollState(driverReviewsView);
                break;
        }
    }
}

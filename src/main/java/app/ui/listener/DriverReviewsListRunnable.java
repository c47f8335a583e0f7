/*
 * Runnable that stores a review list and a DriverReviewsView so a scroll helper can be run later:
 * kind 0 calls scrollToLast and any other kind calls scrollToEnd.
 */
package app.ui.listener;

import java.util.List;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;

public final class DriverReviewsListRunnable implements Runnable {

    public final int kind;

    public final List list;
    public final DriverReviewsView view;

    public DriverReviewsListRunnable(List list, DriverReviewsView driverReviewsView, int i) {
        this.kind = i;
        this.list = list;
        this.view = driverReviewsView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DriverReviewsView driverReviewsView = this.view;
        List reviews = this.list;
        // Both helpers receive the list first and the view second; the list reference is stored as
        // given, so changes made to it before run are what the helper sees.
        switch (i) {
            case 0:
                DriverReviewsView.scrollToLast(reviews, driverReviewsView);
                break;
            default:
                DriverReviewsView.scrollToEnd(reviews, driverReviewsView);
                break;
        }
    }
}

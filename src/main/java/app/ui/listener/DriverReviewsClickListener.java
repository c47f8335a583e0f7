/*
 * Click listener whose kind picks the reaction to a tap on the driver reviews view: kind 0 calls
 * onBack on the view directly, and every other kind pushes a CheckFunction with a fixed code onto
 * the view's result channel. The listener keeps only the view and the kind, both fixed at
 * construction.
 */
package app.ui.listener;

import android.view.View;

import app.mvi.Channel2;
import app.check.CheckFunction;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;

public final class DriverReviewsClickListener implements View.OnClickListener {

    public final int kind;

    public final DriverReviewsView reviewsView;

    public DriverReviewsClickListener(DriverReviewsView driverReviewsView, int kind) {
        this.kind = kind;
        this.reviewsView = driverReviewsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DriverReviewsView driverReviewsView = this.reviewsView;
        // Codes sent: kind 1 gives 20, kind 2 gives 22, kind 3 gives 21, kind 4 gives 23, and any
        // other kind, including negative values, gives 24; the codes are not in kind order, so
        // keep this mapping when adding cases.
        switch (i) {
            case 0:
                int i2 = DriverReviewsView.ZERO;
                driverReviewsView.onBack();
                break;
            case 1:
                int i3 = DriverReviewsView.ZERO;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new CheckFunction(20));
                break;
            case 2:
                int i4 = DriverReviewsView.ZERO;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new CheckFunction(22));
                break;
            case 3:
                int i5 = DriverReviewsView.ZERO;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new CheckFunction(21));
                break;
            case 4:
                int i6 = ReviewCommentSwitcherViewHolder.VIEW_TYPE;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new CheckFunction(23));
                break;
            default:
                int i7 = LoadingErrorViewHolder.VIEW_TYPE;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new CheckFunction(24));
                break;
        }
    }
}

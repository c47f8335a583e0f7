package app.ui.listener;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.mvi.Channel2;
import app.dialog.SelectAlertMapper;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;

public final class DriverReviewsFunction implements Function1 {

    public final int kind;

    public final DriverReviewsView view;

    public DriverReviewsFunction(DriverReviewsView driverReviewsView, int kind) {
        this.kind = kind;
        this.view = driverReviewsView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        DriverReviewsView driverReviewsView = this.view;
        // kind 0 expects a FrameLayout, runs setupFrameLayout and returns Unit. Any other kind
        // expects an Integer, posts SelectAlertMapper with tag 3 and returns Unit. A null Integer
        // throws on unboxing.
        switch (i) {
            case 0:
                DriverReviewsView.setupFrameLayout(driverReviewsView, (FrameLayout) obj);
                return Unit.INSTANCE;
            default:
                int i4 = ((Integer) obj).intValue();
                int i5 = DriverInfoViewHolder.VIEW_TYPE;
                ((Channel2) driverReviewsView.getChanViewResult()).update(new SelectAlertMapper(i4, 3));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Forwards a rating-bar change to one of two targets chosen by kind. Kind 0 casts the frame layout
 * to CheckView and submits the new rating. Any other kind casts it to RateGooglePlacesView and
 * notifies it without passing the value.
 */
package app.check;

import android.widget.FrameLayout;
import android.widget.RatingBar;

import ua.com.soltetec.components.orders.accepted.check.CheckView;
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final FrameLayout target;

    public RatingChangeListener(FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.target = frameLayout;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int i = this.kind;
        FrameLayout frameLayout = this.target;
        // fromUser is not checked, so changes made in code are forwarded the same as changes the
        // user makes.
        switch (i) {
            case 0:
                CheckView.submitRating((CheckView) frameLayout, rating);
                return;
            default:
                ((RateGooglePlacesView) frameLayout).onRatingChanged();
                return;
        }
    }
}

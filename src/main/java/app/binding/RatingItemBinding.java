/*
 * Holds the views of a rating item: a rating bar and its text, a car text, a status text, a photos
 * layout and a carrier details section. That section has a header and three dotted-line rows,
 * which are nested bindings, each with its own root view. The constructor only stores its
 * arguments, with no lookup or null check, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RatingItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatTextView carTextView;

    public final LinearLayout carrierDetailsLayout;

    public final TextOnlyBinding carrierDetailsHeader;

    public final TextView honoraryVolunteerStatus;

    public final LinearLayout photosLayout;

    public final DottedLineBinding ridesWithMe;

    public final AppCompatRatingBar ratingBar;

    public final AppCompatTextView ratingTextView;

    public final DottedLineBinding timeInService;

    public final DottedLineBinding totalRides;

    /**
     * Arguments are positional. The three DottedLineBinding ones (ridesWithMe, timeInService,
     * totalRides) share a type, so swapping them compiles but mislabels the rows.
     */
    public RatingItemBinding(LinearLayout rootLayout, AppCompatTextView carTextView, LinearLayout carrierDetailsLayout,
            TextOnlyBinding carrierDetailsHeader, TextView honoraryVolunteerStatus, LinearLayout photosLayout, DottedLineBinding ridesWithMe,
            AppCompatRatingBar ratingBar, AppCompatTextView ratingTextView, DottedLineBinding timeInService,
            DottedLineBinding totalRides) {
        this.rootLayout = rootLayout;
        this.carTextView = carTextView;
        this.carrierDetailsLayout = carrierDetailsLayout;
        this.carrierDetailsHeader = carrierDetailsHeader;
        this.honoraryVolunteerStatus = honoraryVolunteerStatus;
        this.photosLayout = photosLayout;
        this.ridesWithMe = ridesWithMe;
        this.ratingBar = ratingBar;
        this.ratingTextView = ratingTextView;
        this.timeInService = timeInService;
        this.totalRides = totalRides;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

}

/*
 * Holds one driver feedback row under a LinearLayout root: a divider, comment, date and client
 * name texts, a FlexboxLayout for options, and a rating bar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds one driver feedback row (list_item_driver_feedback); DriverFeedbackViewHolder looks it up.
 */
public final class DriverFeedbackItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as plain View, because the divider needs no behavior beyond what View offers.
     */
    public final View divider;

    public final AppCompatTextView commentTextView;

    public final AppCompatTextView dateTextView;

    public final AppCompatTextView clientNameTextView;

    public final FlexboxLayout optionsLayout;

    public final AppCompatRatingBar ratingBar;

    /**
     * The three AppCompatTextView arguments come in comment, date, client name order and must be
     * passed in that order.
     */
    public DriverFeedbackItemBinding(LinearLayout rootView, View divider,
            AppCompatTextView commentTextView, AppCompatTextView dateTextView,
            AppCompatTextView clientNameTextView, FlexboxLayout optionsLayout,
            AppCompatRatingBar ratingBar) {
        this.rootView = rootView;
        this.divider = divider;
        this.commentTextView = commentTextView;
        this.dateTextView = dateTextView;
        this.clientNameTextView = clientNameTextView;
        this.optionsLayout = optionsLayout;
        this.ratingBar = ratingBar;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout of the row.
        return rootView;
    }
}


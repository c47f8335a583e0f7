package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a rating layout rooted at rootLayout. The header and the three slot fields are nested
 * bindings, so their views are reached through each binding's own getRoot.
 */
public final class RatingItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatTextView titleText;

    public final LinearLayout contentLayout;

    public final TextOnlyBinding header;

    public final TextView subtitle;

    public final LinearLayout footerLayout;

    public final DottedLineBinding firstSlot;

    public final AppCompatRatingBar ratingBar;

    public final AppCompatTextView ratingText;

    public final DottedLineBinding secondSlot;

    public final DottedLineBinding thirdSlot;

    /**
     * Only stores references and performs no lookup or null check, so callers must pass views that
     * were already found.
     */
    public RatingItemBinding(LinearLayout rootLayout, AppCompatTextView titleText, LinearLayout contentLayout,
            TextOnlyBinding header, TextView subtitle, LinearLayout footerLayout, DottedLineBinding firstSlot,
            AppCompatRatingBar ratingBar, AppCompatTextView ratingText, DottedLineBinding secondSlot,
            DottedLineBinding thirdSlot) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.header = header;
        this.subtitle = subtitle;
        this.footerLayout = footerLayout;
        this.firstSlot = firstSlot;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

}

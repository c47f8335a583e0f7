/*
 * Binds the price details tooltip to typed fields, including four nested receipt-row bindings for
 * cost, promo, tips and surcharge. inflate builds the layout with no parent and passes its root to
 * bind. bind checks six children in order and only after all are found wraps the four row views
 * with ListItemReceiptBinding.bind. optionsContainer is kept as a plain LinearLayout for the
 * caller to fill with option rows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the price details tooltip (layout_price_details_tooltip): a high demand note, the base
 * cost, added option rows, then promo, tips and surcharge rows.
 */
public final class LayoutPriceDetailsTooltipBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView highDemand;

    /**
     * Nested binding over the included receipt row with id cost; the row's own title and value are
     * reached through it.
     */
    public final ListItemReceiptBinding cost;

    /**
     * This binding only holds the container; it adds no rows to it.
     */
    public final LinearLayout optionsContainer;

    public final ListItemReceiptBinding promo;

    public final ListItemReceiptBinding tips;

    public final ListItemReceiptBinding surcharge;

    public LayoutPriceDetailsTooltipBinding(LinearLayout rootView, ImageView highDemand,
            ListItemReceiptBinding cost, LinearLayout optionsContainer, ListItemReceiptBinding promo,
            ListItemReceiptBinding tips, ListItemReceiptBinding surcharge) {
        this.rootView = rootView;
        this.highDemand = highDemand;
        this.cost = cost;
        this.optionsContainer = optionsContainer;
        this.promo = promo;
        this.tips = tips;
        this.surcharge = surcharge;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPriceDetailsTooltipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_price_details_tooltip, null, false));
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static LayoutPriceDetailsTooltipBinding bind(View rootView) {
        // Lookups run in layout order and stop at the first missing child, so id ends up naming
        // that child. For example, with highDemand and cost present but optionsContainer absent,
        // the exception names optionsContainer.
        int id = R.id.highDemand;
        ImageView highDemand = ViewBindings.findChildViewById(rootView, id);
        if (highDemand != null) {
            id = R.id.cost;
            View cost = ViewBindings.findChildViewById(rootView, id);
            if (cost != null) {
                id = R.id.optionsContainer;
                LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
                if (optionsContainer != null) {
                    id = R.id.promo;
                    View promo = ViewBindings.findChildViewById(rootView, id);
                    if (promo != null) {
                        id = R.id.tips;
                        View tips = ViewBindings.findChildViewById(rootView, id);
                        if (tips != null) {
                            id = R.id.surcharge;
                            View surcharge = ViewBindings.findChildViewById(rootView, id);
                            if (surcharge != null) {
                                // The nested binds run only once all six children exist. Each of
                                // them can itself throw if a receipt row lacks its txtTitle or
                                // txtValue, and that message names the inner id instead.
                                return new LayoutPriceDetailsTooltipBinding((LinearLayout) rootView,
                                        highDemand, ListItemReceiptBinding.bind(cost), optionsContainer,
                                        ListItemReceiptBinding.bind(promo), ListItemReceiptBinding.bind(tips),
                                        ListItemReceiptBinding.bind(surcharge));
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

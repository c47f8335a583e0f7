/*
 * Maps the appprice_view layout onto typed fields. inflate builds the tree and passes it to bind,
 * which checks the seven children in a fixed order and only then calls the constructor. As a
 * result, a binding returned by bind holds seven non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the price view (appprice_view): the price with its old price and "from" label, a state
 * icon, and the tip plus and minus buttons.
 */
public final class ApppriceViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView iconHighDemand;

    public final AppCompatTextView txtFrom;

    public final AppCompatTextView txtPrice;

    public final AppCompatTextView txtPriceCrossedOut;

    public final LinearLayout buttonsContainer;

    public final AppCompatTextView btnMinus;

    public final AppCompatTextView btnPlus;

    /**
     * Stores its eight arguments unchecked; only a call through bind ensures that none of them is
     * null.
     */
    public ApppriceViewBinding(LinearLayout rootView, AppCompatImageView iconHighDemand,
            AppCompatTextView txtFrom, AppCompatTextView txtPrice, AppCompatTextView txtPriceCrossedOut,
            LinearLayout buttonsContainer, AppCompatTextView btnMinus, AppCompatTextView btnPlus) {
        this.rootView = rootView;
        this.iconHighDemand = iconHighDemand;
        this.txtFrom = txtFrom;
        this.txtPrice = txtPrice;
        this.txtPriceCrossedOut = txtPriceCrossedOut;
        this.buttonsContainer = buttonsContainer;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the view and, when attachToParent is set, adds it to parent.
     */
    public static ApppriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build the root's layout params
        // without adding the root. The explicit addView then attaches it, and a null parent with
        // attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.appprice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static ApppriceViewBinding bind(View rootView) {
        // The checks run in field order, and each one overwrites id first, so id names the first
        // view that failed. If txtPrice and btnPlus are both missing, the search stops at
        // txtPrice, and only txtPrice is reported.
        int id = R.id.iconHighDemand;
        AppCompatImageView iconHighDemand = ViewBindings.findChildViewById(rootView, id);
        if (iconHighDemand != null) {
            id = R.id.txtFrom;
            AppCompatTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
            if (txtFrom != null) {
                id = R.id.txtPrice;
                AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
                if (txtPrice != null) {
                    id = R.id.txtPriceCrossedOut;
                    AppCompatTextView txtPriceCrossedOut = ViewBindings.findChildViewById(rootView, id);
                    if (txtPriceCrossedOut != null) {
                        id = R.id.buttonsContainer;
                        LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (buttonsContainer != null) {
                            id = R.id.btnMinus;
                            AppCompatTextView btnMinus = ViewBindings.findChildViewById(rootView, id);
                            if (btnMinus != null) {
                                id = R.id.btnPlus;
                                AppCompatTextView btnPlus = ViewBindings.findChildViewById(rootView, id);
                                if (btnPlus != null) {
                                    // rootView must be a LinearLayout to match the field type;
                                    // otherwise this cast throws ClassCastException even though
                                    // every child was found.
                                    return new ApppriceViewBinding((LinearLayout) rootView, iconHighDemand,
                                            txtFrom, txtPrice, txtPriceCrossedOut, buttonsContainer, btnMinus,
                                            btnPlus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. The thrown message carries the resource name
        // of that one id, not a list of every missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one payment method row to typed fields holding its icon and its label text. The class has
 * no inflate method, so the caller inflates the row and passes its root to bind. bind looks up the
 * icon, then the text, and stores them with the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds a payment method row (layout_order_payment_types) as the debt screen lists it.
 */
public final class LayoutOrderPaymentTypesBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Field names differ from the layout ids: iconSlot holds icPaymentType and typesText holds
     * txtPaymentTypes.
     */
    public final AppCompatImageView iconSlot;

    public final AppCompatTextView typesText;

    public LayoutOrderPaymentTypesBinding(LinearLayout rootView, AppCompatImageView iconSlot,
            AppCompatTextView typesText) {
        this.rootView = rootView;
        this.iconSlot = iconSlot;
        this.typesText = typesText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks up the row's icon and text; a missing one fails with its id's name. */
    public static LayoutOrderPaymentTypesBinding bind(View view) {
        int id = R.id.icPaymentType;
        AppCompatImageView iconSlot = ViewBindings.findChildViewById(view, id);
        if (iconSlot != null) {
            id = R.id.txtPaymentTypes;
            AppCompatTextView typesText = ViewBindings.findChildViewById(view, id);
            if (typesText != null) {
                return new LayoutOrderPaymentTypesBinding((LinearLayout) view, iconSlot, typesText);
            }
        }
        // Reached when either lookup returns null. id still holds the one that failed, and
        // getResourceName turns it into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

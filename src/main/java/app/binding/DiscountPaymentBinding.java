/*
 * Holds the views of a payment row in one of three layouts, told apart by mode. Each constructor
 * fixes mode and fills the shared slots with that layout's view types. Slots whose type differs
 * between layouts are kept as Object, so each typed getter casts and succeeds only for the modes
 * whose constructor stored a matching type. bind builds a mode-0 binding from a LinearLayout root,
 * and getRoot picks the root view by mode.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

public final class DiscountPaymentBinding implements ViewBinding {
    /**
     * Set only by the constructors, to 0, 1 or 2. It decides which type each Object slot holds and
     * which view getRoot returns.
     */
    public final int mode;

    public final ViewGroup container;
    /**
     * Typed Object because this slot holds an AppCornersLayout in mode 0, a DottedLineBinding in
     * mode 1 and an AppButton in mode 2. surchargeText, typesText and iconSlot mix types across
     * modes in the same way.
     */
    public final Object leftSlot;
    public final AppCompatTextView discountText;
    public final LinearLayout paymentLayout;
    public final Object surchargeText;
    public final Object typesText;
    public final Object iconSlot;

    /**
     * Mode-0 constructor. bind passes the same root LinearLayout as both paymentLayout and
     * container, so getRoot and getPaymentContainer return the same view.
     */
    public DiscountPaymentBinding(LinearLayout paymentLayout, AppCornersLayout discountLayout,
            AppCompatTextView discountText, AppCompatImageView iconRes, LinearLayout container,
            AppCompatTextView surchargeText, AppCompatTextView typesText) {
        this.mode = 0;
        this.paymentLayout = paymentLayout;
        this.leftSlot = discountLayout;
        this.discountText = discountText;
        this.iconSlot = iconRes;
        this.container = container;
        this.surchargeText = surchargeText;
        this.typesText = typesText;
    }

    /**
     * Mode 1 stores DottedLineBinding objects in the Object slots. getTxtPaymentSurcharge and
     * getPaymentText throw ClassCastException in this mode, while the untyped getters return the
     * bindings as they are.
     */
    public DiscountPaymentBinding(FrameLayout container, DottedLineBinding left,
            AppCompatTextView discountText, LinearLayout paymentLayout, DottedLineBinding surcharge,
            DottedLineBinding typesText, DottedLineBinding reserved) {
        this.mode = 1;
        this.container = container;
        this.leftSlot = left;
        this.discountText = discountText;
        this.paymentLayout = paymentLayout;
        this.surchargeText = surcharge;
        this.typesText = typesText;
        this.iconSlot = reserved;
    }

    /**
     * Mode 2 maps saveText to discountText and fills the remaining slots by position: the button
     * to leftSlot, servicesText to surchargeText, serviceFeeText to typesText and the avatar to
     * iconSlot.
     */
    public DiscountPaymentBinding(FrameLayout container, AppButton paymentBtn, LinearLayout paymentLayout,
            AppCompatTextView saveText, AppCompatTextView servicesText, AppCompatTextView serviceFeeText,
            AppAvatarView paymentImage) {
        this.mode = 2;
        this.container = container;
        this.leftSlot = paymentBtn;
        this.paymentLayout = paymentLayout;
        this.discountText = saveText;
        this.surchargeText = servicesText;
        this.typesText = serviceFeeText;
        this.iconSlot = paymentImage;
    }

    @Override
    public final View getRoot() {
        final ViewGroup container = this.container;
        // Mode 0 returns paymentLayout. Modes 1 and 2 return container cast to FrameLayout, which
        // holds because their constructors only accept a FrameLayout.
        switch (mode) {
            case 0:
                return paymentLayout;
            case 1: {
                final FrameLayout frameLayout;
                switch (mode) {
                    case 1:
                        frameLayout = (FrameLayout) container;
                        break;
                    default:
                        frameLayout = (FrameLayout) container;
                        break;
                }
                return frameLayout;
            }
            default: {
                final FrameLayout frameLayout;
                switch (mode) {
                    case 1:
                        frameLayout = (FrameLayout) container;
                        break;
                    default:
                        frameLayout = (FrameLayout) container;
                        break;
                }
                return frameLayout;
            }
        }
    }

    /** The payment type text of mode 0 (txtPaymentTypes). */
    public AppCompatTextView getPaymentText() {
        // The cast holds in mode 0, and in mode 2 where the slot is serviceFeeText. In mode 1 it
        // throws ClassCastException.
        return (AppCompatTextView) typesText;
    }

    /** The payment type text slot, as the new order sheet reads it. */
    public Object getTxtPaymentType() {
        return typesText;
    }

    /** The payment icon of mode 0 (icPaymentType). */
    public AppCompatImageView getPaymentIcon() {
        // The cast matches mode 0, where the slot holds icPaymentType. Modes 1 and 2 store other
        // types here.
        return (AppCompatImageView) iconSlot;
    }

    /** The payment icon slot, as the new order sheet reads it. */
    public Object getImgPaymentType() {
        return iconSlot;
    }

    /** The discount text, as the new order sheet reads it. */
    public AppCompatTextView getTxtDiscount() {
        return discountText;
    }

    /** The surcharge text of mode 0 (txtPaymentSurcharge). */
    public AppCompatTextView getTxtPaymentSurcharge() {
        // The cast holds in mode 0, and in mode 2 where the slot is servicesText. In mode 1 the
        // slot is a DottedLineBinding and the cast throws.
        return (AppCompatTextView) surchargeText;
    }

    /** The discount badge of mode 0 (discount_layout). */
    public View getDiscountLayout() {
        return (View) leftSlot;
    }

    /** The clickable payment row. */
    public ViewGroup getPaymentContainer() {
        return container;
    }

    /** The clickable payment row, as the new order sheet reads it. */
    public ViewGroup getPaymentsTypesContainer() {
        return container;
    }

    public static DiscountPaymentBinding bind(View view) {
        // id follows each successful lookup, so the exception names the first required child that
        // is missing. For example, if discount_layout is found but discount_text is not, the
        // message ends with discount_text's resource name.
        int id = R.id.discount_layout;

        AppCornersLayout leftSlot = ViewBindings.findChildViewById(view, R.id.discount_layout);
        if (leftSlot != null) {
            id = R.id.discount_text;

            AppCompatTextView discountText = ViewBindings.findChildViewById(view, R.id.discount_text);
            if (discountText != null) {
                id = R.id.icPaymentType;

                AppCompatImageView iconSlot = ViewBindings.findChildViewById(view, R.id.icPaymentType);
                if (iconSlot != null) {
                    // The root is cast only after three lookups succeed. A root that is not a
                    // LinearLayout throws ClassCastException here, rather than the missing-view
                    // exception.
                    LinearLayout rootLayout = (LinearLayout) view;
                    id = R.id.txtPaymentSurcharge;

                    AppCompatTextView surchargeText = ViewBindings.findChildViewById(view,
                            R.id.txtPaymentSurcharge);
                    if (surchargeText != null) {
                        id = R.id.txtPaymentTypes;

                        AppCompatTextView typesText = ViewBindings.findChildViewById(view,
                                R.id.txtPaymentTypes);
                        if (typesText != null) {
                            return new DiscountPaymentBinding(rootLayout, leftSlot, discountText,
                                    iconSlot, rootLayout, surchargeText, typesText);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id that failed.
        String idError = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idError));
    }

}

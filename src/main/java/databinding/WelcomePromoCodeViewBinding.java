/*
 * Binds the welcome promo sheet to typed fields: the rounded sheet container, the overlay outside
 * it, its title and the cancel button. bind takes a root that is already built and looks the four
 * children up in order. It stores them only if all four are found.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the welcome promo sheet's views (component_welcome_promo_code).
 */
public final class WelcomePromoCodeViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Field names differ from the layout ids: sheet holds dialogContainer, overlay holds outside
     * and cancelBtn holds cancel_btn.
     */
    public final AppCornersLayout sheet;

    /**
     * Typed as a plain View, so any view type under the outside id is accepted.
     */
    public final View overlay;

    public final TextView title;

    public final AppButton cancelBtn;

    public WelcomePromoCodeViewBinding(FrameLayout rootView, AppCornersLayout sheet, View overlay,
            TextView title, AppButton cancelBtn) {
        this.rootView = rootView;
        this.sheet = sheet;
        this.overlay = overlay;
        this.title = title;
        this.cancelBtn = cancelBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks up the sheet, its overlay, title and cancel button; a missing one fails with its id's name. */
    public static WelcomePromoCodeViewBinding bind(View view) {
        int id = R.id.dialogContainer;
        AppCornersLayout sheet = ViewBindings.findChildViewById(view, id);
        if (sheet != null) {
            id = R.id.outside;
            View overlay = ViewBindings.findChildViewById(view, id);
            if (overlay != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.cancel_btn;
                    AppButton cancelBtn = ViewBindings.findChildViewById(view, id);
                    if (cancelBtn != null) {
                        // The root is cast to FrameLayout; a different root type throws
                        // ClassCastException here.
                        return new WelcomePromoCodeViewBinding((FrameLayout) view, sheet, overlay, title, cancelBtn);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

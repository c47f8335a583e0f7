/*
 * Binds the social pages screen's root SocialView to its back, Facebook and Instagram buttons.
 * bind looks the three buttons up in that order and keeps them with the root. There is no inflate
 * method, so the caller passes a root that is already built.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.promo.social.SocialView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the social pages screen (component_social).
 */
public final class SocialViewBinding implements ViewBinding {
    public final SocialView rootView;

    public final AppButton backBtn;

    public final AppButton facebookBtn;

    public final AppButton instagramBtn;

    public SocialViewBinding(SocialView rootView, AppButton backBtn, AppButton facebookBtn,
            AppButton instagramBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.facebookBtn = facebookBtn;
        this.instagramBtn = instagramBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static SocialViewBinding bind(View rootView) {
        // Each failed check falls through to the shared throw below, with id left on the missing
        // button. For example, a missing instagramBtn after two found buttons names instagramBtn.
        int id = R.id.backBtn;
        AppButton backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn != null) {
            id = R.id.facebookBtn;
            AppButton facebookBtn = ViewBindings.findChildViewById(rootView, id);
            if (facebookBtn != null) {
                id = R.id.instagramBtn;
                AppButton instagramBtn = ViewBindings.findChildViewById(rootView, id);
                if (instagramBtn != null) {
                    // The root must be a SocialView, or this cast throws ClassCastException.
                    return new SocialViewBinding((SocialView) rootView, backBtn, facebookBtn, instagramBtn);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

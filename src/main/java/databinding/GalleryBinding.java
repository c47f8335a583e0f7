/*
 * Bundles the gallery screen's close and retry buttons, counter text and no-connection frame under
 * a LinearLayout root. The constructor takes each view as given, and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the gallery screen's bar and error views (layout_gallery); DispatchAction (kind 12) looks
 * them up.
 */
public final class GalleryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppButton closeButton;

    public final AppButton retryButton;

    public final FrameLayout noConnectionView;

    public final TextView counterText;

    /**
     * No argument is checked, so a null view given here stays in its public field.
     */
    public GalleryBinding(LinearLayout rootView, AppButton closeButton, AppButton retryButton,
            FrameLayout noConnectionView, TextView counterText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.retryButton = retryButton;
        this.noConnectionView = noConnectionView;
        this.counterText = counterText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}


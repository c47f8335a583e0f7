/*
 * Holds a map info window's container and text under a FrameLayout root, together with an int kind
 * supplied by whoever creates it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a map info window (infoview, infoview_distance, infoview_estimate); kind tells which.
 */
public final class InfoViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout infoViewContainer;

    public final AppCompatTextView text;

    /**
     * kind only stores the value passed in; nothing in this class checks its range or reads it.
     */
    public final int kind;

    public InfoViewBinding(FrameLayout rootView, LinearLayout infoViewContainer,
            AppCompatTextView text, int kind) {
        this.rootView = rootView;
        this.infoViewContainer = infoViewContainer;
        this.text = text;
        this.kind = kind;
    }

    /**
     * Narrows the return type to FrameLayout, which Java allows for an override, so callers get
     * the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

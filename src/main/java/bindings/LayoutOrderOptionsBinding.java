/*
 * Turns the order options row's view tree into typed references. inflate builds the row detached
 * from the parent, attaches it on request and hands it to bind, which looks up six required
 * children in a fixed order. The binding holds final references only, so one instance serves for
 * the life of that view tree. Either all children are found or a NullPointerException names the
 * first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the views of the order options row (layout_order_options).
 */
public final class LayoutOrderOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout optionsContainer;

    public final FrameLayout optionsBadgeContainer;

    public final TextView badgeOptions;

    public final TextView txtOptions;

    public final FrameLayout optionsIxdaLinIconContainer;

    public final ImageView editText;

    public LayoutOrderOptionsBinding(LinearLayout rootView, LinearLayout optionsContainer,
            FrameLayout optionsBadgeContainer, TextView badgeOptions, TextView txtOptions,
            FrameLayout optionsIxdaLinIconContainer, ImageView editText) {
        this.rootView = rootView;
        this.optionsContainer = optionsContainer;
        this.optionsBadgeContainer = optionsBadgeContainer;
        this.badgeOptions = badgeOptions;
        this.txtOptions = txtOptions;
        this.optionsIxdaLinIconContainer = optionsIxdaLinIconContainer;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the row and, when attachToParent is set, adds it to parent.
     */
    public static LayoutOrderOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and the row is added by hand, so the returned root is the
        // inflated LinearLayout that bind casts; a null parent is allowed only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.layout_order_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static LayoutOrderOptionsBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a nested null check fails it holds the
        // id that was not found; for example, if txtOptions is absent, the first three lookups
        // pass and the message reports the resource name of R.id.txtOptions.
        int id = R.id.optionsContainer;
        LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (optionsContainer != null) {
            id = R.id.optionsBadgeContainer;
            FrameLayout optionsBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsBadgeContainer != null) {
                id = R.id.badgeOptions;
                TextView badgeOptions = ViewBindings.findChildViewById(rootView, id);
                if (badgeOptions != null) {
                    id = R.id.txtOptions;
                    TextView txtOptions = ViewBindings.findChildViewById(rootView, id);
                    if (txtOptions != null) {
                        id = R.id.optionsIxdaLinIconContainer;
                        FrameLayout optionsIxdaLinIconContainer = ViewBindings.findChildViewById(rootView, id);
                        if (optionsIxdaLinIconContainer != null) {
                            id = R.id.editText;
                            ImageView editText = ViewBindings.findChildViewById(rootView, id);
                            if (editText != null) {
                                // rootView is cast to LinearLayout only after all six children are
                                // found; a root of another type then fails with
                                // ClassCastException.
                                return new LayoutOrderOptionsBinding((LinearLayout) rootView,
                                        optionsContainer, optionsBadgeContainer, badgeOptions, txtOptions,
                                        optionsIxdaLinIconContainer, editText);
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

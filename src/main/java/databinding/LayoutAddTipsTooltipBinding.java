/*
 * Binds the add-tips tooltip layout to typed fields. inflate builds the layout with no parent and
 * hands its root to bind, which finds the two text views by id and keeps them with the root. The
 * fields are final and set once in the constructor, so a binding stays tied to the one inflated
 * view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the add-tips tooltip (layout_add_tips_tooltip) with its "never show" and close actions.
 */
public final class LayoutAddTipsTooltipBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView newerShowAddTips;

    public final AppCompatTextView btnClose;

    public LayoutAddTipsTooltipBinding(LinearLayout rootView, AppCompatTextView newerShowAddTips,
            AppCompatTextView btnClose) {
        this.rootView = rootView;
        this.newerShowAddTips = newerShowAddTips;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutAddTipsTooltipBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached, and the caller must
        // add it to a container itself.
        return bind(inflater.inflate(R.layout.layout_add_tips_tooltip, null, false));
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static LayoutAddTipsTooltipBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails the message below names
        // that view.
        int id = R.id.newerShowAddTips;
        AppCompatTextView newerShowAddTips = ViewBindings.findChildViewById(rootView, id);
        if (newerShowAddTips != null) {
            id = R.id.btnClose;
            AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException here.
                return new LayoutAddTipsTooltipBinding((LinearLayout) rootView, newerShowAddTips, btnClose);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

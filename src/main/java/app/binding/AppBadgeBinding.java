package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a badge's or a button's root with its icon and its text. kind 0 is the badge (icBadge,
 * txtBadge), 1 the button (iconView, textView); both names of a pair hold the same view.
 */
public final class AppBadgeBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView icBadge;

    public final AppCompatTextView txtBadge;

    public final AppCompatImageView iconView;

    public final AppCompatTextView textView;

    public final int kind;

    public AppBadgeBinding(View rootView, AppCompatImageView icon, AppCompatTextView text, int kind) {
        this.rootView = rootView;
        this.icBadge = icon;
        this.txtBadge = text;
        this.iconView = icon;
        this.textView = text;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}

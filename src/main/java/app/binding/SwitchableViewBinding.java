/*
 * Wraps one view whose type depends on kind: a LinearLayout for kind 0 and a TextView for any
 * other kind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SwitchableViewBinding implements ViewBinding {
    public final int kind;
    public final View container;

    public SwitchableViewBinding(int kind, View view) {
        this.kind = kind;
        this.container = view;
    }

    @Override
    public final View getRoot() {
        // Casts according to kind, so a kind that does not match the stored view throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return (LinearLayout) container;
            default:
                return (TextView) container;
        }
    }

    /** The wrapped row of kind 0, as the driver wait screen reads it. */
    public LinearLayout getLinearSuccess() {
        // Casts regardless of kind, so for a binding whose view is a TextView this throws
        // ClassCastException.
        return (LinearLayout) container;
    }
}

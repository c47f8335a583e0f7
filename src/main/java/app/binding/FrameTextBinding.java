/*
 * Pairs a FrameLayout root with one AppCompatTextView label; the constructor stores both as given,
 * and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout root;

    public final AppCompatTextView label;

    public FrameTextBinding(FrameLayout root, AppCompatTextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

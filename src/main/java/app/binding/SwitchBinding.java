package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear-layout root and its SwitchCompat toggle; getRoot returns the layout.
 */
public final class SwitchBinding implements ViewBinding {
    public final LinearLayout root;

    public final SwitchCompat toggle;

    public SwitchBinding(LinearLayout root, SwitchCompat toggle) {
        this.root = root;
        this.toggle = toggle;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

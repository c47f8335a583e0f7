package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear-layout root and its SwitchCompat commentSwitch; getRoot returns the layout.
 */
public final class SwitchBinding implements ViewBinding {
    public final LinearLayout root;

    public final SwitchCompat commentSwitch;

    public SwitchBinding(LinearLayout root, SwitchCompat commentSwitch) {
        this.root = root;
        this.commentSwitch = commentSwitch;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}

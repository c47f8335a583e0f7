/*
 * Relays scroll offset changes to one of three host views chosen by mode, and can open the main
 * drawer. Mode 0 treats target as a MainView and sets its behavior height. Mode 1 treats it as a
 * DriverWaitView and only forwards the offset. Any other mode treats it as a NewOrderView, sets
 * the height and forwards. Forwarding goes to the host's actions listener, cast to
 * ScrollAwareBinding, so an offset can pass along a chain of these bindings.
 */
package app.binding;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.storage2.AppUtils;
import app.ui.listeners.OnActionsListener;
import views.ViewUtils;
import ua.com.soltetec.components.MainView;
import ua.com.soltetec.components.orders.accepted.DriverWaitView;
import ua.com.soltetec.components.orders.create.NewOrderView;

public final class ScrollAwareBinding implements ViewBinding, OnActionsListener {
    /**
     * Must match the concrete class of target, because each branch casts target and a mismatch
     * throws ClassCastException.
     */
    public final int mode;
    public final FrameLayout target;

    public ScrollAwareBinding(FrameLayout target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public void onOffsetChanged(int offset) {
        switch (mode) {
            case 0:
                final MainView view = (MainView) target;
                int value = offset;
                // The navigation bar height is added only when an Activity is found. For example,
                // offset 300 with a 48 px bar sets 348; with no Activity it sets 300.
                final Activity activity = ViewUtils.getActivity(view);
                if (activity != null) {
                    value += AppUtils.getNavigationBarHeight(activity);
                }
                view.setBehaviorHeight(value);
                return;
            case 1:
                final DriverWaitView view2 = (DriverWaitView) target;
                // A null listener drops the offset. A non-null listener must be a
                // ScrollAwareBinding, or the cast throws.
                final OnActionsListener listener = view2.actionsListener;
                if (listener != null) {
                    ((ScrollAwareBinding) listener).onOffsetChanged(offset);
                    return;
                }
                return;
            default:
                final NewOrderView view3 = (NewOrderView) target;
                // Unlike mode 0, the raw offset is used here, with no navigation bar height added.
                view3.setBehaviorHeight(offset);
                final OnActionsListener actionsListener = view3.onActionsListener;
                if (actionsListener != null) {
                    ((ScrollAwareBinding) actionsListener).onOffsetChanged(offset);
                    return;
                }
                return;
        }
    }

    public void openDrawer() {
        // Only mode 0 opens the MainView's drawer; every other mode returns without effect.
        switch (mode) {
            case 0:
                ((MainView) target).getBinding().drawerLayout.openDrawer(8388611);
                return;
            default:
                return;
        }
    }


    @Override
    public View getRoot() {
        return target;
    }

}

/*
 * Binds the lowcost alert layout, whose root is an AlertLowcostView, to typed references for its
 * content area and its expand and close buttons. bind searches for the three children in a fixed
 * order and stops at the first one that is absent. Only when all three are found does it build the
 * binding, casting the root to its concrete type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.tariffs.info.lowcost.AlertLowcostView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the lowcost alert (component_dialog_lowcost).
 */
public final class ChatInput implements ViewBinding {
    public final AlertLowcostView rootView;

    public final LinearLayout content;

    public final AppButton buttonExpand;

    public final AppButton buttonClose;

    public ChatInput(AlertLowcostView rootView, LinearLayout content, AppButton buttonExpand,
            AppButton buttonClose) {
        this.rootView = rootView;
        this.content = content;
        this.buttonExpand = buttonExpand;
        this.buttonClose = buttonClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in the inflated alert; a missing one throws NullPointerException
     * naming its id.
     */
    public static ChatInput bind(View rootView) {
        // id is reassigned before each lookup, so after a failure it names the view that was not
        // found.
        int id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.buttonExpand;
            AppButton buttonExpand = ViewBindings.findChildViewById(rootView, id);
            if (buttonExpand != null) {
                id = R.id.buttonClose;
                AppButton buttonClose = ViewBindings.findChildViewById(rootView, id);
                if (buttonClose != null) {
                    // The cast throws ClassCastException if the root passed in is not an
                    // AlertLowcostView, even when all three children exist.
                    return new ChatInput((AlertLowcostView) rootView, content, buttonExpand,
                            buttonClose);
                }
            }
        }
        // Reached only after a lookup returned null. For example, if content and buttonExpand are
        // found but buttonClose is not, id is still R.id.buttonClose, and its resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

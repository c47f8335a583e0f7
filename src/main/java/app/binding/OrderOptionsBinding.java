/*
 * Holds the order options screen's views, rooted at the OrderOptionsView itself: two buttons, a
 * RecyclerView and four nested bindings for the header, footer, info row and extra slot. The
 * constructor only stores its arguments. bind gets a filled instance from ViewBindingFactory
 * rather than looking the views up here.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.order.payment.ViewBindingFactory;

import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView;
import ua.com.soltetec.ui.kit.AppButton;

public final class OrderOptionsBinding implements ViewBinding {
    public final OrderOptionsView root;

    public final AppButton primaryButton;

    public final AppButton secondaryButton;

    public final RecyclerView list;

    public final TextOnlyBinding headerBlock;

    public final TextOnlyBinding footerBlock;

    /**
     * A SelectableItemBinding, so its typed getters only succeed for the variant it was built as.
     */
    public final SelectableItemBinding infoBlock;

    public final CheckInfoBinding extraSlot;

    public OrderOptionsBinding(OrderOptionsView root, AppButton primaryButton, AppButton secondaryButton,
            RecyclerView list, TextOnlyBinding headerBlock, TextOnlyBinding footerBlock,
            SelectableItemBinding infoBlock, CheckInfoBinding extraSlot) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.list = list;
        this.headerBlock = headerBlock;
        this.footerBlock = footerBlock;
        this.infoBlock = infoBlock;
        this.extraSlot = extraSlot;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Looks up the options screen's child views (ViewBindingFactory, type 24). */
    public static OrderOptionsBinding bind(OrderOptionsView view) {
        // The cast requires ViewBindingFactory with type 24 to return an OrderOptionsBinding from
        // invoke; any other result throws ClassCastException here.
        return (OrderOptionsBinding) new ViewBindingFactory(view, 24).invoke();
    }
}

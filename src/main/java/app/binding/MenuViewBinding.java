/*
 * Collects the side menu's views, rooted at a MenuView, into final fields filled by one
 * constructor call, and getRoot returns the MenuView. Eleven entries are nested MenuItemBinding
 * objects and the user header is a nested MenuHeaderBinding. The rest are plain views for closing
 * an order, starting a new one, a new version notice and the orders list.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.menu.MenuView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the side menu; ViewActionFunction (kind 26) looks them up.
 */
public final class MenuViewBinding implements ViewBinding {
    public final MenuView rootView;

    public final AppButton btnCloseOrder;

    public final FrameLayout becomeDriverLayout;

    public final LinearLayout newOrderLayout;

    public final TextView hasNewVersion;

    public final LinearLayout ordersContainer;

    /**
     * Each menu entry is a whole MenuItemBinding, so its inner views are reached through that
     * binding, not through fields of this class.
     */
    public final MenuItemBinding freeRides;

    public final MenuItemBinding donation;

    public final MenuItemBinding forBusiness;

    public final MenuItemBinding loyaltyProgram;

    public final MenuItemBinding myAddresses;

    public final MenuItemBinding news;

    public final MenuItemBinding payment;

    public final MenuItemBinding settings;

    public final MenuItemBinding support;

    public final MenuItemBinding myTrips;

    public final AppCompatImageView imgNewOrder;

    public final TextView txtNewOrder;

    public final MenuHeaderBinding userInfo;

    public final LinearLayout pnlOrders;

    public final MenuItemBinding yearStats;

    /**
     * The eleven MenuItemBinding arguments, the three LinearLayouts and the two TextViews each
     * share a type, so a reordered call still compiles. yearStats comes last, after pnlOrders, and
     * is not grouped with the other menu items.
     */
    public MenuViewBinding(MenuView rootView, AppButton btnCloseOrder,
            FrameLayout becomeDriverLayout, LinearLayout newOrderLayout, TextView hasNewVersion,
            LinearLayout ordersContainer, MenuItemBinding freeRides, MenuItemBinding donation,
            MenuItemBinding forBusiness, MenuItemBinding loyaltyProgram,
            MenuItemBinding myAddresses, MenuItemBinding news, MenuItemBinding payment,
            MenuItemBinding settings, MenuItemBinding support, MenuItemBinding myTrips,
            AppCompatImageView imgNewOrder, TextView txtNewOrder, MenuHeaderBinding userInfo,
            LinearLayout pnlOrders, MenuItemBinding yearStats) {
        this.rootView = rootView;
        this.btnCloseOrder = btnCloseOrder;
        this.becomeDriverLayout = becomeDriverLayout;
        this.newOrderLayout = newOrderLayout;
        this.hasNewVersion = hasNewVersion;
        this.ordersContainer = ordersContainer;
        this.freeRides = freeRides;
        this.donation = donation;
        this.forBusiness = forBusiness;
        this.loyaltyProgram = loyaltyProgram;
        this.myAddresses = myAddresses;
        this.news = news;
        this.payment = payment;
        this.settings = settings;
        this.support = support;
        this.myTrips = myTrips;
        this.imgNewOrder = imgNewOrder;
        this.txtNewOrder = txtNewOrder;
        this.userInfo = userInfo;
        this.pnlOrders = pnlOrders;
        this.yearStats = yearStats;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

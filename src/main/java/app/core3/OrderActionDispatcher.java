/*
 * One-argument callback that applies a captured Order to a value owned by one of several
 * components and returns what that component method returns. The value can be an order array, an
 * order, a set, a set of ids, order options, a view model or a chat model. The kind chosen at
 * construction picks the component method and also fixes which type the incoming value must have.
 * The same Order is always passed first and the incoming value second.
 */
package app.core3;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import app.menu.OrdersViewModel;
import app.neworder.NewOrderOptions;
import app.profile.TripOrderOut;
import app.trips.ui.OutItem;
import ua.com.soltetec.components.RootComponent;
import ua.com.soltetec.components.menu.MenuComponent;
import ua.com.soltetec.components.menu.profile.UserProfileComponent;
import ua.com.soltetec.components.menu.trips.TripsComponent;
import ua.com.soltetec.components.orders.OrdersManagerComponent;
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent;
import ua.com.soltetec.components.orders.accepted.check.CheckComponent;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.OrderOptions;
import ua.com.soltetec.models.order.SetOfOrderIds;

public final class OrderActionDispatcher implements Function1 {
    // Selects which component reducer invoke() delegates to.
    public final int kind;
    /**
     * The order applied by every branch. It is final, so it never changes after construction.
     */
    public final Order order;

    public OrderActionDispatcher(Order order, int kind) {
        this.kind = kind;
        this.order = order;
    }

    @Override
    public final Object invoke(Object value) {
        Order order = this.order;
        // Value types by kind: kinds 0, 24 to 27 and the default take Order[]. Kinds 6 to 9 and 19
        // to 21 take Order. Kinds 10, 12, 13, 16 and 17 take Set. Kinds 11, 14, 15 and 18 take
        // SetOfOrderIds. Kinds 22 and 23 take OrderOptions. Kind 1 takes OrdersViewModel, 2
        // NewOrderOptions, 3 TripOrderOut, 4 and 5 OutItem, and 28 ChatModel. A value of any other
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RootComponent.replaceOrder(order, (Order[]) value);
            case 1:
                return MenuComponent.withOrder(order, (OrdersViewModel) value);
            case 2:
                return MenuComponent.withOrderOptions(order, (NewOrderOptions) value);
            case 3:
                return UserProfileComponent.withOrder(order, (TripOrderOut) value);
            case 4:
                return TripsComponent.applyOrder(order, (OutItem) value);
            case 5:
                return TripsComponent.applyOrderUpdate(order, (OutItem) value);
            case 6:
                return OrdersManagerComponent.updateOrder(order, (Order) value);
            case 7:
                return OrdersManagerComponent.replaceOrder(order, (Order) value);
            case 8:
                return OrdersManagerComponent.mergeOrder(order, (Order) value);
            case 9:
                return OrdersManagerComponent.refreshOrder(order, (Order) value);
            case 10:
                return OrdersManagerComponent.addToOrderSet(order, (Set) value);
            case 11:
                return OrdersManagerComponent.addOrderId(order, (SetOfOrderIds) value);
            case 12:
                return OrdersManagerComponent.removeFromOrderSet(order, (Set) value);
            case 13:
                return OrdersManagerComponent.toggleInOrderSet(order, (Set) value);
            case 14:
                return OrdersManagerComponent.removeOrderId(order, (SetOfOrderIds) value);
            case 15:
                return OrdersManagerComponent.updateOrderIds(order, (SetOfOrderIds) value);
            case 16:
                return OrdersManagerComponent.updateOrderSet(order, (Set) value);
            case 17:
                return OrdersManagerComponent.syncOrderSet(order, (Set) value);
            case 18:
                return OrdersManagerComponent.syncOrderIds(order, (SetOfOrderIds) value);
            case 19:
                return OrdersManagerComponent.applyOrder(order, (Order) value);
            case 20:
                return OrdersManagerComponent.syncOrder(order, (Order) value);
            case 21:
                return OrdersManagerComponent.copyOrder(order, (Order) value);
            case 22:
                return DriverWaitComponent.withOrderOptions(order, (OrderOptions) value);
            case 23:
                return DriverWaitComponent.updateOrderOptions(order, (OrderOptions) value);
            case 24:
                return DriverWaitComponent.replaceOrder(order, (Order[]) value);
            case 25:
                return DriverWaitComponent.updateOrders(order, (Order[]) value);
            case 26:
                return DriverWaitComponent.mergeOrders(order, (Order[]) value);
            case 27:
                return DriverWaitComponent.syncOrders(order, (Order[]) value);
            case 28:
                return ChatComponent.withOrder(order, (ChatModel) value);
            // Any kind outside 0 to 28, negatives included, ends here, and its value is cast to
            // Order[].
            default:
                return CheckComponent.replaceOrder(order, (Order[]) value);
        }
    }
}

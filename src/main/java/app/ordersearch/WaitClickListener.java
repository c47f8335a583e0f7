/*
 * Routes clicks on the order wait screen's controls to one OrderWaitView, with the kind fixed at
 * construction deciding what happens. Kind 0 calls the static OrderWaitView.collapseSheet with the
 * view, and every other kind sends one OrderWaitAction through sendViewAction.
 */
package app.ordersearch;

import android.view.View;

import ua.com.soltetec.components.orders.search.OrderWaitView;

public final class WaitClickListener implements View.OnClickListener {

    public final int kind;
    public final OrderWaitView waitView;

    public WaitClickListener(OrderWaitView waitView, int kind) {
        this.kind = kind;
        this.waitView = waitView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View argument is ignored. Only kind and waitView decide the outcome, which
        // lets one class serve many controls.
        switch (this.kind) {
            case 0:
                OrderWaitView orderWaitView = this.waitView;
                OrderWaitView.collapseSheet(orderWaitView);
                break;
            case 1:
                OrderWaitView orderWaitView1 = this.waitView;
                orderWaitView1.sendViewAction(OrderWaitAction.ON_CLICK_CONFIRM);
                break;
            case 2:
                OrderWaitView orderWaitView2 = this.waitView;
                orderWaitView2.sendViewAction(OrderWaitAction.ON_CLICK_CANCEL_EDITING);
                break;
            case 3:
                OrderWaitView orderWaitView3 = this.waitView;
                orderWaitView3.sendViewAction(OrderWaitAction.ON_CLICK_CLOSE_ERROR);
                break;
            case 4:
                OrderWaitView orderWaitView4 = this.waitView;
                orderWaitView4.sendViewAction(OrderWaitAction.ON_CLICK_CREATE_AGAIN);
                break;
            case 5:
                OrderWaitView orderWaitView5 = this.waitView;
                orderWaitView5.sendViewAction(OrderWaitAction.ON_CLICK_TARIFF);
                break;
            case 6:
                OrderWaitView orderWaitView6 = this.waitView;
                orderWaitView6.sendViewAction(OrderWaitAction.ON_CLICK_OPTIONS);
                break;
            case 7:
                OrderWaitView orderWaitView7 = this.waitView;
                orderWaitView7.sendViewAction(OrderWaitAction.ON_CLICK_PAYMENTS);
                break;
            // The default branch handles kind 8 and every unlisted value. A wrong kind therefore
            // sends the cancel order action instead of doing nothing, and any new kind needs its
            // own case above this one.
            default:
                OrderWaitView orderWaitView8 = this.waitView;
                orderWaitView8.sendViewAction(OrderWaitAction.ON_CLICK_CANCEL_ORDER);
                break;
        }
    }
}

/*
 * Two-argument callback bound to a RootComponent. It passes an error channel and a value to either
 * the order push handler or the token change handler.
 */
package app.core3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.RootComponent;
import ua.com.soltetec.models.order.Order;

public final class RootComponentDispatcher implements Function2 {
    // Selects which RootComponent handler invoke() delegates to.
    public final int kind;
    public final RootComponent rootComponent;

    public RootComponentDispatcher(RootComponent rootComponent, int kind) {
        this.kind = kind;
        this.rootComponent = rootComponent;
    }

    @Override
    public final Object invoke(Object chErr, Object value) {
        ErrorResponse chErr2 = (ErrorResponse) chErr;
        // Kind 0 casts the value to Order, and any other kind casts it to Unit. Both branches
        // return Unit.INSTANCE whatever the handler does, so callers never get a handler result
        // back.
        switch (this.kind) {
            case 0:
                RootComponent.orderPushHandler(this.rootComponent, chErr2, (Order) value);
                return Unit.INSTANCE;
            default:
                RootComponent.handleTokenChanged(this.rootComponent, chErr2, (Unit) value);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Composable content for the order wait screen, built in two nested levels that share one class.
 * An instance whose variant is not 0 draws AlertLayout.Content. For its content slot it passes a
 * remembered lambda, which is a new instance of this class with variant 0 that renders the status
 * from orderWaitView.statusInfo. invoke unpacks the Composer and the changed flags and hands them
 * to content.
 */
package app.ordersearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.components.orders.search.OrderWaitView;
import app.util.AlertLayout;

public final class OrderWaitRenderLambda implements Function2 {
    // 0 renders the status content, any other value wraps it in the layout
    public final int variant;
    public final OrderWaitView orderWaitView;

    public OrderWaitRenderLambda(OrderWaitView orderWaitView, int variant) {
        this.variant = variant;
        this.orderWaitView = orderWaitView;
    }

    /**
     * Both branches skip the body when the low two bits of changed equal 2 and the composer
     * reports that it can skip, which leaves the group's earlier output in place.
     */
    public final void content(Composer composer, int changed) {
        int i = this.variant;
        OrderWaitView orderWaitView = this.orderWaitView;
        switch (i) {
            case 0:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing runs only while a composition trace is in progress, and each start
                    // is paired with the traceEventEnd below it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1067930793, changed, -1, "ua.com.soltetec.components.orders.search.OrderWaitView.render.<anonymous>.<anonymous> (OrderWaitView.kt:579)");
                    }
                    OrderWaitView.Companion.renderStatus(orderWaitView.statusInfo, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1407453671, changed, -1, "ua.com.soltetec.components.orders.search.OrderWaitView.render.<anonymous> (OrderWaitView.kt:579)");
                    }
                    // The inner lambda is remembered under the same key that the variant 0 branch
                    // uses for its trace event, and it captures the same orderWaitView.
                    AlertLayout.Content(null, false, false, false, false, false, ComposableLambdaKt.rememberComposableLambda(-1067930793, true, new OrderWaitRenderLambda(orderWaitView, 0), composer, 54), composer, 1572864, 63);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument may be any Number, not only an Integer.
        switch (variant) {
            case 0:
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}

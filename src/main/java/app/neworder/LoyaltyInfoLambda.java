/*
 * Composable body for the loyalty block of NewOrderView, with two variants in one class. A
 * non-zero variant draws AlertLayout.Content whose content is a remembered copy of this lambda
 * with variant 0; that copy then draws LoyaltyContent from NewOrderView.companion when the data
 * allows.
 */
package app.neworder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.util.AlertLayout;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public final class LoyaltyInfoLambda implements Function2 {
    public final boolean showLoyalty;
    public final LoyaltyProduct product;
    public final ImmutableList loyaltyColors;
    public final boolean isAlertOpened;
    public final float amount;
    public final int variant;
    public final NewOrderView view;

    public LoyaltyInfoLambda(boolean showLoyalty, LoyaltyProduct product, ImmutableList loyaltyColors, float amount, boolean isAlertOpened, NewOrderView newOrderView, int variant) {
        this.variant = variant;
        this.showLoyalty = showLoyalty;
        this.product = product;
        this.loyaltyColors = loyaltyColors;
        this.amount = amount;
        this.isAlertOpened = isAlertOpened;
        this.view = newOrderView;
    }

    public final void renderLoyaltyInfo(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                // Skips the whole body when the low two bits of changed equal 2 and the composer
                // allows skipping, e.g. changed 6 gives 6 & 3 = 2.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end each run only while tracing is in progress, bracketing
                    // the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-582471643, changed, -1, "ua.com.soltetec.components.orders.create.NewOrderView.showLoyaltyInfo.<anonymous>.<anonymous> (NewOrderView.kt:1125)");
                    }
                    // Draws nothing unless showLoyalty is set and there is a product or at least
                    // one colour, e.g. a null product with an empty list renders nothing.
                    if (this.showLoyalty && (this.product != null || !this.loyaltyColors.isEmpty())) {
                        // Passes null first, then amount, product, isAlertOpened, the colours and
                        // the view's dragListener, with the fixed masks 1572864 and 1.
                        NewOrderView.companion.LoyaltyContent(null, this.amount, this.product, this.isAlertOpened, this.loyaltyColors, this.view.dragListener, composer, 1572864, 1);
                    }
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
                        ComposerKt.traceEventStart(1388719797, changed, -1, "ua.com.soltetec.components.orders.create.NewOrderView.showLoyaltyInfo.<anonymous> (NewOrderView.kt:1124)");
                    }
                    // Builds the variant-0 child with the same captured values and remembers it
                    // under key -582471643, the same key the child uses when tracing.
                    AlertLayout.Content(null, false, false, false, false, false, ComposableLambdaKt.rememberComposableLambda(-582471643, true, new LoyaltyInfoLambda(this.showLoyalty, this.product, this.loyaltyColors, this.amount, this.isAlertOpened, this.view, 0), composer, 54), composer, 1572864, 63);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intNum) {
        // Both branches unbox the int through Number and call renderLoyaltyInfo, which makes the
        // variant split itself; Unit is returned as the Function2 result.
        switch (this.variant) {
            case 0:
                renderLoyaltyInfo((Composer) composer, ((Number) intNum).intValue());
                return Unit.INSTANCE;
            default:
                renderLoyaltyInfo((Composer) composer, ((Number) intNum).intValue());
                return Unit.INSTANCE;
        }
    }
}

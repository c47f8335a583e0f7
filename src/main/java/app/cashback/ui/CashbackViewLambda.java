/*
 * Composable body for a cashback preview: unless Compose may skip it, it sets up AppColor for
 * preview and renders CashbackView's CashbackPreview, wrapped in trace events when tracing is on.
 */
package app.cashback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColor;

public final class CashbackViewLambda implements Function2<Composer, Integer, Unit> {
    public static final CashbackViewLambda INSTANCE = new CashbackViewLambda();

    public CashbackViewLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer reports skipping, the whole group is
        // skipped and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end trace calls use the same check, so they are always paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1567746956, i, -1, "ua.com.soltetec.components.menu.payment.cashback.ComposableSingletons$CashbackViewKt.lambda-2.<anonymous> (CashbackView.kt:84)");
        }
        AppColor.INSTANCE.setupForPreview(composer, 0);
        CashbackView.INSTANCE.CashbackPreview(null, composer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

/*
 * Empty composable body that draws nothing; it only applies the skip check and emits the optional
 * trace markers.
 */
package app.ui.reorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClickableSurfaceLambda implements Function2 {
    public static final ClickableSurfaceLambda INSTANCE = new ClickableSurfaceLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the low two bits equal 2 and the composer allows skipping; for example,
        // a changed value of 2 gives 2 & 3 = 2 and skips, while 3 gives 3 and runs the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1565837485, intValue, -1, "ua.com.soltetec.ui.compose.custom.ComposableSingletons$AppClickableSurfaceKt.lambda-1.<anonymous> (AppClickableSurface.kt:43)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

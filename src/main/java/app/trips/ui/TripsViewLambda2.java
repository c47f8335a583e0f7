/*
 * Composable body that draws emptyTripsContent with Modifier.Companion. It runs unless the low two
 * bits of changed equal 2 and the composer is skipping, which is the same test as TripsViewLambda1
 * written in negated form. Its trace events use the key given to lambda2.
 */
package app.trips.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripsViewLambda2 implements Function2 {
    public static final TripsViewLambda2 INSTANCE = new TripsViewLambda2();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1780336966, changed, -1, "ua.com.soltetec.components.menu.trips.ComposableSingletons$TripsViewKt.lambda-2.<anonymous> (TripsView.kt:101)");
            }
            TripsView.companion.emptyTripsContent(Modifier.Companion, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body that draws tripsContent from a fixed TripsViewModel built here, with one active
 * and two finished ItemSummary entries, and passes an ActionRouter remembered across
 * recompositions as the action callback. When the low two bits of changed equal 2 and the composer
 * is skipping, the body skips to its group end. Trace events are opened and closed only while
 * tracing is on, using the same key as lambda1 in TripsComposables.
 */
package app.trips.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripsViewLambda1 implements Function2 {
    public static final TripsViewLambda1 INSTANCE = new TripsViewLambda1();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(112325203, changed, -1,
                        "ua.com.soltetec.components.menu.trips.ComposableSingletons$TripsViewKt.lambda-1.<anonymous> (TripsView.kt:60)");
            }
            TripsViewCompanion composables = TripsView.companion;
            Modifier.Companion modifier = Modifier.Companion;
            // Sample data shown in the preview: one active trip and two finished ones
            List activeTrips = CollectionsKt.listOf(new ItemSummary("1", "25uah", "11.12.2021 15:25",
                    "\u041c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    "\u041d\u0435 \u043c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    ua.com.soltetec.client.R.drawable.ic_time_filled));
            // The finished entries have ids 4 and 6 and differ from each other only in their icon.
            // The active entry uses the time icon.
            List finishedTrips = CollectionsKt.listOf(new ItemSummary[]{new ItemSummary("4", "25uah", "11.12.2021 15:25",
                    "\u041c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    "\u041d\u0435 \u043c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    ua.com.soltetec.client.R.drawable.ic_ok_filled),
                    new ItemSummary("6", "25uah", "11.12.2021 15:25", "\u041c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    "\u041d\u0435 \u043c\u043e\u044f \u0443\u043b\u0438\u0446\u0430",
                    ua.com.soltetec.client.R.drawable.ic_error_filled)});
            TripsViewModel viewModel = new TripsViewModel(false, false, activeTrips, finishedTrips);
            // This group must be closed by the endReplaceGroup call below, whichever branch of the
            // remembered check runs, so that the composer's groups stay balanced.
            composer.startReplaceGroup(-612631820);
            Object remembered = composer.rememberedValue();
            // Only the first composition finds the Empty marker and stores a new ActionRouter(0).
            // Later recompositions reuse that same instance.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionRouter(0);
                composer.updateRememberedValue(remembered);
            }
            Function1 onAction = (Function1) remembered;
            composer.endReplaceGroup();
            composables.tripsContent(modifier, viewModel, onAction, composer, 3462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

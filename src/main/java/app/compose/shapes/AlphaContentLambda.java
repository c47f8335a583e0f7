/*
 * Composable body that draws a TooltipCard for the held item, with the current value of the alpha
 * state applied as a Modifier alpha. Because alpha.getValue() is read inside the body, Compose
 * tracks that state, and a change of it can rerun this content.
 */
package app.compose.shapes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlphaContentLambda implements Function2 {
    public final State alpha;
    public final ViewModel2 item;

    public AlphaContentLambda(ViewModel2 viewModel2, State state) {
        this.item = viewModel2;
        this.alpha = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // The body is skipped through skipToGroupEnd only when the low two change bits equal 2 and
        // the composer allows skipping; in every other case the card is emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-159399641, intValue, -1, "ua.com.soltetec.components.common.description.FeatureDescriptionView.Companion.FeatureDescriptionContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeatureDescriptionView.kt:353)");
            }
            // The alpha is read as a Number and turned into a float, so the state may hold any
            // numeric type.
            FeatureDescriptionView.Companion.TooltipCard(AlphaKt.alpha(Modifier.Companion, ((Number) this.alpha.getValue()).floatValue()), this.item, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

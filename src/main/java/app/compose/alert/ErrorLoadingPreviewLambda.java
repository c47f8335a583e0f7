/*
 * Stateless composable body shared through its single instance. It draws ActionButton.Content with
 * a plain Modifier and a click action that is remembered in the composition.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.settings.ScreenActionSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorLoadingPreviewLambda implements Function2 {

    public static final ErrorLoadingPreviewLambda instance = new ErrorLoadingPreviewLambda();

    public ErrorLoadingPreviewLambda() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2080774698, intValue, -1, "ua.com.soltetec.ui.compose.base.ComposableSingletons$ErrorLoadingKt.lambda-1.<anonymous> (ErrorLoading.kt:33)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The replace group with its fixed key holds the remembered slot; startReplaceGroup
            // and endReplaceGroup must stay paired around the lookup.
            composer.startReplaceGroup(1197047319);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            // Empty is Compose's marker for a slot that was never written. The
            // ScreenActionSupplier is therefore created only on the first composition, and later
            // recompositions reuse the same instance, which keeps the click argument stable.
            if (rememberedValue == companion2.getEmpty()) {
                rememberedValue = new ScreenActionSupplier(19);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ActionButton.Content(companion, function, composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body that calls ActionButton.render with null and a remembered callback,
 * ScreenActionSupplier with kind 0, which only returns Unit. It follows the usual Compose shape:
 * skip when the inputs are unchanged, otherwise emit content between optional trace markers.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.alert.ActionButton;

public final class BlacklistComposableLambda1 implements Function2 {
    public static final BlacklistComposableLambda1 INSTANCE = new BlacklistComposableLambda1();

    public BlacklistComposableLambda1() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer reports it may skip, the
        // inputs are unchanged and the group is skipped. In every other case the content is
        // emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1744935437, changed, -1, "ua.com.soltetec.components.menu.settings.blacklist.ComposableSingletons$BlacklistViewKt.lambda-1.<anonymous> (BlacklistView.kt:66)");
            }
            composer.startReplaceGroup(616483260);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ScreenActionSupplier(0);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ActionButton.render(null, (Function0) rememberedValue, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body that calls EmptyBlackList with null as its first argument. The call sits inside
 * the standard skip check and optional trace start and end markers.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlacklistComposableLambda2 implements Function2 {
    public static final BlacklistComposableLambda2 INSTANCE = new BlacklistComposableLambda2();

    public BlacklistComposableLambda2() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changed are 2 and the composer is skipping. In
        // that case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1887204939, changed, -1, "ua.com.soltetec.components.menu.settings.blacklist.ComposableSingletons$BlacklistViewKt.lambda-2.<anonymous> (BlacklistView.kt:75)");
            }
            BlacklistView.blackListComposables.EmptyBlackList(null, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

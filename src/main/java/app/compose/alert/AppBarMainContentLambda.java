/*
 * Builds the body for a given visible flag. Unless Compose can skip, it remembers a
 * MainContentLambda carrying the flag and host, and passes it as the content of AlertLayout, with
 * trace events around the call while tracing is on.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.util.AlertLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Main content body: wraps a MainContentLambda for the captured visible flag inside
 * AlertLayout.
 */
public final class AppBarMainContentLambda implements Function2 {

    /**
     * Set at construction and handed unchanged to each new MainContentLambda.
     */
    public final boolean visible;
    public final AppBarComposeView host;

    public AppBarMainContentLambda(boolean visible, AppBarComposeView appBarComposeView) {
        this.visible = visible;
        this.host = appBarComposeView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skips when the low two bits of the changed flags equal 2 and the composer reports that
        // it may skip, which leaves the group emitted earlier in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2044796741, intValue, -1, "ua.com.soltetec.ui.compose.base.AppBarComposeView.MainContent.<anonymous> (AppBarComposeView.kt:60)");
            }
            // rememberComposableLambda keeps one lambda instance under its key across
            // recompositions, so AlertLayout gets a stable content argument.
            AlertLayoutKt.AlertLayout(ComposableLambdaKt.rememberComposableLambda(-1656430411, true, new MainContentLambda(this.visible, this.host), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

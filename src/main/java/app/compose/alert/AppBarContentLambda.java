/*
 * Renders the app bar's main content for one of three uses, chosen by switching_field. Case 0 and
 * the default case call mainContent with true, and case 1 calls it with false. invoke takes the
 * composer and changed flags from Compose's generic two-argument call and passes them to content,
 * so the value fixed at construction decides the branch on every call.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarContentLambda implements Function2 {

    /**
     * Picks the branch in both content and invoke; any value other than 0 or 1 falls to the
     * default branch, which acts like case 0 under a different trace key.
     */
    public final int switching_field;
    public final AppBarComposeView host;

    public AppBarContentLambda(AppBarComposeView appBarComposeView, int i) {
        this.switching_field = i;
        this.host = appBarComposeView;
    }

    /**
     * Each branch skips when the low two bits of changed equal 2 and the composer allows skipping.
     * Otherwise it calls mainContent, bracketed by trace start and end events that run only while
     * tracing is on.
     */
    public final void content(Composer composer, int changed) {
        switch (this.switching_field) {
            case 0:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2132145763, changed, -1, "ua.com.soltetec.ui.compose.base.AppBarComposeView.<anonymous> (AppBarComposeView.kt:53)");
                    }
                    // The 6 passed as changed flags marks the literal first argument as static in
                    // Compose's flag encoding.
                    this.host.mainContent(true, composer, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
            case 1:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-448798117, changed, -1, "ua.com.soltetec.ui.compose.base.AppBarComposeView.LockAppBar.<anonymous> (AppBarComposeView.kt:164)");
                    }
                    this.host.mainContent(false, composer, 6, 0);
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
                        ComposerKt.traceEventStart(-1906796364, changed, -1, "ua.com.soltetec.ui.compose.base.AppBarComposeView.UnlockAppBar.<anonymous> (AppBarComposeView.kt:174)");
                    }
                    this.host.mainContent(true, composer, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switching_field) {
            case 0:
                // p2 is cast to Number, so a non-numeric second argument throws
                // ClassCastException; every branch returns Unit.
                content((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 1:
                content((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}

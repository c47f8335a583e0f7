/*
 * Composable body that calls BlackList with a fixed list of four sample drivers and a remembered
 * callback. It uses the same skip check and trace markers as the other blacklist lambdas. The list
 * is rebuilt on each run of the body, while the callback is created once per composition position
 * and then reused.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import editemail.MenuFunctionDispatcher;

import ua.com.soltetec.models.BlacklistDriver;

public final class BlacklistComposableLambda3 implements Function2 {
    public static final BlacklistComposableLambda3 INSTANCE = new BlacklistComposableLambda3();

    public BlacklistComposableLambda3() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipped entirely when the low two bits of changed are 2 and the composer allows
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1692046436, changed, -1, "ua.com.soltetec.components.menu.settings.blacklist.ComposableSingletons$BlacklistViewKt.lambda-3.<anonymous> (BlacklistView.kt:84)");
            }
            BlacklistComposables blacklistComposables = BlacklistView.blackListComposables;
            // Sample entries shown by this composable
            List listOf = CollectionsKt.listOf(new BlacklistDriver("1", "Владислав Цепеш", "", 3.15d, ""), new BlacklistDriver("2", "Разработчик Exampletech", "", 2.77d, "С корабля Земля казалась сверкающим серпом, лежащим далеко внизу. Алая вспышка осветила силуэт зазубренного крыла. Настала ночь первой упавшей звезды."), new BlacklistDriver("3", "Разработчик Exampletech", "", 4.0d, "Жил-был пес... И было у него три драйверских приложения. Как-то раз Олег..."), new BlacklistDriver("4", "Марта", "", 4.98d, "В этом списке случайно"));
            composer.startReplaceGroup(-663351426);
            // rememberedValue returns Composer.Empty only on first composition. The
            // MenuFunctionDispatcher created then is stored with updateRememberedValue, so later
            // recompositions pass the same callback object and BlackList does not receive a new
            // parameter each time.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MenuFunctionDispatcher(20);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            blacklistComposables.BlackList(null, listOf, (Function1) rememberedValue, composer, 3456, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

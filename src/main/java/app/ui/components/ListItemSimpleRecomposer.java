/*
 * Captures a TwoLinesBase call and replays it with the Composer passed to invoke. The captured
 * arguments are the title and subtitle as both strings and int resource ids, plus the style and
 * the enabled state. Unlike the other list-item recomposers here, it stores no callbacks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemSimpleRecomposer implements Function2 {

        public ListItemSimpleRecomposer(Modifier modifier, String title, String subtitle, int titleRes, int subtitleRes, ButtonStyleSpec style, boolean enabled, int changedFlags, int defaultFlags) {
            this.modifier = modifier;
            this.title = title;
            this.subtitle = subtitle;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.style = style;
            this.enabled = enabled;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        public final Modifier modifier;
        public final String title;
        public final String subtitle;
        public final int titleRes;
        public final int subtitleRes;
        public final ButtonStyleSpec style;
        public final boolean enabled;
        /**
         * Replayed as updateChangedFlags(changedFlags | 1). A value that already has its low bit
         * set, such as 7, is left unchanged by the OR.
         */
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * The second argument is unused. A first argument that is not a Composer fails the cast
         * before TwoLinesBase runs.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Modifier modifier = this.modifier;
            String title = this.title;
            String subtitle = this.subtitle;
            int titleRes = this.titleRes;
            int subtitleRes = this.subtitleRes;
            ButtonStyleSpec style = this.style;
            boolean enabled = this.enabled;
            int defaultFlags = this.defaultFlags;
            Composer $composer = (Composer) object;
            AppListItemsKt.TwoLinesBase(modifier, title, subtitle, titleRes, subtitleRes, style, enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }
    }

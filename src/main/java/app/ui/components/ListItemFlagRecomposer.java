/*
 * Captures the arguments of one ListItemTwoLinesWithSwitch call and replays that call when invoked
 * with a Composer. The constructor is the only writer of the twelve final fields. invoke reads
 * them all back, adjusts the first flag word and forwards everything in the same order, including
 * the checked state and the onClick callback.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemFlagRecomposer implements Function2 {

        public ListItemFlagRecomposer(Modifier modifier, String title, String subtitle, int firstRes, int secondRes, Integer iconRes, boolean enabled, ButtonStyleSpec style, boolean checked, Function0 onClick, int changedFlags, int defaultFlags) {
            this.modifier = modifier;
            this.title = title;
            this.subtitle = subtitle;
            this.firstRes = firstRes;
            this.secondRes = secondRes;
            this.iconRes = iconRes;
            this.enabled = enabled;
            this.style = style;
            this.checked = checked;
            this.onClick = onClick;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        public final Modifier modifier;
        public final String title;
        public final String subtitle;
        public final int firstRes;
        public final int secondRes;
        /**
         * Unlike firstRes and secondRes, which are plain ints, this is a boxed Integer, so null
         * can be stored here and is forwarded unchanged.
         */
        public final Integer iconRes;
        public final boolean enabled;
        public final ButtonStyleSpec style;
        public final boolean checked;
        public final Function0 onClick;
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * The Composer arrives as the first argument and the second is never read. changedFlags
         * gains its low bit before updateChangedFlags, so a stored 0 is forwarded as
         * updateChangedFlags(1); defaultFlags passes through untouched.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Modifier modifier = this.modifier;
            String title = this.title;
            String subtitle = this.subtitle;
            int firstRes = this.firstRes;
            int secondRes = this.secondRes;
            Integer iconRes = this.iconRes;
            boolean enabled = this.enabled;
            ButtonStyleSpec style = this.style;
            boolean checked = this.checked;
            Function0 onClick = this.onClick;
            int defaultFlags = this.defaultFlags;
            Composer $composer = (Composer) object;
            AppListItemsKt.ListItemTwoLinesWithSwitch(modifier, title, subtitle, firstRes, secondRes, iconRes, enabled, style, checked, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }
    }

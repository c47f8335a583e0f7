/*
 * Replays a ListItemTwoLinesWithButton call from captured arguments: string and resource-id texts,
 * an icon, a style, an enabled flag, and click and long-click callbacks. It keeps two changed-flag
 * words instead of one, and invoke treats them differently.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemTextRecomposer implements Function2 {

        /**
         * The thirteenth parameter, changedFlags1, is stored as changedFlags2; keep that pairing
         * when editing the signature.
         */
        public ListItemTextRecomposer(Modifier modifier, String title, String subtitle, int titleRes, int subtitleRes, int iconRes, Integer iconTint, ButtonStyleSpec style, boolean enabled,
                               Function0 onClick, Function0 onLongClick, int changedFlags, int changedFlags1, int defaultFlags) {

            this.modifier = modifier;
            this.title = title;
            this.subtitle = subtitle;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.iconRes = iconRes;
            this.iconTint = iconTint;
            this.style = style;
            this.enabled = enabled;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
            this.changedFlags = changedFlags;
            this.changedFlags2 = changedFlags1;
            this.defaultFlags = defaultFlags;
        }

        public final Modifier modifier;
        public final String title;
        public final String subtitle;
        public final int titleRes;
        public final int subtitleRes;
        /**
         * Here the icon resource is a plain int and the tint is the nullable Integer, the reverse
         * of ListItemRecomposer.
         */
        public final int iconRes;
        public final Integer iconTint;
        public final ButtonStyleSpec style;
        public final boolean enabled;
        public final Function0 onClick;
        public final Function0 onLongClick;
        public final int changedFlags;
        /**
         * The second flag word goes through updateChangedFlags without the low-bit OR. A stored 4
         * therefore goes in as 4, while a changedFlags of 4 goes in as 5.
         */
        public final int changedFlags2;
        public final int defaultFlags;

        /**
         * Ignores the second argument and calls the composable with both converted flag words,
         * followed by defaultFlags.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Modifier modifier = this.modifier;
            String title = this.title;
            String subtitle = this.subtitle;
            int titleRes = this.titleRes;
            int subtitleRes = this.subtitleRes;
            int iconRes = this.iconRes;
            Integer iconTint = this.iconTint;
            ButtonStyleSpec style = this.style;
            boolean enabled = this.enabled;
            Function0 onClick = this.onClick;
            Function0 onLongClick = this.onLongClick;
            int defaultFlags = this.defaultFlags;
            Composer $composer = (Composer) object;
            AppListItemsKt.ListItemTwoLinesWithButton(modifier, title, subtitle, titleRes, subtitleRes, iconRes, iconTint, style, enabled, onClick, onLongClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2), defaultFlags);
            return Unit.INSTANCE;
        }
    }

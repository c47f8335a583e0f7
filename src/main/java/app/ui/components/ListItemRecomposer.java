/*
 * Holds the arguments of one ListItemSingleLineWithButton call and replays that call on demand.
 * The constructor copies the arguments into final fields. invoke forwards them to that composable
 * with the supplied Composer, changing only the first flag word.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemRecomposer implements Function2 {

        public ListItemRecomposer(Modifier modifier, String title, int titleRes, Integer iconRes, int iconTint, ButtonStyleSpec style, boolean enabled, Function0 onClick, Function0 onLongClick, int changedFlags, int defaultFlags) {
            this.modifier = modifier;
            // The title parameter is stored in text and titleRes in textRes; invoke forwards them
            // in those positions.
            this.text = title;
            this.textRes = titleRes;
            this.iconRes = iconRes;
            this.iconTint = iconTint;
            this.style = style;
            this.enabled = enabled;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        public final Modifier modifier;
        public final String text;
        public final int textRes;
        /**
         * A boxed Integer, so it may be null, whereas iconTint is a plain int.
         */
        public final Integer iconRes;
        public final int iconTint;
        public final ButtonStyleSpec style;
        public final boolean enabled;
        public final Function0 onClick;
        public final Function0 onLongClick;
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * Ignores its second argument. Both callbacks, onClick and then onLongClick, are passed
         * through in that order, and a stored flag word of 2 is sent as updateChangedFlags(3).
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Modifier modifier = this.modifier;
            String text = this.text;
            int textRes = this.textRes;
            Integer iconRes = this.iconRes;
            int iconTint = this.iconTint;
            ButtonStyleSpec style = this.style;
            boolean enabled = this.enabled;
            Function0 onClick = this.onClick;
            Function0 onLongClick = this.onLongClick;
            int defaultFlags = this.defaultFlags;
            Composer $composer = (Composer) object;
            AppListItemsKt.ListItemSingleLineWithButton(modifier, text, textRes, iconRes, iconTint, style, enabled, onClick, onLongClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }
    }

/*
 * Replays one of two similar list-item composables: variant 0 calls ListItemTwoLines, and every
 * other value calls ListItemTwoLinesWithBadge. Both receive the same fields in the same order,
 * except the seventh argument. That argument comes from the shared value field and is cast to
 * Integer or String according to the variant. Callers must pair variant 0 with an Integer and any
 * other variant with a String, or invoke throws ClassCastException; null passes either cast.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemVariantRecomposer implements Function2 {

        /**
         * The last parameter, id, picks the variant, and text, typed Object, fills value.
         */
        public ListItemVariantRecomposer(Modifier modifier, String title, String subtitle, int titleRes, int iconRes, Integer iconTint, Object text, ButtonStyleSpec style, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags, int id) {
            this.variant = id;

            this.modifier = modifier;
            this.title = title;
            this.subtitle = subtitle;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.iconTint = iconTint;
            this.value = text;
            this.style = style;
            this.enabled = enabled;
            this.onClick = onClick;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        /**
         * Only 0 is special; 1, 2 or any other int takes the badge path.
         */
        public final int variant;

        public final Modifier modifier;
        public final String title;
        public final String subtitle;
        public final int titleRes;
        public final int iconRes;
        public final Integer iconTint;
        public final Object value;
        public final ButtonStyleSpec style;
        public final boolean enabled;
        public final Function0 onClick;
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * For example, variant 0 with value 5 renders ListItemTwoLines with number 5, and variant
         * 1 with value "New" renders ListItemTwoLinesWithBadge with that string. In both cases
         * changedFlags is ORed with 1 before updateChangedFlags.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            int id = this.variant;
            int changedFlags = this.changedFlags;
            Object text = this.value;

            switch (id) {
                case 0: {
                    Modifier modifier = this.modifier;
                    String title = this.title;
                    String subtitle = this.subtitle;
                    int titleRes = this.titleRes;
                    int iconRes = this.iconRes;
                    Integer iconTint = this.iconTint;
                    // The cast succeeds for an Integer or null; a String stored in value throws
                    // here.
                    Integer number = (Integer) text;
                    ButtonStyleSpec style = this.style;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    int defaultFlags = this.defaultFlags;
                    Composer $composer = (Composer) object;
                    AppListItemsKt.ListItemTwoLines(modifier, title, subtitle, titleRes, iconRes, iconTint, number, style, enabled, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
                default: {

                    Modifier modifier = this.modifier;
                    String title = this.title;
                    String subtitle = this.subtitle;
                    int titleRes = this.titleRes;
                    int iconRes = this.iconRes;
                    Integer iconTint = this.iconTint;
                    // Any non-zero variant needs a String or null in value.
                    String string = (String) text;
                    ButtonStyleSpec style = this.style;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    int defaultFlags = this.defaultFlags;
                    Composer $composer = (Composer) object;
                    AppListItemsKt.ListItemTwoLinesWithBadge(modifier, title, subtitle, titleRes, iconRes, iconTint, string, style, enabled, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            }
        }
    }

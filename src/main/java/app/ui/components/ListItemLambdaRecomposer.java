/*
 * Replays one of three list-item composables from a single class. Each constructor records a kind
 * (0, 1 or 2) and packs its arguments into shared fields. invoke switches on that kind, casts the
 * fields back and calls AppListItemBaseWithButton, AppListItem or endSwipeToRevealItem. The
 * generic fields primary, secondary, tertiary, onLongClick and content change meaning with kind,
 * so each constructor's assignments and the matching case's casts form one contract. All state is
 * final and set once.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.reorder.SwipeRevealKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListItemLambdaRecomposer implements Function2 {

        /**
         * Kind 0, for AppListItemBaseWithButton: primary and secondary hold the two Integer ids,
         * tertiary holds the ButtonStyleSpec and onLongClick holds a Function0.
         */
        public ListItemLambdaRecomposer(Modifier modifier, Integer primaryTextRes, Integer secondaryTextRes, ButtonStyleSpec buttonOptions, boolean buttonEnabled, Function0 onButtonClick, Function0 onLongClick, Function3 primaryContent, int changedFlags, int defaultFlags) {
            this.kind = 0;

            this.modifier = modifier;
            this.primary = primaryTextRes;
            this.secondary = secondaryTextRes;
            this.tertiary = buttonOptions;
            this.enabled = buttonEnabled;
            this.onClick = onButtonClick;
            this.onLongClick = onLongClick;
            this.content = primaryContent;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        /**
         * Kind 1, for AppListItem: contentPadding goes to primary, leadingContent to secondary and
         * trailingContent to onLongClick, despite that field's name; tertiary holds the style.
         */
        public ListItemLambdaRecomposer(Modifier modifier, Function0 onClick, boolean enabled, ButtonStyleSpec style, PaddingValues contentPadding, Function3 content, Function3 leadingContent, Function3 trailingContent, int changedFlags, int defaultFlags) {
            this.kind = 1;

            this.modifier = modifier;
            this.onClick = onClick;
            this.enabled = enabled;
            this.tertiary = style;
            this.primary = contentPadding;
            this.content = content;
            this.secondary = leadingContent;
            this.onLongClick = trailingContent;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        /**
         * Kind 2, for endSwipeToRevealItem: showStartActions is kept in enabled, startActionLabel
         * in onLongClick, startActionContent in content, endActionContent in primary,
         * endActionLabel in secondary and the content Function0 in tertiary.
         */
        public ListItemLambdaRecomposer(Modifier modifier, boolean showStartActions, Function0 onAction, Function0 startActionLabel, Function3 startActionContent, Function3 endActionContent, Object endActionLabel, Function0 content, int changedFlags, int defaultFlags) {
            this.kind = 2;

            this.modifier = modifier;
            this.enabled = showStartActions;
            this.onClick = onAction;
            this.onLongClick = startActionLabel;
            this.content = startActionContent;
            this.primary = endActionContent;
            this.secondary = endActionLabel;
            this.tertiary = content;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        /**
         * Selects the case in invoke. Only the constructors set it, so it is always 0, 1 or 2.
         */
        public final int kind;

        public final Modifier modifier;
        /**
         * Typed Object because its content differs by kind: an Integer for kind 0, a PaddingValues
         * for kind 1 and a Function3 for kind 2.
         */
        public final Object primary;
        public final Object secondary;
        public final Object tertiary;
        public final boolean enabled;
        public final Function0 onClick;
        /**
         * Declared as the Function supertype so it can hold a Function0 (kinds 0 and 2) or a
         * Function3 (kind 1); invoke casts it to match.
         */
        public final Function onLongClick;
        public final Function3 content;
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * Reads the shared fields once, then branches on kind. If a constructor's packing and a
         * case's casts disagree, the cast throws ClassCastException; for example, a PaddingValues
         * in primary reaching case 0 fails the Integer cast. changedFlags has its low bit set and
         * goes through updateChangedFlags, while defaultFlags is forwarded unchanged.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Object tertiary = this.tertiary;
            Object secondary = this.secondary;
            int kind = this.kind;
            int changedFlags = this.changedFlags;
            Object primary = this.primary;
            Function onLongClick = this.onLongClick;
            switch (kind) {
                case 2: {
                    Modifier modifier = this.modifier;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    Function3 content = this.content;
                    int defaultFlags = this.defaultFlags;
                    Composer $composer = (Composer) object;
                    // Only secondary is passed without a cast; the other shared fields are cast
                    // back to the types that the kind 2 constructor stored.
                    SwipeRevealKt.endSwipeToRevealItem(modifier, enabled, onClick, (Function0) onLongClick, content, (Function3) primary, secondary, (Function0) tertiary, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
                case 1: {
                    Modifier modifier = this.modifier;
                    Function0 onClick = this.onClick;
                    boolean enabled = this.enabled;
                    ButtonStyleSpec style = (ButtonStyleSpec) tertiary;
                    PaddingValues contentPadding = (PaddingValues) primary;
                    Function3 content = this.content;
                    int defaultFlags = this.defaultFlags;
                    Composer $composer = (Composer) object;
                    AppListItemsKt.AppListItem(modifier, onClick, enabled, style, contentPadding, content, (Function3) secondary, (Function3) onLongClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
                // Handles kind 0 and would also catch any other value, though no constructor sets
                // one.
                default: {
                    Modifier modifier = this.modifier;
                    Integer number = (Integer) primary;
                    Integer number2 = (Integer) secondary;
                    ButtonStyleSpec style = (ButtonStyleSpec) tertiary;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    Function3 content = this.content;
                    int defaultFlags = this.defaultFlags;
                    Composer $composer = (Composer) object;
                    AppListItemsKt.AppListItemBaseWithButton(modifier, number, number2, style, enabled, onClick, (Function0) onLongClick, content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            }
        }
    }

/*
 * Replays one of three composables, the profile Screen or one of two list item bases, with
 * arguments captured at construction. Three Object slots named first, second and third are shared
 * by the variants and cast back in invoke, so the constructor and kind together decide what each
 * slot holds. The second constructor always sets kind 0 and fills the slots with the screen, the
 * state and the event handler. The first constructor takes kind from the caller and fills them
 * with the icon, the title and the style.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.AppListItemsKt;
import app.ui.components.ButtonStyleSpec;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function2 {
    /**
     * 0 leads to Screen, 1 to AppListItemBaseWithBadge with a String title, and anything else to
     * AppListItemBase with an Integer title resource. For example, kind 2 casts second to Integer.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Typed as kotlin.Function so that it can hold either the Function0 body of Screen or the
     * Function3 slot of the list items. invoke casts it to match kind.
     */
    public final Function content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * title is an Object because its class depends on kind: a String for kind 1 and an Integer for
     * any other value. Kind 0 must not be passed here, because invoke would then cast the Integer
     * icon to UserProfileViewCompanion and throw ClassCastException.
     */
    public ContentLambda(Modifier modifier, Integer icon, Object title, ButtonStyleSpec style, boolean enabled, Function0 onClick, Function3 content, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = icon;
        this.second = title;
        this.third = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores onBack in onClick and onEvent in third. invoke rebuilds the argument list of Screen
     * from exactly these slots.
     */
    public ContentLambda(UserProfileViewCompanion screen, Modifier modifier, ProfileState state, Function1 onEvent, Function0 onBack, Function0 content, boolean enabled, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = screen;
        this.modifier = modifier;
        this.second = state;
        this.third = onEvent;
        this.onClick = onBack;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        // Reading the shared slots once before the switch lets each branch cast them to its own
        // types.
        Function function = this.content;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    UserProfileViewCompanion screen = (UserProfileViewCompanion) first;
                    Modifier modifier = this.modifier;
                    ProfileState state = (ProfileState) second;
                    Function1 onEvent = (Function1) third;
                    Function0 onBack = this.onClick;
                    Function0 content = (Function0) function;
                    boolean enable3d = this.enabled;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 0 of the mask is set to force recomposition, and updateChangedFlags
                    // adjusts the other bits; the same mask handling is used by the two list item
                    // branches.
                    screen.Screen(modifier, state, onEvent, onBack, content, enable3d, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = this.modifier;
                    Integer icon = (Integer) first;
                    // A title of the wrong class for kind 1, such as an Integer, fails at this
                    // cast.
                    String title = (String) second;
                    ButtonStyleSpec style = (ButtonStyleSpec) third;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    Function3 content = (Function3) function;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    AppListItemsKt.AppListItemBaseWithBadge(modifier, icon, title, style, enabled, onClick, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = this.modifier;
                    Integer icon = (Integer) first;
                    Integer titleRes = (Integer) second;
                    ButtonStyleSpec style = (ButtonStyleSpec) third;
                    boolean enabled = this.enabled;
                    Function0 onClick = this.onClick;
                    Function3 content = (Function3) function;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    AppListItemsKt.AppListItemBase(modifier, icon, titleRes, style, enabled, onClick, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

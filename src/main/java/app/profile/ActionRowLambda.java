/*
 * Keeps the arguments of one icon-and-button row so Compose can compose it again through invoke,
 * which receives a Composer and an Integer changed mask. The kind field picks the target. 0 casts
 * screen to UserProfileViewCompanion and calls ItemWithButton; any other value casts it to
 * ProfileAddInfoItems and calls Item. Both targets take the same argument order, so the type of
 * screen must match kind, or invoke throws ClassCastException.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import app.profile.addinfo.ProfileAddInfoItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
    /**
     * Set by the caller and never changed. 0 selects ItemWithButton and every other value selects
     * Item, so kind 3 behaves exactly like kind 1.
     */
    public final int kind;
    /**
     * Typed Object so that one class can hold either receiver; invoke casts it according to kind.
     */
    public final Object screen;
    /**
     * Passed through unchanged as the first argument of either target.
     */
    public final int code;
    public final Color color;
    public final String text;
    public final String subtitle;
    public final Function0 onClick;
    public final int iconRes;
    public final Function0 onSecondaryClick;
    /**
     * Changed mask of the first call. invoke passes on a copy with bit 0 set, so every re-run
     * starts from this same stored value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ActionRowLambda(Object screen, int code, Color color, String text, String subtitle, Function0 onClick, int iconRes, Function0 onSecondaryClick, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.code = code;
        this.color = color;
        this.text = text;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.iconRes = iconRes;
        this.onSecondaryClick = onSecondaryClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object owner = this.screen;
        switch (kind) {
            case 0:
                {
                    UserProfileViewCompanion screen = (UserProfileViewCompanion) owner;
                    int textColor = this.code;
                    Color color = this.color;
                    String text = this.text;
                    String subtitle = this.subtitle;
                    Function0 onClick = this.onClick;
                    int iconRes = this.iconRes;
                    Function0 onSecondaryClick = this.onSecondaryClick;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Setting the lowest bit of the mask forces the row to recompose instead of
                    // skipping. updateChangedFlags adjusts the remaining bits before they are
                    // handed on.
                    screen.ItemWithButton(textColor, color, text, subtitle, onClick, iconRes, onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for kind 1 and for any other nonzero kind. The stored screen must
                    // then be a ProfileAddInfoItems.
                    ProfileAddInfoItems items = (ProfileAddInfoItems) owner;
                    int textColor = this.code;
                    Color color = this.color;
                    String text = this.text;
                    String subtitle = this.subtitle;
                    Function0 onClick = this.onClick;
                    int iconRes = this.iconRes;
                    Function0 onSecondaryClick = this.onSecondaryClick;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    items.Item(textColor, color, text, subtitle, onClick, iconRes, onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Captures the arguments of one of three composable calls so the call can be run again later with
 * a new Composer. Each constructor fixes the mode from its target type: 1 for an email field view,
 * 0 for a loyalty challenge item, 2 for a chat message item. The call's modifier, main argument,
 * callback, flag and extra argument go into shared untyped fields. invoke casts those fields back
 * by mode and calls the matching composable, passing the stored changed mask with its lowest bit
 * set and the stored defaults mask. The second argument of invoke must be an Integer, but its
 * value is not used.
 */
package app.loyalty.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import chat.ui.ChatViewComposables;
import editemail.EditEmailFieldView;
import editemail.EditEmailFieldViewModel;
import ua.com.soltetec.models.loyalty.LoyaltyChallenge;
import ua.com.soltetec.models.order.chat.ChatMessage;

public final class ChallengeComposable implements Function2 {
    /**
     * Chooses the branch in invoke; only the constructors set it, each with a fixed value, so it
     * always matches the type held in target.
     */
    public final int mode;
    /**
     * target and argument hold the receiver and the main data item; extraArgument holds a String
     * label in mode 0 and a Function0 in modes 1 and 2.
     */
    public final Object target;
    public final Modifier modifier;
    public final Object argument;
    public final Function1 callback;
    public final boolean enabled;
    public final Object extraArgument;
    /**
     * Compose bit masks that are forwarded unchanged, except that invoke sets bit 0 of changed
     * before passing it on.
     */
    public final int changed;
    public final int defaults;

    public ChallengeComposable(EditEmailFieldView editEmailFieldView, Modifier modifier, EditEmailFieldViewModel editEmailFieldViewModel, Function1 function1, boolean z, Function0 function0, int i, int i2) {
        this.mode = 1;
        this.target = editEmailFieldView;
        this.modifier = modifier;
        this.argument = editEmailFieldViewModel;
        this.callback = function1;
        this.enabled = z;
        this.extraArgument = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The parameter order differs from the mode 1 constructor, with the flag before the label, so
     * the fields are filled by name and not by position.
     */
    public ChallengeComposable(LoyaltyProgramContentComponent loyaltyProgramContentComponent, Modifier modifier, LoyaltyChallenge loyaltyChallenge, boolean z, String str, Function1 function1, int i, int i2) {
        this.mode = 0;
        this.target = loyaltyProgramContentComponent;
        this.modifier = modifier;
        this.argument = loyaltyChallenge;
        this.enabled = z;
        this.extraArgument = str;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    public ChallengeComposable(ChatViewComposables chatViewComposables, Modifier modifier, ChatMessage chatMessage, boolean z, Function1 function1, Function0 function0, int i, int i2) {
        this.mode = 2;
        this.target = chatViewComposables;
        this.modifier = modifier;
        this.argument = chatMessage;
        this.enabled = z;
        this.callback = function1;
        this.extraArgument = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                LoyaltyProgramContentComponent component = (LoyaltyProgramContentComponent) this.target;
                LoyaltyChallenge challenge = (LoyaltyChallenge) this.argument;
                String label = (String) this.extraArgument;
                // A first argument that is not a Composer fails here with ClassCastException.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a stored changed of 6 is passed through updateChangedFlags as 7, while
                // defaults goes through as stored.
                component.ChallengeItem(this.modifier, challenge, this.enabled, label, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                EditEmailFieldView view = (EditEmailFieldView) this.target;
                EditEmailFieldViewModel viewModel = (EditEmailFieldViewModel) this.argument;
                Function0 function0 = (Function0) this.extraArgument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // EmailField takes the callback before the enabled flag, while the other two
                // composables take the flag first.
                view.EmailField(this.modifier, viewModel, this.callback, this.enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                ChatViewComposables composables = (ChatViewComposables) this.target;
                ChatMessage message = (ChatMessage) this.argument;
                Function0 function0 = (Function0) this.extraArgument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The default branch handles mode 2, the only other value the constructors set.
                composables.ChatMessageItem(this.modifier, message, this.enabled, this.callback, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}

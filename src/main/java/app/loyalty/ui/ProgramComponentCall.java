/*
 * Maps a LoyaltyProgramState to a LoyaltyProgramComponent list update using the stored
 * ComponentContext. Mode 0 calls setProductsList, any other mode calls setChallengesList, and the
 * result is returned as it is.
 */
package app.loyalty.ui;

import component.ComponentContext;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent;

public final class ProgramComponentCall implements Function1 {
    public final int mode;
    public final ComponentContext context;

    public ProgramComponentCall(ComponentContext componentContext, int i) {
        this.mode = i;
        this.context = componentContext;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        ComponentContext componentContext = this.context;
        // The cast runs before the branch, so an argument of another type fails in either mode.
        LoyaltyProgramState loyaltyProgramState = (LoyaltyProgramState) obj;
        switch (i) {
            case 0:
                return LoyaltyProgramComponent.setProductsList(componentContext, loyaltyProgramState);
            default:
                return LoyaltyProgramComponent.setChallengesList(componentContext, loyaltyProgramState);
        }
    }
}

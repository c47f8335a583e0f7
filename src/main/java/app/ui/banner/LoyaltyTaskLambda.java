/*
 * Adapts two static LoyaltyProgramTaskComponent functions to a one-argument function. A
 * switching_field of 0 routes to withInputChallenge, and any other value routes to
 * withLoadingState. Each receives the host and the argument cast to BackAction, and its result is
 * returned unchanged.
 */
package app.ui.banner;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.loyalty.task.LoyaltyProgramTaskComponent;

public final class LoyaltyTaskLambda implements Function1 {

    public final int switching_field;
    public final LoyaltyProgramTaskComponent host;

    public LoyaltyTaskLambda(LoyaltyProgramTaskComponent component, int i) {
        this.switching_field = i;
        this.host = component;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.switching_field) {
            case 0:
                return LoyaltyProgramTaskComponent.withInputChallenge(this.host, (BackAction) p);
            default:
                return LoyaltyProgramTaskComponent.withLoadingState(this.host, (BackAction) p);
        }
    }
}

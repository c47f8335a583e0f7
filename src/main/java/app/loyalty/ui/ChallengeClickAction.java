package app.loyalty.ui;

import app.neworder.OpenLoyaltyChallenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.models.loyalty.LoyaltyChallenge;

/**
 * Click handler bound to one challenge. Mode 0 sends OpenChallengeDetails to onClick, and any other
 * mode sends OpenLoyaltyChallenge; both wrap the same challenge.
 */
public final class ChallengeClickAction implements Function0 {
    public final int mode;
    public final Function1 onClick;
    public final LoyaltyChallenge challenge;

    public ChallengeClickAction(Function1 function1, LoyaltyChallenge loyaltyChallenge, int mode) {
        this.mode = mode;
        this.onClick = function1;
        this.challenge = loyaltyChallenge;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onClick.invoke(new OpenChallengeDetails(this.challenge));
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(new OpenLoyaltyChallenge(this.challenge));
                return Unit.INSTANCE;
        }
    }
}

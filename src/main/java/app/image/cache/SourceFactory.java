/*
 * Creates a SuspendableAction from a ChoiceSupportInitialAction and a LoyaltyProgramState scope.
 */
package app.image.cache;

import app.image2.ChoiceSupportInitialAction;
import app.loyalty.LoyaltyProgramState;

public interface SourceFactory {
    SuspendableAction create(ChoiceSupportInitialAction task, LoyaltyProgramState scope);
}

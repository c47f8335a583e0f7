/*
 * Receives the presenter's list updates and loading state. The updaters call onChallenges or
 * onProducts with id-distinct lists, and onHistory with a copy.
 */
package app.loyalty.ui;

import java.util.List;

import app.mvi.ErrorResponse;
import ua.com.soltetec.models.loyalty.LoyaltyChallenge;
import ua.com.soltetec.models.loyalty.LoyaltyHistory;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public interface LoyaltyListener {
    void onBonuses(float bonuses);

    void onChallenges(List<LoyaltyChallenge> challenges);

    void onHistory(List<LoyaltyHistory> history);

    void onLoading(boolean isLoading, ErrorResponse error);

    void onProducts(List<LoyaltyProduct> products);
}

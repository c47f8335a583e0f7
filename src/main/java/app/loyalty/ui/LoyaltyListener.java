package app.loyalty.ui;

import java.util.List;

import app.mvi.ErrorResponse;

/**
 * Notified by LoyaltyPresenter when one of its lists is reloaded or its loading state changes.
 */
public interface LoyaltyListener {
    void onBonuses(float bonuses);

    void onChallenges(List challenges);

    void onHistory(List history);

    void onLoading(boolean isLoading, ErrorResponse error);

    void onProducts(List products);
}

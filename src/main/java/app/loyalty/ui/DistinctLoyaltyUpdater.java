/*
 * Handles a loaded list for the loyalty presenter: mode 0 treats it as challenges, and any other
 * mode as products. A non-null list fully replaces the presenter's stored list, which keeps any
 * duplicates. Each listener then gets a copy that keeps only the first item for each id. Duplicate
 * ids are reported to analytics as an IllegalArgumentException, once per listener. A null list
 * changes nothing and notifies nobody, and the error response is never read.
 */
package app.loyalty.ui;

import app.mvi.ErrorResponse;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.services.MobileServices;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.loyalty.LoyaltyChallenge;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public final class DistinctLoyaltyUpdater implements Function2<ErrorResponse, Object, Unit> {
    public final int mode;
    public final LoyaltyPresenter presenter;

    public DistinctLoyaltyUpdater(LoyaltyPresenter loyaltyPresenter, int mode) {
        this.mode = mode;
        this.presenter = loyaltyPresenter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(ErrorResponse errorResponse, Object page) {
        int i = this.mode;
        LoyaltyPresenter loyaltyPresenter = this.presenter;
        switch (i) {
            case 0: {
                List list = (List) page;
                // Example: ids 4, 7, 4, 9 are stored as four items; listeners get 4, 7, 9 in that
                // order, and one exception is logged per listener.
                if (list != null) {
                    loyaltyPresenter.getChallenges().clear();
                    ArrayList challenges = loyaltyPresenter.getChallenges();
                    challenges.addAll((Collection) list);
                    // The distinct list is rebuilt inside this loop, so every listener gets its
                    // own list and the duplicate check runs once per listener.
                    for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        boolean hasDuplicates = false;
                        for (Object item : challenges) {
                            // HashSet.add returns false for an id already seen, so only the first
                            // occurrence is kept and the original order is preserved.
                            if (seenIds.add(((LoyaltyChallenge) item).getId())) {
                                distinct.add(item);
                                continue;
                            }
                            hasDuplicates = true;
                        }
                        if (hasDuplicates) {
                            MobileServices.INSTANCE.getAnalytics().logException(new IllegalArgumentException("Collections.distinctBy() found a copy: LoyaltyProgram.Challenges.OnBonuses"));
                        }
                        listener.onChallenges(distinct);
                    }
                }
                return Unit.INSTANCE;
            }
            // Any mode other than 0 lands here and treats the items as LoyaltyProduct; a list of
            // any other type fails at the cast.
            default: {
                List list = (List) page;
                if (list != null) {
                    loyaltyPresenter.getProducts().clear();
                    ArrayList products = loyaltyPresenter.getProducts();
                    products.addAll((Collection) list);
                    for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        boolean hasDuplicates = false;
                        for (Object item : products) {
                            if (seenIds.add(((LoyaltyProduct) item).getId())) {
                                distinct.add(item);
                                continue;
                            }
                            hasDuplicates = true;
                        }
                        if (hasDuplicates) {
                            MobileServices.INSTANCE.getAnalytics().logException(new IllegalArgumentException("Collections.distinctBy() found a copy: LoyaltyProgram.reloadProducts"));
                        }
                        listener.onProducts(distinct);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Applies one loaded page to the presenter and notifies its listeners, for challenges (mode 0),
 * products (mode 1) or history (any other mode). A non-null page is appended to the presenter's
 * list, which is cleared first unless loadMore is set. Challenge and product listeners then get an
 * id-distinct copy, with duplicates logged to analytics, while history listeners get a plain copy.
 * A null page instead lowers that list's page counter by one. In every case, each listener then
 * gets onLoading with the error response.
 */
package app.loyalty.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.mvi.ErrorResponse;
import app.services.MobileServices;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.loyalty.LoyaltyChallenge;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public final class LoyaltyListUpdater implements Function2<ErrorResponse, Object, Unit> {
    public final int mode;
    /**
     * True when the page extends the current list; false makes the page replace it.
     */
    public final boolean loadMore;
    public final LoyaltyPresenter presenter;

    public LoyaltyListUpdater(boolean loadMore, LoyaltyPresenter loyaltyPresenter, int mode) {
        this.mode = mode;
        this.loadMore = loadMore;
        this.presenter = loyaltyPresenter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(ErrorResponse errorResponse, Object page) {
        int i = this.mode;
        boolean loadMore = this.loadMore;
        LoyaltyPresenter loyaltyPresenter = this.presenter;
        switch (i) {
            case 0: {
                List list = (List) page;
                if (list != null) {
                    // a first page replaces what was loaded before
                    if (!loadMore) {
                        loyaltyPresenter.getChallenges().clear();
                    }
                    // Example with loadMore true: stored ids 1, 2 plus a page with 2, 3 give 1, 2,
                    // 2, 3 in the presenter; listeners receive 1, 2, 3 and a duplicate is logged.
                    loyaltyPresenter.getChallenges().addAll((Collection) list);
                    for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                        ArrayList challenges = loyaltyPresenter.getChallenges();
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        boolean hasDuplicates = false;
                        // The first item with a given id wins; later ones are skipped for the
                        // listener but stay in the presenter's list.
                        for (Object item : challenges) {
                            if (seenIds.add(((LoyaltyChallenge) item).getId())) {
                                distinct.add(item);
                                continue;
                            }
                            hasDuplicates = true;
                        }
                        if (hasDuplicates) {
                            MobileServices.INSTANCE.getAnalytics().logException(new IllegalArgumentException("Collections.distinctBy() found a copy: LoyaltyProgram.Challenges"));
                        }
                        listener.onChallenges(distinct);
                    }
                } else {
                    // Example: a challenge page counter of 3 becomes 2, and the stored list is
                    // neither cleared nor extended.
                    loyaltyPresenter.setChallengePage(loyaltyPresenter.getChallengePage() - 1);
                }
                for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                    // Runs after either path, with the loading flag read from the presenter's
                    // challenge request at this moment.
                    listener.onLoading(loyaltyPresenter.getAsyncGetLoyaltyChallenges().isInProgress(), errorResponse);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) page;
                if (list != null) {
                    if (!loadMore) {
                        loyaltyPresenter.getProducts().clear();
                    }
                    loyaltyPresenter.getProducts().addAll((Collection) list);
                    for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                        ArrayList products = loyaltyPresenter.getProducts();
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
                            MobileServices.INSTANCE.getAnalytics().logException(new IllegalArgumentException("Collections.distinctBy() found a copy: LoyaltyProgram.Products"));
                        }
                        listener.onProducts(distinct);
                    }
                } else {
                    loyaltyPresenter.setProductPage(loyaltyPresenter.getProductPage() - 1);
                }
                for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                    listener.onLoading(loyaltyPresenter.getAsyncGetLoyaltyProducts().isInProgress(), errorResponse);
                }
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 treats the page as history, and its items are not
            // de-duplicated.
            default: {
                List list = (List) page;
                if (list != null) {
                    if (!loadMore) {
                        loyaltyPresenter.getHistory().clear();
                    }
                    loyaltyPresenter.getHistory().addAll((Collection) list);
                    for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                        // CollectionsKt.toList gives each listener a separate list instead of the
                        // presenter's own.
                        listener.onHistory(CollectionsKt.toList(loyaltyPresenter.getHistory()));
                    }
                } else {
                    loyaltyPresenter.setHistoryPage(loyaltyPresenter.getHistoryPage() - 1);
                }
                for (LoyaltyListener listener : loyaltyPresenter.getListeners()) {
                    // History always reports loading as finished, unlike the other two modes,
                    // which read it from their request object.
                    listener.onLoading(false, errorResponse);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Wraps one deferred call as a two-argument function. Each instance stores a selector kind, a
 * target, one argument and a flag word, and invoke casts target and arg to the types its branch
 * expects before calling one composable or handler. In every branch but 22, the first invoke
 * argument must be the Composer and the second an Integer, and Unit is returned. Kind 22 instead
 * takes an ErrorResponse and a Search and returns the handler's own result. Because the fields are
 * typed Object, a mismatched kind and target shows up only as a ClassCastException inside invoke.
 */
package app.mapoverlay;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpSize;

import app.base2.GamePrizeAlertContent;
import app.cashback.ui.CashbackView;
import app.common.ListEffects;
import app.loyalty.purchase.ProductComposables;
import app.mvi.ErrorResponse;
import app.news.ui.NewsDetailView;
import app.payment.details.PaymentDetailsContent;
import app.payment.details.PaymentDetailsViewModel;
import app.promo.PurchasePromoAlert;
import app.trips.ui.ItemSummary;
import app.trips.ui.TripsViewCompanion;
import app.tripdetails.ReceiptViewModel;
import app.tripdetails.TripDetailsSections;
import app.ui.banner.LoyaltyProgramTaskAlertCompanion;
import app.ui.banner.LoyaltyProgramTaskViewModel;
import app.ui.gps.SearchPlaceOnMapComposables;
import app.ordersearch.OrderWaitContent;
import chat.ui.ChatViewComposables;
import donation.DonationViewComposables;
import donation.OneTimeAndRegularChargesViewModel;
import obrorix.ObroRixView;
import obrorix.ObroRixViewModel;
import stories.StoriesView2;
import stories.StoryItem;

import java.util.Date;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.components.search.PlaceSearchComponent;
import ua.com.soltetec.models.Search;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;
import ua.com.soltetec.models.news.News;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.rc.DriverSearchTexts;

/**
 * Invokes one of several composables, selected by {@code kind}.
 */
public final class ComposeAction implements Function2 {
    /**
     * Branch selector read on each invoke; values 0 through 23 have their own case, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver whose method the chosen branch calls; in the default branch it is instead the
     * LazyListState handed to ListEffects.ListStateEffect.
     */
    public final Object target;
    /**
     * The one value passed as the leading argument of the chosen call; its expected type differs
     * per kind, e.g. a Function1 for kinds 0, 2 and 23 but a Date for kind 12.
     */
    public final Object arg;
    /**
     * Flag word captured at construction and never changed; composable branches pass
     * updateChangedFlags(changedFlags | 1), so a stored 6 becomes 7 before that call, while kind
     * 22 forwards it untouched.
     */
    public final int changedFlags;

    /**
     * Takes changedFlags first, unlike the field order; nothing is checked here, so the types are
     * only verified by the casts in invoke.
     */
    public ComposeAction(int changedFlags, int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.changedFlags = changedFlags;
    }

    // Place search result callback (kind 22)
    public ComposeAction(int changedFlags, PlaceSearchComponent target, String alt2) {
        // The typed parameters ensure that the casts of target and arg in case 22 succeed.
        kind = 22;
        this.changedFlags = changedFlags;
        this.target = target;
        this.arg = alt2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Dispatch is a plain switch on the final kind, so one instance takes the same branch on
        // every call.
        switch (kind) {
            case 0: {
                AddPromoViewAction action = (AddPromoViewAction) target;
                Function1 alt1 = (Function1) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The Integer unboxed just above only has to be an Integer (a null would throw on
                // unboxing); its value is discarded and the stored flags are used instead.
                action.Content(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                // The branch exists only to emit composition, so the caller gets Unit rather than
                // a value.
                return Unit.INSTANCE;
            }
            case 1: {
                GamePrizeAlertContent gamePrizeAlertContent = (GamePrizeAlertContent) target;
                Function0 alt0 = (Function0) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                gamePrizeAlertContent.Content(alt0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2 and 3 share the StoriesView2 receiver; the kind alone picks the error
                // view or the text view, and arg must match that choice.
                StoriesView2 storiesView = (StoriesView2) target;
                Function1 alt1 = (Function1) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                storiesView.StoriesLoadingError(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                StoriesView2 storiesView = (StoriesView2) target;
                StoryItem item = (StoryItem) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                storiesView.TextContent(item, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                DonationViewComposables composables = (DonationViewComposables) target;
                OneTimeAndRegularChargesViewModel alt1 = (OneTimeAndRegularChargesViewModel) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                composables.DonateInformation(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ProductComposables productComposables = (ProductComposables) target;
                LoyaltyProduct.Certificate certificate = (LoyaltyProduct.Certificate) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // Kind 5 renders a LoyaltyProduct.Certificate through ProductComposables, separate
                // from kind 14, which drives ObroRixView with its view model.
                productComposables.obroRix(certificate, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                PurchasePromoAlert purchasePromoAlert = (PurchasePromoAlert) target;
                ColumnScope alt1 = (ColumnScope) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                purchasePromoAlert.PurchaseInProgressContent(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                LoyaltyProgramTaskAlertCompanion companion = (LoyaltyProgramTaskAlertCompanion) target;
                LoyaltyProgramTaskViewModel alt1 = (LoyaltyProgramTaskViewModel) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                companion.LoyaltyTaskDataContent(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                // Kinds 8 through 11 all target NewsDetailView and differ only in which
                // News.Content subtype arg carries and which method renders it.
                NewsDetailView newsDetailView = (NewsDetailView) target;
                News.Content.Image image = (News.Content.Image) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                newsDetailView.imageContent(image, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                NewsDetailView newsDetailView = (NewsDetailView) target;
                News.Content.Header header = (News.Content.Header) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                newsDetailView.headerContent(header, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                NewsDetailView newsDetailView = (NewsDetailView) target;
                News.Content.Info info = (News.Content.Info) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                newsDetailView.infoContent(info, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                NewsDetailView newsDetailView = (NewsDetailView) target;
                News.Content.Note note = (News.Content.Note) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                newsDetailView.noteContent(note, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                CashbackView cashbackView = (CashbackView) target;
                Date date = (Date) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                cashbackView.cashbackInfo(date, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                PaymentDetailsContent paymentDetailsContent = (PaymentDetailsContent) target;
                PaymentDetailsViewModel alt1 = (PaymentDetailsViewModel) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                paymentDetailsContent.bonusContent(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                ObroRixView obroRixView = (ObroRixView) target;
                ObroRixViewModel viewModel = (ObroRixViewModel) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                obroRixView.ObroRixContent(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                // Kinds 15 and 16 share TripsViewCompanion; 15 renders a single ItemSummary, 16
                // the empty state with a caller-supplied Modifier.
                TripsViewCompanion companion = (TripsViewCompanion) target;
                ItemSummary summary = (ItemSummary) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                companion.tripHistoryItemContent(summary, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                TripsViewCompanion companion = (TripsViewCompanion) target;
                Modifier alt1 = (Modifier) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                companion.emptyTripsContent(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                // Kinds 17 and 18 both target TripDetailsSections; 17 passes a ReceiptViewModel,
                // 18 a raw Map whose key and value types are not checked here.
                TripDetailsSections detailsSections = (TripDetailsSections) target;
                ReceiptViewModel viewModel = (ReceiptViewModel) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                detailsSections.OrderReceipt(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                TripDetailsSections detailsSections = (TripDetailsSections) target;
                Map map = (Map) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                detailsSections.PlacesDottedLines(map, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                ChatViewComposables composables = (ChatViewComposables) target;
                DpSize alt1 = (DpSize) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                composables.chatImageItemLoading(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                // Kinds 20 and 21 share OrderWaitContent; 20 renders an Order.SearchDriverStatus,
                // 21 a DriverSearchTexts.Text.
                OrderWaitContent orderWaitContent = (OrderWaitContent) target;
                Order.SearchDriverStatus searchDriverStatus = (Order.SearchDriverStatus) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                orderWaitContent.driverSearchStatus(searchDriverStatus, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                OrderWaitContent orderWaitContent = (OrderWaitContent) target;
                DriverSearchTexts.Text text = (DriverSearchTexts.Text) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                orderWaitContent.searchText(text, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                // Unlike the other branches, first and second are not a Composer and an Integer
                // but an ErrorResponse and a Search, and the handler's return value is passed back
                // instead of Unit.
                return PlaceSearchComponent.onSearchResult(changedFlags, (PlaceSearchComponent) target, (String) arg, (ErrorResponse) first, (Search) second);
            }
            case 23: {
                SearchPlaceOnMapComposables searchPlaceOnMapComposables = (SearchPlaceOnMapComposables) target;
                Function1 alt1 = (Function1) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                searchPlaceOnMapComposables.ErrorLoading(alt1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Fallback branch: target is a LazyListState rather than a receiver, and the call
                // is a static effect that takes both target and arg.
                LazyListState alt2 = (LazyListState) target;
                Function0 alt0 = (Function0) arg;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ListEffects.ListStateEffect(alt2, alt0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Two-argument function that, when invoked with a Composer and a boxed Integer, calls one
 * composable method again with arguments captured at creation. kind picks the branch. first is
 * always the receiver, second and third are the method's two arguments, and the captured flags go
 * in with bit 0 set after passing through updateChangedFlags. Kinds 0 to 18 each have a branch and
 * every other kind uses the default branch. Each branch returns Unit, and because of the casts, a
 * kind that does not match the captured objects fails with ClassCastException.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.base.GamePredictionAlertContent;
import app.base.PredictionViewModel;
import app.compose.shapes.FeatureDescriptionComposables;
import app.compose.shapes.FeatureDescriptionModel;
import app.dialog.DialogViewModel;
import app.dialog.SelectAlertContent;
import app.feedback.FeedbackAlertViewContent;
import app.feedback.FeedbackViewModel;
import app.loyalty.purchase.ProductComposables;
import app.loyalty.purchase.ProductViewModel;
import app.map.ui.ChatLocationToolbar;
import app.news.ui.NewsDetailView;
import app.order.payment.EditPaymentMode;
import app.order.payment.PaymentView;
import app.order.payment.SelectPaymentMode;
import app.payment.details.PaymentDetailsContent;
import app.payment.details.PaymentDetailsViewModel;
import app.promo.PromoViewModel;
import app.promo.PurchasePromoAlert;
import app.tripdetails.TripDetailsSections;
import app.ui.settings.BlacklistView;
import app.ui.settings.BlacklistViewModel;
import app.orders.updates.ConfirmUpdatesAlertContents;
import obsaren.PaymentMethodsAlertUi;
import obsaren.PaymentSheetViewModel;
import donation.DonationViewComposables;
import obrorix.ObroRixView;
import ui.menu.notifications.NotificationSettingsComposables;
import ui.menu.notifications.NotificationSettingsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.Passenger;
import ua.com.soltetec.models.news.News;
import ua.com.soltetec.models.order.delivery.ContactInfo;
import ua.com.soltetec.models.promo.donation.DonationType;

// Re-invokes a composable with its captured arguments; kind selects which one.
public final class RestartAdapter implements Function2 {

    /**
     * Fixed at construction, so an instance always re-calls the same method; values outside 0 to
     * 18, negative included, fall to default.
     */
    public final int kind;
    /**
     * Always the receiver, the object whose method the branch for kind calls.
     */
    public final Object first;
    /**
     * First parameter of that call; its type depends on kind, for example a view model, a
     * Modifier, a Passenger or a String.
     */
    public final Object second;
    /**
     * Second parameter of that call, most often a callback. The function arity differs by kind
     * (Function0, Function1 or Function2), so it must match the branch.
     */
    public final Object third;
    /**
     * Changed-flags value captured from the original call, passed on every re-call unchanged
     * except for bit 0, which invoke sets.
     */
    public final int flags;

    /**
     * Parameters come in a different order from the fields: kind is last, after flags.
     */
    public RestartAdapter(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * obj must be the Composer and obj2 an Integer. A null obj2 throws NullPointerException when
     * unboxed, even though its value is never used.
     */
    @Override public Object invoke(Object obj, Object obj2) {
        final int flags = this.flags;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;

        // Branches fall into shapes by argument type: a model plus a callback for most kinds, a
        // Modifier plus a model for 3 and 14, a Modifier plus a callback for 17, two Strings for
        // 13, a Passenger plus a Mode for 16, and a String plus a Function0 for default.
        switch (kind) {
            // Kind 0 is the only branch whose receiver and model types come from this package.
            case 0: {
                final var view = (ChanViewAction) first;
                final var model = (NewOfferViewModel) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                // Example: captured flags 6 becomes 6 | 1 = 7 before updateChangedFlags, and an
                // odd value such as 7 stays 7. The Integer unboxed above is dropped, so the
                // incoming value never affects the call.
                view.render(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kinds 1 and 2 expect a two-argument Function2 in third, unlike the Function1 that
            // most other kinds take.
            case 1: {
                final var view = (PaymentMethodsAlertUi) first;
                final var model = (PaymentSheetViewModel) second;
                final var render = (Function2) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.Content(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 2: {
                final var view = (SelectAlertContent) first;
                final var model = (DialogViewModel) second;
                final var render = (Function2) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.content(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 3 expects the Modifier in second and the model in third, the reverse of the
            // model-first kinds.
            case 3: {
                final var view = (FeatureDescriptionComposables) first;
                final var modifier = (Modifier) second;
                final var model = (FeatureDescriptionModel) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.TooltipCard(modifier, model, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 4 expects a no-argument Function0 in third.
            case 4: {
                final var view = (GamePredictionAlertContent) first;
                final var model = (PredictionViewModel) second;
                final var onClick = (Function0) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.Render(model, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 5: {
                final var view = (DonationViewComposables) first;
                final var model = (DonationType) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.PaymentTabsRow(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 6: {
                final var view = (ProductComposables) first;
                final var model = (ProductViewModel) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.productContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 7: {
                final var view = (PurchasePromoAlert) first;
                final var model = (PromoViewModel) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.PurchaseConfirmContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kinds 8 and 9 share NewsDetailView and differ only in the News.Content subtype held
            // in second: Text for kind 8, Url for kind 9. Swapping them fails the cast.
            case 8: {
                final var view = (NewsDetailView) first;
                final var model = (News.Content.Text) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.textContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 9: {
                final var view = (NewsDetailView) first;
                final var model = (News.Content.Url) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.urlContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kinds 10 and 11 both take a PaymentView; second must be a SelectPaymentMode for kind
            // 10 and an EditPaymentMode for kind 11.
            case 10: {
                final var view = (PaymentView) first;
                final var model = (SelectPaymentMode) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.selectPaymentMethods(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 11: {
                final var view = (PaymentView) first;
                final var model = (EditPaymentMode) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.editPaymentMethods(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 12: {
                final var view = (PaymentDetailsContent) first;
                final var model = (PaymentDetailsViewModel) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.cardContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 13 passes two Strings, title then description, and no callback.
            case 13: {
                final var view = (ObroRixView) first;
                final var title = (String) second;
                final var desc = (String) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.ObroRixItem(title, desc, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 14 follows kind 3's order, with the Modifier in second and the model in third.
            case 14: {
                final var view = (BlacklistView) first;
                final var modifier = (Modifier) second;
                final var model = (BlacklistViewModel) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                final var blackListComposables = BlacklistView.blackListComposables;

                view.renderContent(modifier, model, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 15: {
                final var view = (NotificationSettingsComposables) first;
                final var model = (NotificationSettingsState) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.showSettings(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 16 takes a Passenger and a ContactInfo.Mode, with no callback.
            case 16: {
                final var view = (TripDetailsSections) first;
                final var passenger = (Passenger) second;
                final var mode = (ContactInfo.Mode) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.PassengerDetails(passenger, mode, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Kind 17 takes a Modifier and a Function1 but no model.
            case 17: {
                final var view = (ChatLocationToolbar) first;
                final var modifier = (Modifier) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.toolbar(modifier, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            case 18: {
                final var view = (FeedbackAlertViewContent) first;
                final var model = (FeedbackViewModel) second;
                final var render = (Function1) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.FeedbackAlertContent(model, render, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }

            // Reached for any kind other than 0 to 18. second must be a String and third a
            // Function0, otherwise the casts throw.
            default: {
                final var view = (ConfirmUpdatesAlertContents) first;
                final var text = (String) second;
                final var onClick = (Function0) third;
                final var composer = (Composer) obj;

                ((Integer) obj2).intValue();

                view.ImpossibleAlertContent(text, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
            }
        }
    }
}

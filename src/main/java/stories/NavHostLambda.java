/*
 * Packs seven parameterless composable calls into one Function2, so the Compose runtime can re-run
 * the chosen call when it recomposes. The constructor captures a receiver, its changed mask and a
 * kind. invoke casts the first argument to a Composer and, for kinds 0 to 5, calls the matching
 * composable on the receiver; any other kind calls setupForPreview on an AppColor. The receiver's
 * type must fit the kind, or the cast throws ClassCastException. The second argument is unused,
 * and every branch returns Unit.
 */
package stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cashback.ui.CashbackView;
import app.helpdesk.chat.EmptyNewsComposer;
import app.loyalty.AboutLoyaltyProgramViewCompanion;
import app.payment.details.PaymentDetailsContent;
import app.payment.details.PaymentDetailsView;
import app.theme.AppColor;
import app.ui.gps.SearchPlaceOnMapComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHostLambda
		implements Function2 {

	public final int kind;

	public final Object target;

	public final int changed;

	public NavHostLambda(final Object target, final int changed, final int kind) {
		this.kind = kind;
		this.target = target;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object firstParam, final Object secondParam) {
		final int kind = this.kind;
		final int changed = this.changed;
		final Object target = this.target;
		switch (kind) {
			// Each branch sets bit 0 of changed before updateChangedFlags, so the restarted call
			// is forced to recompose. For example, a changed of 6 becomes 7 before the update.
			case 0:
				((StoriesView2)target).StoriesLoadingInProgress((Composer)firstParam,
				                                                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;

			// This branch reads the fields rather than the locals; since the fields are final,
			// both give the same values.
			case 1:

				((AboutLoyaltyProgramViewCompanion)this.target).Title((Composer)firstParam,
				                                                      RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
				);

				return Unit.INSTANCE;

			case 2:

				((CashbackView)target).emptyCashbackInfo((Composer)firstParam,
				                                         RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;

			case 3:

				final PaymentDetailsView paymentDetailsView = (PaymentDetailsView)target;
				final Composer composer = (Composer)firstParam;

				paymentDetailsView.PaymentDetailsContent(composer,
				                                         RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;

			case 4:

				((EmptyNewsComposer)target).EmptyNews((Composer)firstParam,
				                                      RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;

			case 5:

				((SearchPlaceOnMapComposables)target).LoadingProgress((Composer)firstParam,
				                                                      RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;

			// Any kind above 5, or below 0, lands here and requires target to be an AppColor.
			default:

				final AppColor appColor = (AppColor)target;
				final AppColor appColorInstance = AppColor.instance;
				appColor.setupForPreview((Composer)firstParam,
				                         RecomposeScopeImplKt.updateChangedFlags(changed | 1)
				);

				return Unit.INSTANCE;
		}
	}
}

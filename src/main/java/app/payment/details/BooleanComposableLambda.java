/*
 * Wraps one of two composable calls as a two-argument function, so the Compose runtime can run
 * that call again when it recomposes. The constructor stores a receiver, the captured arguments
 * and a kind selector. invoke casts its first argument to a Composer and branches on kind: 0 calls
 * simplePaymentMethodContent on a PaymentDetailsContent, and any other value calls ratingItem on a
 * FeedbackAlertViewContent. The second argument is ignored, and both branches return Unit.
 */
package app.payment.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feedback.FeedbackAlertViewContent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableLambda
		implements Function2 {

	public final int kind;

	public final Object target;

	public final int changed;

	public final boolean enabled;

	/**
	 * Cast to Function1 when kind is 0 and to Function0 otherwise, so the caller must supply the
	 * matching arity or invoke throws ClassCastException.
	 */
	public final Function onClick;

	public final int changedAux;

	public BooleanComposableLambda(final Object target, final int changed, final boolean enabled, final Function onClick, final int changedAux, final int kind) {
		this.kind = kind;
		this.target = target;
		this.changed = changed;
		this.enabled = enabled;
		this.onClick = onClick;
		this.changedAux = changedAux;
	}

	@Override
	public final Object invoke(final Object firstParam, final Object secondParam) {
		final int kind = this.kind;
		final int changedAux = this.changedAux;
		final Function onClick = this.onClick;
		final Object target = this.target;
		switch (kind) {
			// ORing in bit 0 marks the restarted call as forced before updateChangedFlags adjusts
			// the mask; without it the call could be skipped.
			case 0:
				((PaymentDetailsContent)target).simplePaymentMethodContent(this.enabled,
				                                                           (Function1)onClick,
				                                                           this.changed,
				                                                           (Composer)firstParam,
				                                                           RecomposeScopeImplKt.updateChangedFlags(changedAux | 1)
				);

				return Unit.INSTANCE;

			// This call takes the Composer before changed, while kind 0 passes changed first.
			default:

				((FeedbackAlertViewContent)target).ratingItem(this.enabled,
				                                              (Function0)onClick,
				                                              (Composer)firstParam,
				                                              this.changed,
				                                              RecomposeScopeImplKt.updateChangedFlags(changedAux | 1)
				);

				return Unit.INSTANCE;
		}
	}
}

/*
 * Packs the captured arguments of three composable calls into one Function2, so the Compose
 * runtime can invoke the chosen call again when it recomposes. Five Object slots carry each call's
 * arguments in order, and invoke casts them back according to kind. Kind 0 calls StoriesContent on
 * StoriesView2, kind 1 calls addressItemContent on MyAddressesView2, and any other kind calls
 * ReceiptItem on TripDetailsSections. The first argument is the Composer, the second is ignored,
 * and each branch returns Unit.
 */
package stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import addresses.MyAddressesView2;
import app.compose.alert.LifecycleEvent;
import app.tripdetails.TripDetailsSections;
import app.ui.components.ButtonStyleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda
		implements Function2 {

	public final int kind;

	public final Object target;

	public final Object primary;

	public final Object secondary;

	public final Object tertiary;

	public final Object callback;

	public final Object extra;

	/**
	 * For kind 0 and the default branch, this is the mask that gets bit 0 set; for kind 1 it is
	 * passed through unchanged as an ordinary argument.
	 */
	public final int changed;

	/**
	 * For kind 1, this is the mask that gets bit 0 set; for the other kinds it is handed on
	 * untouched as a second mask.
	 */
	public final int changedAux;

	/**
	 * Builds only kind 1 instances. The two strings, the style and the two callbacks fill the
	 * slots in the order addressItemContent expects.
	 */
	public ScreenContentLambda(
			final MyAddressesView2 target,
			final String primary,
			final String secondary,
			final int changed,
			final ButtonStyleSpec tertiary,
			final Function0 callback,
			final Function0 extra,
			final int changedAux
	) {
		this.kind = 1;
		this.target = target;
		this.primary = primary;
		this.secondary = secondary;
		this.changed = changed;
		this.tertiary = tertiary;
		this.callback = callback;
		this.extra = extra;
		this.changedAux = changedAux;
	}

	/**
	 * General constructor: the caller chooses kind and must fill each slot with the type that
	 * kind's casts expect, or invoke throws ClassCastException.
	 */
	public ScreenContentLambda(
			final Object target,
			final Modifier primary,
			final Object secondary,
			final Object tertiary,
			final Object callback,
			final Object extra,
			final int changed,
			final int changedAux,
			final int kind
	) {
		this.kind = kind;
		this.target = target;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.callback = callback;
		this.extra = extra;
		this.changed = changed;
		this.changedAux = changedAux;
	}

	@Override
	public final Object invoke(final Object firstParam, final Object secondParam) {
		final int changed = this.changed;
		final int kind = this.kind;
		final Object extra = this.extra;
		final Object callback = this.callback;
		final Object tertiary = this.tertiary;
		final Object secondary = this.secondary;
		final Object primary = this.primary;
		final Object target = this.target;
		switch (kind) {
			// Forces bit 0 of changed before updateChangedFlags so the restarted call is not
			// skipped.
			case 0:
				((StoriesView2)target).StoriesContent((Modifier)primary,
				                                      (StoriesViewModel)secondary,
				                                      (LifecycleEvent)tertiary,
				                                      (Function1)callback,
				                                      (Function2)extra,
				                                      (Composer)firstParam,
				                                      RecomposeScopeImplKt.updateChangedFlags(changed | 1),

				                                      changedAux
				);

				return Unit.INSTANCE;

			// Unlike the other branches, this one forces bit 0 on changedAux and passes changed as
			// a plain value. It also reads the fields directly, which hold the same values as the
			// locals.
			case 1:

				((MyAddressesView2)this.target).addressItemContent((String) this.primary,
				                                                   (String)this.secondary,
				                                                   changed,
				                                                   (ButtonStyleSpec)this.tertiary,
				                                                   (Function0)this.callback,
				                                                   (Function0)this.extra,
				                                                   (Composer)firstParam,
				                                                   RecomposeScopeImplKt.updateChangedFlags(this.changedAux | 1)
				);

				return Unit.INSTANCE;

			// Any kind other than 0 or 1 reaches this branch. Here callback must hold a TextStyle
			// and extra a Color.
			default:

				((TripDetailsSections)target).ReceiptItem((Modifier)primary,
				                                          (String)secondary,
				                                          (String)tertiary,
				                                          (TextStyle)callback,
				                                          (Color)extra,
				                                          (Composer)firstParam,
				                                          RecomposeScopeImplKt.updateChangedFlags(changed | 1),
				                                          changedAux
				);

				return Unit.INSTANCE;
		}
	}
}

/*
 * Captures every argument of StoriesView2.CardContent, so the Compose runtime can restart that
 * single call when it recomposes. invoke ignores its second argument and uses the first as the
 * Composer. It sets bit 0 of changed before updateChangedFlags, passes changedAux unchanged, and
 * returns Unit.
 */
package stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenFrameLambda
		implements Function2 {

	public final StoriesView2 screen;

	public final Modifier modifier;

	public final StoryItem state;

	public final boolean enabled;

	/**
	 * Container and content colors are stored as packed long values and passed to CardContent
	 * unchanged.
	 */
	public final long containerColor;

	public final long contentColor;

	public final Function1 onAction;

	public final int changed;

	public final int changedAux;

	public ScreenFrameLambda(
			final StoriesView2 screen,
			final Modifier modifier,
			final StoryItem state,
			final boolean enabled,
			final long containerColor,
			final long contentColor,
			final Function1 onAction,
			final int changed,
			final int changedAux
	) {
		this.screen = screen;
		this.modifier = modifier;
		this.state = state;
		this.enabled = enabled;
		this.containerColor = containerColor;
		this.contentColor = contentColor;
		this.onAction = onAction;
		this.changed = changed;
		this.changedAux = changedAux;
	}

	@Override
	public final Object invoke(final Object firstParam, final Object secondParam) {
		// Arguments go in the order CardContent declares them; the forced mask comes after the
		// Composer, followed by the untouched second mask.
		this.screen.CardContent(this.modifier,
		                        this.state,
		                        this.enabled,
		                        this.containerColor,
		                        this.contentColor,
		                        this.onAction,
		                        (Composer)firstParam,
		                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),

		                        this.changedAux
		);

		return Unit.INSTANCE;
	}
}

/*
 * Holds one shared ComposableLambda wrapping ClickableSurfaceLambda's empty body, keyed with the
 * same number its trace call uses.
 */
package app.ui.reorder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ClickableSurfaceLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1565837485, false, ClickableSurfaceLambda.INSTANCE);
}

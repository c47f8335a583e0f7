/*
 * Holds one composable lambda, built once when the class loads, that wraps
 * ShareButtonContent.INSTANCE under a fixed key with tracking disabled.
 */
package stories;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PageContent {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1053448921,
            false,
            ShareButtonContent.INSTANCE);
}

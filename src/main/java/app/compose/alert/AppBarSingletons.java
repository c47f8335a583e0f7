/*
 * Holds two composable lambdas created once when the class loads, both untracked. The first uses
 * key 2080774698, the same key that ErrorLoadingPreviewLambda passes to its trace start.
 */
package app.compose.alert;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppBarSingletons {

    public static final ComposableLambda errorLoadingLambda = ComposableLambdaKt.composableLambdaInstance(2080774698, false, ErrorLoadingPreviewLambda.instance);
    public static final ComposableLambda errorLoadingSecondLambda = ComposableLambdaKt.composableLambdaInstance(-815164484, false, ErrorLoadingSecondLambda.instance);
}

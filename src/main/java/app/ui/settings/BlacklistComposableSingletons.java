/*
 * Holds four composable lambdas as static fields, so each is created once when the class loads and
 * then shared. All four are created untracked. lambda1 to lambda3 use the same keys their bodies
 * pass to traceEventStart, for example -1744935437.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BlacklistComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1744935437, false, BlacklistComposableLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1887204939, false, BlacklistComposableLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1692046436, false, BlacklistComposableLambda3.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1671392081, false, BlacklistComposableLambda4.INSTANCE);
}

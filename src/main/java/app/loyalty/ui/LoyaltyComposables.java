/*
 * Holds four shared composable lambdas, each created once when the class loads. Each is built by
 * composableLambdaInstance with its own fixed integer key, tracked set to false, and a singleton
 * block as its body, so every use shares the same instance.
 */
package app.loyalty.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoyaltyComposables {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(2014610047, false, ComposableSingletons$LoyaltyComposablesKt$lambda0$1.INSTANCE);

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-873254694, false, ComposableSingletons$LoyaltyComposablesKt$lambda1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1389200714, false, ComposableSingletons$LoyaltyComposablesKt$lambda2$1.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-43575395, false, ComposableSingletons$LoyaltyComposablesKt$lambda3$1.INSTANCE);
}

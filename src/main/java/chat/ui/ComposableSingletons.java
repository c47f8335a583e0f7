/*
 * Holds five composable lambdas created once, when this class loads. Each wraps a stateless
 * singleton body under a fixed key, so callers share these instances instead of allocating new
 * ones.
 */
package chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1900908710, false, SingletonContentOne.instance);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1064543613, false, SingletonContentTwo.instance);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-211924497, false, SingletonContentThree.instance);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(937043681, false, SingletonContentFour.instance);
   /**
    * Its key matches the trace key inside ChatMessageLabelLambda.
    */
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-862572315, false, ChatMessageLabelLambda.instance);
}

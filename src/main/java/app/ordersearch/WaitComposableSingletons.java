/*
 * Builds two ComposableLambda instances once, when the class loads, around
 * OrderWaitLambda.instance and SearchTextAnimation.INSTANCE, so that every user shares the same
 * objects.
 */
package app.ordersearch;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WaitComposableSingletons {
    public static final ComposableLambda waitLambda = ComposableLambdaKt.composableLambdaInstance(-327553516, false, OrderWaitLambda.instance);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1944101176, false, SearchTextAnimation.INSTANCE);
}

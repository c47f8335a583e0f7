/*
 * Creates three ComposableLambda singletons once, when the class loads, each with a fixed key and
 * false for tracked. lambda1 and lambda2 wrap TripsViewLambda1 and TripsViewLambda2, and lambda3
 * wraps getEmptyTripsContent().
 */
package app.trips.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TripsComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(112325203, false, TripsViewLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1780336966, false, TripsViewLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1924001943, false, EmptyTripsContentKt.getEmptyTripsContent());
}

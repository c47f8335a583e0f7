/*
 * Holds four shared Compose lambda instances, each built once when the class loads from a
 * singleton content function, with a fixed integer key and tracking off.
 */
package app.cashback.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CashbackComposables {
    public static final ComposableLambda cashbackBaseLambda = ComposableLambdaKt.composableLambdaInstance(1855008422, false, CashbackPreviewEmpty.INSTANCE);
    /**
     * This key equals the one CashbackViewLambda passes to traceEventStart, so trace events line
     * up with this instance.
     */
    public static final ComposableLambda cashbackViewLambda = ComposableLambdaKt.composableLambdaInstance(1567746956, false, CashbackViewLambda.INSTANCE);
    public static final ComposableLambda cashbackAltLambda = ComposableLambdaKt.composableLambdaInstance(-807422701, false, CashbackPreviewWithItems.INSTANCE);
    public static final ComposableLambda cashbackFooterLambda = ComposableLambdaKt.composableLambdaInstance(1152272151, false, CashbackResendButton.INSTANCE);
}

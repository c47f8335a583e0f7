package app.order.payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: PaymentView.kt */
public abstract class PaymentPreviews {
    /**
     * Each key must equal the traceEventStart key used inside its lambda. Passing false marks the
     * lambda as not tracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1095084879, false, PaymentPreview1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1192743039, false, PaymentPreview2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(948951504, false, CheckIconContent.instance);
}

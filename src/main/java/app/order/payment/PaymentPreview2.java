package app.order.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.menu.news.NewsFunctionSwitch;

import ua.com.soltetec.models.Payment;
import ua.com.soltetec.models.PaymentMethod;
import ua.com.soltetec.models.PaymentMethods;
import ua.com.soltetec.models.PromoCode;

/* compiled from: PaymentView.kt */
public final class PaymentPreview2 implements Function2 {
    /**
     * Preview composable that shows paymentContent in edit mode with the same sample methods and
     * promo codes as PaymentPreview1.
     */
    public static final PaymentPreview2 INSTANCE = new PaymentPreview2();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits equal 2 nothing changed, so the body is skipped if the composer
        // allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key must equal the one passed to composableLambdaInstance for lambda2 in
            // PaymentPreviews.
            ComposerKt.traceEventStart(-1192743039, changed, -1, "ua.com.soltetec.components.menu.payment.ComposableSingletons$PaymentViewKt.lambda-2.<anonymous> (PaymentView.kt:138)");
        }
        PaymentView paymentView = PaymentViewKt.paymentView;
        EditPaymentMode state = new EditPaymentMode(new Payment(new PaymentMethods(CollectionsKt.listOf(new PaymentMethod[]{PaymentSamples.visaMethod, PaymentSamples.cashMethod, PaymentSamples.bonusMethod}), true), CollectionsKt.listOf(new PromoCode[]{PaymentSamples.promoCodeWithVisa, PaymentSamples.promoCodeWithVisaAlt, PaymentSamples.promoCodeNoTypes})), 27);
        // The remember group key differs from PaymentPreview1's, and the remembered
        // NewsFunctionSwitch(7) keeps onEvent stable across recompositions.
        composer.startReplaceGroup(970807094);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new NewsFunctionSwitch(7);
            composer.updateRememberedValue(remembered);
        }
        Function1 onEvent = (Function1) remembered;
        composer.endReplaceGroup();
        paymentView.paymentContent(state, onEvent, composer, 432);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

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
public final class PaymentPreview1 implements Function2 {
    /**
     * Preview composable that shows paymentContent in select mode. It uses sample Visa, cash and
     * bonus methods and three sample promo codes.
     */
    public static final PaymentPreview1 INSTANCE = new PaymentPreview1();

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
            // This key must equal the one passed to composableLambdaInstance for lambda1 in
            // PaymentPreviews.
            ComposerKt.traceEventStart(1095084879, changed, -1, "ua.com.soltetec.components.menu.payment.ComposableSingletons$PaymentViewKt.lambda-1.<anonymous> (PaymentView.kt:106)");
        }
        PaymentView paymentView = PaymentViewKt.paymentView;
        PaymentMethod visaMethod = PaymentSamples.visaMethod;
        PromoCode promoCode = PaymentSamples.promoCodeWithVisa;
        // The Visa method and its promo code appear in the lists and are also passed as the
        // current selection.
        SelectPaymentMode state = new SelectPaymentMode(new Payment(new PaymentMethods(CollectionsKt.listOf(new PaymentMethod[]{visaMethod, PaymentSamples.cashMethod, PaymentSamples.bonusMethod}), true), CollectionsKt.listOf(new PromoCode[]{promoCode, PaymentSamples.promoCodeWithVisaAlt, PaymentSamples.promoCodeNoTypes})), visaMethod, promoCode, 3);
        // The remember group keeps one NewsFunctionSwitch across recompositions, so onEvent stays
        // the same instance.
        composer.startReplaceGroup(-536769771);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new NewsFunctionSwitch(6);
            composer.updateRememberedValue(remembered);
        }
        Function1 onEvent = (Function1) remembered;
        composer.endReplaceGroup();
        paymentView.paymentContent(state, onEvent, composer, 432);
        // Closes the trace event opened above only when tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

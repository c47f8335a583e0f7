/*
 * Adapts three CashbackComponent callbacks to Kotlin's two-argument function type, choosing one by
 * classId so a single class serves several call sites. Each branch passes the captured component,
 * the ErrorResponse and a typed second argument to the component's static lambda and returns its
 * result.
 */
package app.cashback.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.api.account.settings.EnableCashbackRequest;
import ua.com.soltetec.components.menu.payment.cashback.CashbackComponent;
import ua.com.soltetec.models.Cashback;

public final class CashbackActionHandler implements Function2 {
    public final int classId;
    public final CashbackComponent component;

    public CashbackActionHandler(CashbackComponent cashbackComponent, int i) {
        this.classId = i;
        this.component = cashbackComponent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        CashbackComponent cashbackComponent = this.component;
        // Any classId other than 0 or 1 takes the default branch, which expects a Cashback; a
        // second argument of the wrong type throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return CashbackComponent.processAction$lambda$11(cashbackComponent, (ErrorResponse) obj, (Unit) obj2);
            case 1:
                return CashbackComponent.processAction$lambda$12(cashbackComponent, (ErrorResponse) obj, (EnableCashbackRequest.Output) obj2);
            default:
                return CashbackComponent.processAction$lambda$10(cashbackComponent, (ErrorResponse) obj, (Cashback) obj2);
        }
    }
}

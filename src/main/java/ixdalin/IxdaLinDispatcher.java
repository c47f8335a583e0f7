/*
 * One-argument function that forwards its argument, together with the stored IxdaLinComponent, to
 * one of three static bind helpers and returns that helper's result.
 */
package ixdalin;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent;

// Routes to one of the component's lambdas, chosen by index.
public final class IxdaLinDispatcher implements Function1 {
    public final int index;
    public final IxdaLinComponent component;

    public IxdaLinDispatcher(IxdaLinComponent ixdaLinComponent, int i) {
        this.index = i;
        this.component = ixdaLinComponent;
    }

    public final Object invoke(Object obj) {
        // Index 0 expects a PassengerFormState, index 1 a List, and any other index a List for
        // bind$lambda$3. A mismatched argument fails the cast with ClassCastException.
        switch (this.index) {
            case 0:
                return IxdaLinComponent.bind$lambda$1(this.component, (PassengerFormState) obj);
            case 1:
                return IxdaLinComponent.bind$lambda$2(this.component, (List) obj);
            default:
                return IxdaLinComponent.bind$lambda$3(this.component, (List) obj);
        }
    }
}

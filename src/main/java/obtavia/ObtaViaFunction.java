/*
 * Maps a DeliveryViewModel through ObtaViaComponent, using the attach mapping for mode 0 and the
 * result mapping for any other mode, and returns whatever that mapping returns.
 */
package obtavia;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaComponent;

public final class ObtaViaFunction implements Function1 {
    public final int mode;
    public final ObtaViaComponent component;

    public ObtaViaFunction(ObtaViaComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final Object invoke(Object viewModel) {
        switch (this.mode) {
            case 0:
                // The argument is cast to DeliveryViewModel, so any other type throws
                // ClassCastException.
                return ObtaViaComponent.mapNeedToShowOnAttach(this.component, (DeliveryViewModel) viewModel);
            default:
                return ObtaViaComponent.mapNeedToShowOnResult(this.component, (DeliveryViewModel) viewModel);
        }
    }
}

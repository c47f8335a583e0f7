/*
 * Function1 that passes the stored Place array, together with its argument, to one of four static
 * MyAddressesComponent functions chosen by kind. Kinds 0 and 2 expect a Place array as the
 * argument. Kind 1 and any kind other than 0 to 2 expect a MyAddressesViewModel, and the cast
 * throws ClassCastException on any other non-null type.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.addresses.MyAddressesComponent;
import ua.com.soltetec.models.places.Place;

public final class PlacesSelectAction implements Function1 {
    public final int kind;
    public final Place[] places;

    public PlacesSelectAction(Place[] placeArr, int i) {
        this.kind = i;
        this.places = placeArr;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        Place[] placeArr = this.places;
        switch (i) {
            case 0:
                return MyAddressesComponent._init_$lambda$0(placeArr, (Place[]) p0);
            case 1:
                return MyAddressesComponent.onComposed$lambda$4(placeArr, (MyAddressesViewModel) p0);
            case 2:
                return MyAddressesComponent._init_$lambda$6(placeArr, (Place[]) p0);
            default:
                return MyAddressesComponent.onComposed$lambda$7(placeArr, (MyAddressesViewModel) p0);
        }
    }
}

/*
 * Function2 that casts its arguments to an ErrorResponse and a List and passes both, with the
 * stored MyAddressesComponent, to a static function. Kind 0 calls dispatchChanFor$lambda$12 and
 * any other kind calls dispatchChanFor$lambda$13, and the result is returned as is. Both casts
 * happen before the branch, so they apply to every kind.
 */
package addresses;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.menu.addresses.MyAddressesComponent;

public final class MyAddressesPairAction implements Function2 {
    public final int kind;
    public final MyAddressesComponent component;

    public MyAddressesPairAction(MyAddressesComponent myAddressesComponent, int i) {
        this.kind = i;
        this.component = myAddressesComponent;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        MyAddressesComponent myAddressesComponent = this.component;
        ErrorResponse errorResponse = (ErrorResponse) p0;
        List list = (List) p1;
        switch (i) {
            case 0:
                return MyAddressesComponent.dispatchChanFor$lambda$12(myAddressesComponent, errorResponse, list);
            default:
                return MyAddressesComponent.dispatchChanFor$lambda$13(myAddressesComponent, errorResponse, list);
        }
    }
}

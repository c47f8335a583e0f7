/*
 * Turns a MyAddressesComponent callback into a Function1 that takes a MyAddressesViewModel and
 * returns the called function's result unchanged. Kind 0 forwards to dispatchChanFor$lambda$17 and
 * any other kind to dispatchChanFor$lambda$18. The argument is cast before the branch, so a
 * non-null argument of another type throws ClassCastException for every kind.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.addresses.MyAddressesComponent;

public final class MyAddressesItemAction implements Function1 {
    public final int kind;
    public final MyAddressesComponent component;

    public MyAddressesItemAction(MyAddressesComponent myAddressesComponent, int i) {
        this.kind = i;
        this.component = myAddressesComponent;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        MyAddressesComponent myAddressesComponent = this.component;
        MyAddressesViewModel myAddressesViewModel = (MyAddressesViewModel) p0;
        switch (i) {
            case 0:
                return MyAddressesComponent.dispatchChanFor$lambda$17(myAddressesComponent, myAddressesViewModel);
            default:
                return MyAddressesComponent.dispatchChanFor$lambda$18(myAddressesComponent, myAddressesViewModel);
        }
    }
}

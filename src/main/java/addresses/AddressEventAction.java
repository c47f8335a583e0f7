/*
 * No-argument click action for one address row that sends an event to onEvent unless disabled is
 * true. Kind 0 fires only when the row is expanded, and it passes null. Kind 1 sends an
 * EditAddressEvent and any other kind sends a DeleteAddressEvent, each built from the row's
 * address.
 */
package addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddressEventAction implements Function0 {
    public final int kind;
    public final AddressItem state;
    public final boolean disabled;
    public final Function1 onEvent;

    public AddressEventAction(Function1 function1, AddressItem addressItem, boolean z) {
        this.kind = 0;
        this.state = addressItem;
        this.disabled = z;
        this.onEvent = function1;
    }

    /**
     * The caller supplies kind: 0 selects the expanded-row case, 1 selects edit, and any other
     * value selects delete.
     */
    public AddressEventAction(boolean z, Function1 function1, AddressItem addressItem, int i) {
        this.kind = i;
        this.disabled = z;
        this.onEvent = function1;
        this.state = addressItem;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.onEvent;
        AddressItem addressItem = this.state;
        boolean z = this.disabled;
        switch (i) {
            case 0:
                // A collapsed row ignores the click in this branch, even when it is enabled.
                if (addressItem.isExpanded && !z) {
                    function1.invoke(null);
                }
                return Unit.INSTANCE;
            case 1:
                if (!z) {
                    function1.invoke(new EditAddressEvent(addressItem.address));
                }
                return Unit.INSTANCE;
            default:
                if (!z) {
                    function1.invoke(new DeleteAddressEvent(addressItem.address));
                }
                return Unit.INSTANCE;
        }
    }
}

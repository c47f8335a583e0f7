/*
 * Click action that selects an address row by passing selectionIndex to onSelect. It does nothing
 * when the row is expanded or disabled is true.
 */
package addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddressSelectAction implements Function0 {
    public final boolean disabled;
    public final Integer previous;
    public final Function1 onSelect;
    public final int selectionIndex;
    public final AddressItem state;

    public AddressSelectAction(AddressItem addressItem, boolean z, Integer num, Function1 function1, int i) {
        this.state = addressItem;
        this.disabled = z;
        this.previous = num;
        this.onSelect = function1;
        this.selectionIndex = i;
    }

    @Override
    public final Object invoke() {
        if (!this.state.isExpanded && !this.disabled) {
            Integer num = this.previous;
            Function1 function1 = this.onSelect;
            int i = this.selectionIndex;
            // If a different index was selected before, onSelect first receives null and then the
            // new index. For example, previous 2 with selectionIndex 5 gives null then 5, while
            // previous 5 gives only 5.
            if (num != null) {
                if (num.intValue() == i) {
                    num = null;
                }
                if (num != null) {
                    num.intValue();
                    function1.invoke(null);
                }
            }
            function1.invoke(Integer.valueOf(i));
        }
        return Unit.INSTANCE;
    }
}

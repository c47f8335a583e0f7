/*
 * Fires a donation-type selection callback when invoked. If the option is not already checked, the
 * callback gets a RegularSelectType whose type the index picks; otherwise nothing is sent. Unit is
 * returned either way.
 */
package donation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.models.promo.donation.RegularDonationsType;

public final class DonationTypeCallback implements Function0 {
    public final int switchIndex;
    /**
     * When true, invoke does nothing, so choosing an already selected option sends no event.
     */
    public final boolean isChecked;
    public final Function1 callback;

    public DonationTypeCallback(int switchIndex, boolean isChecked, Function1 callback) {
        this.switchIndex = switchIndex;
        this.isChecked = isChecked;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.switchIndex;
        Function1 callback = this.callback;
        boolean checked = this.isChecked;
        // Index 0 maps to NONE, 1 to FIXED and any other value to PERCENT; for example, index 2
        // while unchecked sends RegularSelectType(PERCENT).
        switch (index) {
            case 0:
                if (!checked) {
                    callback.invoke(new RegularSelectType(RegularDonationsType.NONE));
                    break;
                }
                break;
            case 1:
                if (!checked) {
                    callback.invoke(new RegularSelectType(RegularDonationsType.FIXED));
                    break;
                }
                break;
            default:
                if (!checked) {
                    callback.invoke(new RegularSelectType(RegularDonationsType.PERCENT));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Field-less new-order action meant to be used through instance. Any two
 * OnClickDonationBottomSheet objects are equal and hash to the same constant, which keeps them
 * consistent as map keys. toString returns the bare class name.
 */
package app.neworder;

public final class OnClickDonationBottomSheet extends NewOrderAction {
    public static final OnClickDonationBottomSheet instance = new OnClickDonationBottomSheet();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickDonationBottomSheet)) {
            return false;
        }
        OnClickDonationBottomSheet onClickDonationBottomSheet = (OnClickDonationBottomSheet) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1514310352;
    }

    @Override
    public final String toString() {
        return "OnClickDonationBottomSheet";
    }
}

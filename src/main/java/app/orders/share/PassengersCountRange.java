/*
 * Value object for a passenger-count range with a maximum and current value; equals compares only
 * those two, while hashCode and toString also fold in a fixed minimum and title.
 */
package app.orders.share;

import util.StringUtils;

import ua.com.soltetec.client.R;

public final class PassengersCountRange {
    public final int max;
    public final int currentValue;

    public PassengersCountRange(int max, int currentValue) {
        this.max = max;
        this.currentValue = currentValue;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PassengersCountRange)) {
            return false;
        }
        PassengersCountRange passengersCountRange = (PassengersCountRange)object;
        if (this.max != passengersCountRange.max) {
            return false;
        }
        return this.currentValue == passengersCountRange.currentValue;
    }

    @Override
    public int hashCode() {
        // min is fixed at 1 and the title is always the minivan string
        int result = Integer.hashCode(1) * 31;
        // Example: max 4, currentValue 2 gives 31, then 1085, then 33697, to which the title
        // resource id is added.
        result = (result + Integer.hashCode(this.max)) * 31;
        result = (result + Integer.hashCode(this.currentValue)) * 31;
        return Integer.hashCode(R.string.ui_order_tariffs_passengersMinivan) + result;
    }

    @Override
    public String toString() {
        // Output starts with In(min=1, and ends with a fixed titleResId number rather than reading
        // the resource constant.
        return StringUtils.appendAndBuild(new StringBuilder("In(min=1, max=").append(this.max).append(", currentValue="), this.currentValue,
                ", titleResId=2131887932)");
    }
}

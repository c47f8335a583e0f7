/*
 * Immutable state of the passenger counter: lower and upper bounds with an enabled flag for each,
 * the current value and a title resource id, compared by all six fields.
 */
package app.orders.share;

public final class PassengersCountViewModel {
    public final int min;
    public final boolean minEnabled;
    public final int max;
    public final boolean maxEnabled;
    public final int currentValue;
    public final int titleResId;

    /**
     * Argument order differs from field order: min, max, currentValue, titleResId, then minEnabled
     * and maxEnabled.
     */
    public PassengersCountViewModel(int min, int max, int currentValue, int titleResId, boolean minEnabled, boolean maxEnabled) {
        this.min = min;
        this.minEnabled = minEnabled;
        this.max = max;
        this.maxEnabled = maxEnabled;
        this.currentValue = currentValue;
        this.titleResId = titleResId;
    }

    /**
     * Copies the view model; each bit of {@code mask} keeps the original value of the matching field.
     */
    public static PassengersCountViewModel copy$default(PassengersCountViewModel passengersCountViewModel, int min, boolean minEnabled, int max, boolean maxEnabled, int currentValue, int titleResId, int mask) {
        // Bits follow field order: 1 min, 2 minEnabled, 4 max, 8 maxEnabled, 16 currentValue, 32
        // titleResId; for example mask 47 keeps every field but currentValue, so only the passed
        // currentValue takes effect.
        int newMin = (mask & 1) != 0 ? passengersCountViewModel.min : min;
        boolean newMinEnabled = (mask & 2) != 0 ? passengersCountViewModel.minEnabled : minEnabled;
        int newMax = (mask & 4) != 0 ? passengersCountViewModel.max : max;
        boolean newMaxEnabled = (mask & 8) != 0 ? passengersCountViewModel.maxEnabled : maxEnabled;
        int newCurrentValue = (mask & 16) != 0 ? passengersCountViewModel.currentValue : currentValue;
        int newTitleResId = (mask & 32) != 0 ? passengersCountViewModel.titleResId : titleResId;
        // The values are reordered here to fit the constructor's parameter order.
        return new PassengersCountViewModel(newMin, newMax, newCurrentValue, newTitleResId, newMinEnabled, newMaxEnabled);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PassengersCountViewModel)) {
            return false;
        }
        PassengersCountViewModel passengersCountViewModel = (PassengersCountViewModel)object;
        if (this.min != passengersCountViewModel.min) {
            return false;
        }
        if (this.minEnabled != passengersCountViewModel.minEnabled) {
            return false;
        }
        if (this.max != passengersCountViewModel.max) {
            return false;
        }
        if (this.maxEnabled != passengersCountViewModel.maxEnabled) {
            return false;
        }
        if (this.currentValue != passengersCountViewModel.currentValue) {
            return false;
        }
        return this.titleResId == passengersCountViewModel.titleResId;
    }

    @Override
    public int hashCode() {
        // Example: min 1, minEnabled true (1231), max 4, maxEnabled false (1237), currentValue 2
        // gives 31, 39122, 1212906, 37638433, 1166791485, to which titleResId is added; larger
        // values may wrap in int arithmetic.
        int result = Integer.hashCode(this.min) * 31;
        result = (result + Boolean.hashCode(this.minEnabled)) * 31;
        result = (result + Integer.hashCode(this.max)) * 31;
        result = (result + Boolean.hashCode(this.maxEnabled)) * 31;
        result = (result + Integer.hashCode(this.currentValue)) * 31;
        return Integer.hashCode(this.titleResId) + result;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, not in the constructor's argument order.
        return "ViewModel(min=" + this.min + ", minEnabled=" + this.minEnabled + ", max=" + this.max + ", maxEnabled=" + this.maxEnabled
                + ", currentValue=" + this.currentValue + ", titleResId=" + this.titleResId + ")";
    }
}

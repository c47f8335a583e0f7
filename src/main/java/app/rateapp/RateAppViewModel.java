/*
 * Holds the rate dialog's single needToShowAgain flag and bases equality, hashing and text on that
 * flag alone.
 */
package app.rateapp;

import util.StringUtils;

public final class RateAppViewModel {
    public final boolean needToShowAgain;

    public RateAppViewModel(boolean needToShowAgain) {
        this.needToShowAgain = needToShowAgain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RateAppViewModel)) {
            return false;
        }
        RateAppViewModel rateAppViewModel = (RateAppViewModel) obj;
        return this.needToShowAgain == rateAppViewModel.needToShowAgain;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.needToShowAgain);
    }

    @Override
    public final String toString() {
        // The label prefix is ViewModel, not the class name.
        return StringUtils.appendAndBuild(new StringBuilder("ViewModel(needToShowAgain="), this.needToShowAgain, ")");
    }
}

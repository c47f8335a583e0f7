/*
 * Immutable pair of a five-star ride count and a flag for whether the app was rated after the
 * first five rides, with equality over both fields.
 */
package app.rateapp;

public final class FiveStarsRidesCounter {
    public final boolean appRatedAfterFirstFive;
    public final int numOfFiveStarsRides;

    public FiveStarsRidesCounter(int numOfFiveStarsRides, boolean appRatedAfterFirstFive) {
        this.numOfFiveStarsRides = numOfFiveStarsRides;
        this.appRatedAfterFirstFive = appRatedAfterFirstFive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FiveStarsRidesCounter)) {
            return false;
        }
        FiveStarsRidesCounter fiveStarsRidesCounter = (FiveStarsRidesCounter) obj;
        return this.numOfFiveStarsRides == fiveStarsRidesCounter.numOfFiveStarsRides && this.appRatedAfterFirstFive == fiveStarsRidesCounter.appRatedAfterFirstFive;
    }

    @Override
    public final int hashCode() {
        // The count times 31 plus the flag's hash; for example, count 2 and false give 62 + 1237 =
        // 1299.
        return Boolean.hashCode(this.appRatedAfterFirstFive) + (Integer.hashCode(this.numOfFiveStarsRides) * 31);
    }

    @Override
    public final String toString() {
        // The label reads CounterFiveStarsRides, not the class name, so search logs for that
        // label.
        return "CounterFiveStarsRides(numOfFiveStarsRides=" + this.numOfFiveStarsRides + ", appRatedAfterFirstFive=" + this.appRatedAfterFirstFive + ")";
    }
}

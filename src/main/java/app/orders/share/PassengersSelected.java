/*
 * PassengersCountState variant holding a chosen passenger quantity, with equality and hashing on
 * that quantity alone.
 */
package app.orders.share;

import state.PassengersCountState;
import util.StringUtils;

public final class PassengersSelected extends PassengersCountState {
    public final int qtyOfPassengers;

    public PassengersSelected(int qtyOfPassengers) {
        this.qtyOfPassengers = qtyOfPassengers;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PassengersSelected)) {
            return false;
        }
        PassengersSelected passengersSelected = (PassengersSelected)object;
        return this.qtyOfPassengers == passengersSelected.qtyOfPassengers;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so three passengers hash to 3.
        return Integer.hashCode(this.qtyOfPassengers);
    }

    @Override
    public String toString() {
        // Text is built from the prefix, the quantity and a closing parenthesis.
        return StringUtils.appendAndBuild(new StringBuilder("Selected(qtyOfPassengers="), this.qtyOfPassengers, ")");
    }
}

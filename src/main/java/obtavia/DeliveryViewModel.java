/*
 * Immutable holder of a single flag saying whether delivery should be shown, with equality,
 * hashing and text all based on that flag alone.
 */
package obtavia;

import util.StringUtils;

public final class DeliveryViewModel {
    public final boolean needToShowDelivery;

    public DeliveryViewModel(boolean needToShowDelivery) {
        this.needToShowDelivery = needToShowDelivery;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryViewModel)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, and hashCode uses
        // Boolean.hashCode of the same flag so equal objects hash alike.
        return this.needToShowDelivery == ((DeliveryViewModel) other).needToShowDelivery;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.needToShowDelivery);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ViewModel(needToShowDelivery="), this.needToShowDelivery, ")");
    }
}

/*
 * New-order action whose whole identity is one boolean, included. equals and hashCode compare and
 * hash only that flag, so SwitchLoyaltyProduct(true) equals any other SwitchLoyaltyProduct(true)
 * and differs from one made with false.
 */
package app.neworder;

import util.StringUtils;

public final class SwitchLoyaltyProduct extends NewOrderAction {
    public final boolean included;

    public SwitchLoyaltyProduct(boolean included) {
        this.included = included;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchLoyaltyProduct)) {
            return false;
        }
        return this.included == ((SwitchLoyaltyProduct) obj).included;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.included);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("SwitchLoyaltyProduct(included="), this.included, ")");
    }
}

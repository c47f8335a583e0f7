/*
 * Immutable wrapper around the single boolean dynamicTooltipNeverShow. equals, hashCode and
 * toString read only that flag. Any two instances built with the same value are therefore equal
 * and hash alike, so they can stand in for each other in state comparisons or hashed collections.
 */
package app.neworder;

import util.StringUtils;

public final class NewOrderComponentSettings {
    public final boolean dynamicTooltipNeverShow;

    public NewOrderComponentSettings(boolean dynamicTooltipNeverShow) {
        this.dynamicTooltipNeverShow = dynamicTooltipNeverShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NewOrderComponentSettings) {
            return this.dynamicTooltipNeverShow == ((NewOrderComponentSettings) obj).dynamicTooltipNeverShow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.dynamicTooltipNeverShow);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("NewOrderComponentSettings(dynamicTooltipNeverShow="), this.dynamicTooltipNeverShow, ")");
    }
}

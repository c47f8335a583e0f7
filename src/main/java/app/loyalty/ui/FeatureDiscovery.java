/*
 * Immutable value holding three tooltip flags, for challenges, products and about. It has
 * field-by-field equality, a matching hash and a readable toString.
 */
package app.loyalty.ui;

import util.StringUtils;

public final class FeatureDiscovery {
    public final boolean showChallengesTooltip;
    public final boolean showProductsTooltip;
    public final boolean showAboutTooltip;

    public FeatureDiscovery(boolean showChallengesTooltip, boolean showProductsTooltip, boolean showAboutTooltip) {
        this.showChallengesTooltip = showChallengesTooltip;
        this.showProductsTooltip = showProductsTooltip;
        this.showAboutTooltip = showAboutTooltip;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureDiscovery)) {
            return false;
        }
        FeatureDiscovery featureDiscovery = (FeatureDiscovery) other;
        return this.showChallengesTooltip == featureDiscovery.showChallengesTooltip && this.showProductsTooltip == featureDiscovery.showProductsTooltip && this.showAboutTooltip == featureDiscovery.showAboutTooltip;
    }

    @Override
    public final int hashCode() {
        // Combines the three flags as ((a*31)+b)*31+c. With all flags true, Boolean.hashCode gives
        // 1231 each, so 1231*31=38161, +1231=39392, *31=1221152, +1231=1222383.
        int hash = Boolean.hashCode(this.showChallengesTooltip) * 31;
        int combined = (hash + Boolean.hashCode(this.showProductsTooltip)) * 31;
        return Boolean.hashCode(this.showAboutTooltip) + combined;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("FeatureDiscovery(showChallengesTooltip=").append(this.showChallengesTooltip)
                .append(", showProductsTooltip=").append(this.showProductsTooltip).append(", showAboutTooltip="), this.showAboutTooltip, ")");
    }
}

/*
 * Immutable set of seven show/hide flags for descriptions and tooltips, with equals, hashCode and
 * toString all based on the values of the seven flags. New states come from the full constructor
 * or from copy, which uses a bit mask to decide, flag by flag, whether to keep the old value or
 * take a new one. Callers replace the object rather than change it.
 */
package app.neworder;

import util.StringUtils;

public final class FeatureDescription {
    public final boolean canShowMyAddressesDescription;
    public final boolean canShowOptionsTooltip;
    public final boolean canShowPaymentMethodTooltip;
    public final boolean canShowPriceTooltip;
    public final boolean canShowTariffFeatureDescription;
    public final boolean canShowTemplateTooltip;
    public final boolean canShowTimeTooltip;

    /**
     * Starting state with every description and tooltip flag false.
     */
    public FeatureDescription() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureDescription)) {
            return false;
        }
        FeatureDescription featureDescription = (FeatureDescription) obj;
        // Two instances are equal only when all seven flags match, so any single differing flag
        // makes them unequal.
        return this.canShowTariffFeatureDescription == featureDescription.canShowTariffFeatureDescription && this.canShowMyAddressesDescription == featureDescription.canShowMyAddressesDescription && this.canShowPriceTooltip == featureDescription.canShowPriceTooltip && this.canShowPaymentMethodTooltip == featureDescription.canShowPaymentMethodTooltip && this.canShowOptionsTooltip == featureDescription.canShowOptionsTooltip && this.canShowTimeTooltip == featureDescription.canShowTimeTooltip && this.canShowTemplateTooltip == featureDescription.canShowTemplateTooltip;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the seven flags. Boolean.hashCode gives 1231 for true
        // and 1237 for false, so an all-false instance starts from 1237 times 31. Int overflow
        // wraps silently, which does not harm hashing. Equal objects always hash alike because the
        // same seven flags feed both methods.
        int result = Boolean.hashCode(this.canShowTariffFeatureDescription) * 31;
        result = (result + Boolean.hashCode(this.canShowMyAddressesDescription)) * 31;
        result = (result + Boolean.hashCode(this.canShowPriceTooltip)) * 31;
        result = (result + Boolean.hashCode(this.canShowPaymentMethodTooltip)) * 31;
        result = (result + Boolean.hashCode(this.canShowOptionsTooltip)) * 31;
        result = (result + Boolean.hashCode(this.canShowTimeTooltip)) * 31;
        return Boolean.hashCode(this.canShowTemplateTooltip) + result;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("FeatureDescription(canShowTariffFeatureDescription=").append(this.canShowTariffFeatureDescription).append(", canShowMyAddressesDescription=").append(this.canShowMyAddressesDescription).append(", canShowPriceTooltip=").append(this.canShowPriceTooltip).append(", canShowPaymentMethodTooltip=").append(this.canShowPaymentMethodTooltip).append(", canShowOptionsTooltip=").append(this.canShowOptionsTooltip).append(", canShowTimeTooltip=").append(this.canShowTimeTooltip).append(", canShowTemplateTooltip="), this.canShowTemplateTooltip, ")");
    }

    public FeatureDescription(boolean canShowTariffFeatureDescription, boolean canShowMyAddressesDescription, boolean canShowPriceTooltip, boolean canShowPaymentMethodTooltip, boolean canShowOptionsTooltip, boolean canShowTimeTooltip, boolean canShowTemplateTooltip) {
        this.canShowTariffFeatureDescription = canShowTariffFeatureDescription;
        this.canShowMyAddressesDescription = canShowMyAddressesDescription;
        this.canShowPriceTooltip = canShowPriceTooltip;
        this.canShowPaymentMethodTooltip = canShowPaymentMethodTooltip;
        this.canShowOptionsTooltip = canShowOptionsTooltip;
        this.canShowTimeTooltip = canShowTimeTooltip;
        this.canShowTemplateTooltip = canShowTemplateTooltip;
    }

    // A set mask bit keeps the current value; a clear bit takes the argument, or false where there is none
    public static FeatureDescription copy(FeatureDescription state, boolean canShowPaymentMethodTooltip, boolean canShowTimeTooltip, boolean canShowTemplateTooltip, int mask) {
        // Bits map to fields in constructor order: 1 tariff, 2 my addresses, 4 price, 8 payment
        // method, 16 options, 32 time, 64 template. Bits above 64 have no effect. For example,
        // mask 0 with arguments (true, false, true) turns on only the payment-method and template
        // tooltips. Mask 127 copies the state unchanged and ignores all three arguments.
        boolean tariffFeature = (mask & 1) != 0 ? state.canShowTariffFeatureDescription : false;
        boolean myAddresses = (mask & 2) != 0 ? state.canShowMyAddressesDescription : false;
        boolean priceTooltip = (mask & 4) != 0 ? state.canShowPriceTooltip : false;
        // Only payment method, time and template can take a new value through copy. A clear bit 8,
        // 32 or 64 takes the argument, while a clear bit for any of the other four flags forces
        // false.
        boolean paymentMethodTooltip = (mask & 8) != 0 ? state.canShowPaymentMethodTooltip : canShowPaymentMethodTooltip;
        boolean optionsTooltip = (mask & 16) != 0 ? state.canShowOptionsTooltip : false;
        boolean timeTooltip = (mask & 32) != 0 ? state.canShowTimeTooltip : canShowTimeTooltip;
        boolean templateTooltip = (mask & 64) != 0 ? state.canShowTemplateTooltip : canShowTemplateTooltip;
        return new FeatureDescription(tariffFeature, myAddresses, priceTooltip, paymentMethodTooltip, optionsTooltip, timeTooltip, templateTooltip);
    }
}

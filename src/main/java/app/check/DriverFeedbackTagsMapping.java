/*
 * Builds two int arrays once, at class load, indexed by enum ordinal. Each array maps the listed
 * constants to case numbers counting up from 1. Any ordinal not listed keeps the default value 0.
 */
package app.check;

import ua.com.soltetec.models.DriverFeedbackTags;

import app.services.ServiceProvider;

/* Ordinal-to-branch tables for switches over DriverFeedbackTags and ServiceProvider. */
public abstract class DriverFeedbackTagsMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's constant count so that every ordinal is a valid index. For example,
        // ItsAlright maps to 4 wherever it is declared in the enum.
        int[] tagsMapping = new int[DriverFeedbackTags.values().length];
        // Each assignment has its own try block, so a constant missing from the runtime enum
        // (NoSuchFieldError) leaves only its own slot at 0 and the rest still load.
        try {
            tagsMapping[DriverFeedbackTags.EverythingIsFine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tagsMapping[DriverFeedbackTags.ExemplaryDriver.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tagsMapping[DriverFeedbackTags.TheCarIsInPerfectCondition.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tagsMapping[DriverFeedbackTags.ItsAlright.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tagsMapping[DriverFeedbackTags.HeroDriver.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tagsMapping[DriverFeedbackTags.ThankYou.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = tagsMapping;
        int[] providerMapping = new int[ServiceProvider.values().length];
        try {
            // Slots 0 and 1 are written by index, not by constant, so the first two
            // ServiceProvider ordinals map to 1 and 2 whatever their names.
            providerMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = providerMapping;
    }
}

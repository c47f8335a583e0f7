package app.bootstrap;

/**
 * Every alias points at the same boxed Boolean.TRUE or Boolean.FALSE object.
 */
public abstract class BooleanConstants {
    public static final Boolean FALSE;
    public static final Boolean TRUE;
    public static final Boolean TRUE_ALIAS;
    public static final Boolean FALSE_ALIAS;
    public static final Boolean TRUE_ALIAS_2;

    /** Production build: the production API and settings. */
    public static final Boolean IS_PRODUCTION = ua.com.soltetec.client.BuildConfig.IS_PRODUCTION;

    static {
        Boolean falseValue;
        FALSE = falseValue = Boolean.FALSE;
        Boolean trueValue;
        TRUE = trueValue = Boolean.TRUE;
        // Because the aliases share one instance, comparing any of them with == against TRUE or
        // FALSE works.
        TRUE_ALIAS = trueValue;
        FALSE_ALIAS = falseValue;
        TRUE_ALIAS_2 = trueValue;
    }

    /** Crash reports are collected. */
    public static final Boolean ENABLE_CRASH_REPORTING = TRUE_ALIAS;
    /** Analytics events are sent. */
    public static final Boolean ENABLE_ANALYTICS = TRUE_ALIAS_2;
    /** The other brand's build, with its fixed API domain. */
    public static final Boolean STARRY = FALSE_ALIAS;
    /** Distances are shown in miles rather than kilometres. */
    public static final Boolean DISTANCE_UNIT_IS_MILE = FALSE_ALIAS;
    /** Back on the add-card screen closes it without refreshing the payment methods. */
    public static final Boolean backClosesScreen = FALSE_ALIAS;
}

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
}

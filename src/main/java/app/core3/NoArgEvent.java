package app.core3;

/**
 * Stateless event whose constants differ only by which field holds them; compare them by reference
 * to tell which event arrived.
 */
public final class NoArgEvent extends MainAction {
    public static final NoArgEvent singletonA = new NoArgEvent();
    public static final NoArgEvent singletonB = new NoArgEvent();
    public static final NoArgEvent singletonC = new NoArgEvent();
    public static final NoArgEvent singletonD = new NoArgEvent();
    public static final NoArgEvent singletonE = new NoArgEvent();
    public static final NoArgEvent singletonF = new NoArgEvent();
    public static final NoArgEvent singletonG = new NoArgEvent();
    public static final NoArgEvent singletonH = new NoArgEvent();
    public static final NoArgEvent singletonI = new NoArgEvent();
    public static final NoArgEvent singletonJ = new NoArgEvent();
    public static final NoArgEvent singletonK = new NoArgEvent();

    /** Show the device location on the map (the main screen has shown it). */
    public static final NoArgEvent CENTER_CURRENT_LOCATION = singletonA;
    public static final NoArgEvent MY_LOCATION = singletonA;
    /** Fit the map to the route. */
    public static final NoArgEvent FIT_ROUTE_BOUNDS = singletonB;
    public static final NoArgEvent SHOW_ROUTE = singletonB;
    /** Fit the map to the driver and the pickup point. */
    public static final NoArgEvent FIT_TWO_POINTS = singletonC;
    public static final NoArgEvent DESELECT_MARKERS = singletonD;
    public static final NoArgEvent EventClickOfferClient = singletonE;
    public static final NoArgEvent EventOrderClosed = singletonF;
    /** Open the app's page in the store. */
    public static final NoArgEvent EventOpenPlayMarketReview = singletonG;
    public static final NoArgEvent EventWelcomePromoError = singletonH;
    /** The user logged out or deleted the account. */
    public static final NoArgEvent EventUserLoggedOut = singletonI;
    /** The user has to sign in. */
    public static final NoArgEvent EventLogin = singletonJ;
    public static final NoArgEvent EventOpenStoreFailed = singletonK;
}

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
}

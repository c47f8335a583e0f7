/*
 * Stateless ArrivedAction subtype, shared through the single INSTANCE.
 */
package app.arrived;

public final class ArrivedDefaultAction extends ArrivedAction {
    public static final ArrivedDefaultAction INSTANCE = new ArrivedDefaultAction();
}

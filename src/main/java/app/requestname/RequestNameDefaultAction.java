/*
 * Shared INSTANCE of a RequestNameAction that carries no fields.
 */
package app.requestname;

public final class RequestNameDefaultAction extends RequestNameAction {
    public static final RequestNameDefaultAction INSTANCE = new RequestNameDefaultAction();
}

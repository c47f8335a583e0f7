/*
 * Empty final class with no fields, methods or nested types declared.
 */
package app.neworder;

public final class UiEvents {
}

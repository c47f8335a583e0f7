/*
 * Empty abstract base class, with no fields or methods of its own.
 */
package app.base;

public abstract class Event {
}

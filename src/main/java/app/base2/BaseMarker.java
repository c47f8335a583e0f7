/*
 * Empty abstract class with no members, usable only as a common supertype.
 */
package app.base2;

public abstract class BaseMarker {
}

/*
 * Abstract base holding one untyped, publicly writable value.
 */
package app.session2;

public abstract class ValueHolder {

	public Object payload;

}

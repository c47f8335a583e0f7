/*
 * Empty marker type implemented by map event tags such as StateWrapper.
 */
package app.map3;

public interface MapEventTag {
}

/*
 * Marker interface that adds no members to Compose's State and only narrows the type.
 */
package app.compose.state;

import androidx.compose.runtime.State;

public interface ReadableState extends State {
}

/*
 * Creates the FrameLayout that hosts a map, using the caller's Context.
 */
package app.map3;

import android.content.Context;
import android.widget.FrameLayout;

public interface MapContainerFactory {
    FrameLayout createContainer(Context context);
}

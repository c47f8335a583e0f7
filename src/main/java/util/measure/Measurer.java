/*
 * Declares awaitLayout, which takes a Continuation to resume, and a shared default value created
 * once when the interface initialises.
 */
package util.measure;

import kotlin.coroutines.Continuation;

public interface Measurer {

    AppIconColors defaultMeasurer = createDefaultMeasurer();

    static AppIconColors createDefaultMeasurer() {
        FieldState state = FieldState.INSTANCE;
        return new AppIconColors();
    }

    Object awaitLayout(Continuation continuation);
}

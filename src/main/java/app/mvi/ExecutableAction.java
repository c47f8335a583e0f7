package app.mvi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ExecutableAction {
    /**
     * Primary form with a three-argument callback; unlike the overload below, it returns an int.
     */
    int execute(Object actionKey, Function3 callback);

    /**
     * Overloading of {@link #execute(Object, Function3)} taking a two-argument callback.
     */
    void execute(Object actionKey, Function2 callback);

    /**
     * True if action is currently executing.
     */
    boolean isInProgress();
}

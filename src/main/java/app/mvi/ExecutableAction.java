package app.mvi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ExecutableAction<TInput, TOutput> {
    /**
     * Primary form with a three-argument callback (request id, error, result); unlike the overload
     * below, it returns an int.
     */
    int execute(TInput actionKey, Function3<? super Integer, ? super ErrorResponse, ? super TOutput, Unit> callback);

    /**
     * Overloading of {@link #execute(Object, Function3)} taking a two-argument callback (error, result).
     */
    void execute(TInput actionKey, Function2<? super ErrorResponse, ? super TOutput, Unit> callback);

    /**
     * True if action is currently executing.
     */
    boolean isInProgress();
}

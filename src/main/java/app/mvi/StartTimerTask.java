/*
 * Starts a countdown on a CountDownTimer2 at most once per handler. If the owner has no handler
 * yet, it creates a main-looper Handler and stores it. It then asks the owner to schedule from
 * startTime with the interval and the tick and finish callbacks.
 */
package app.mvi;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StartTimerTask implements Function0 {
    public final CountDownTimer2 owner;
    public final Function0 onFinish;
    public final Function1 onTick;
    public final long startTime;
    public final long interval;

    public StartTimerTask(CountDownTimer2 countDownTimer2, long startTime, long interval, Function1 function1, Function0 function0) {
        this.owner = countDownTimer2;
        this.startTime = startTime;
        this.interval = interval;
        this.onTick = function1;
        this.onFinish = function0;
    }

    @Override
    public final Object invoke() {
        long startTime = this.startTime;
        long interval = this.interval;
        Function1 function1 = this.onTick;
        Function0 function0 = this.onFinish;
        CountDownTimer2 countDownTimer2 = this.owner;
        if (countDownTimer2.handler == null) {
            // Assigning the handler first means any later invocation finds it non-null and does
            // nothing.
            countDownTimer2.handler = new Handler(Looper.getMainLooper());
            countDownTimer2.schedule(startTime, interval, function1, function0);
        }
        return Unit.INSTANCE;
    }
}

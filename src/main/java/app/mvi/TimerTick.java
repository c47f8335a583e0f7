/*
 * Runnable for one countdown step. It subtracts its step from the owner's interval to get the time
 * left. At zero it runs the finish callback and cancels the owner; otherwise it reports the time
 * left and schedules again.
 */
package app.mvi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimerTick implements Runnable {
    public final CountDownTimer2 owner;
    public final Function1 onTick;
    public final Function0 onFinish;
    public final long interval;

    public TimerTick(CountDownTimer2 countDownTimer2, long interval, Function0 function0, Function1 function1) {
        this.owner = countDownTimer2;
        this.interval = interval;
        this.onFinish = function0;
        this.onTick = function1;
    }

    @Override
    public final void run() {
        long j = this.interval;
        Function0 function0 = this.onFinish;
        CountDownTimer2 countDownTimer2 = this.owner;
        long j3 = countDownTimer2.interval - j;
        if (j3 == 0) {
            function0.invoke();
            countDownTimer2.cancel();
            return;
        }

        Function1 function1 = this.onTick;
        // The next step never exceeds what is left, e.g. 500 left with a 1000 step is scheduled
        // with step 500.
        if (j3 >= j) {
            function1.invoke(Long.valueOf(j3));
            countDownTimer2.schedule(j3, j, function1, function0);
        } else {
            function1.invoke(Long.valueOf(j3));
            countDownTimer2.schedule(j3, j3, function1, function0);
        }
    }
}

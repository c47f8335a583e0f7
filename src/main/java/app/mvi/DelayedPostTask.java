/*
 * Defers an action onto the main thread for a CountDownTimer2. The owner's handler field acts as a
 * one-shot guard. While that field is null, a main-looper Handler is created, stored on the owner
 * and used to post the action. While the field stays set, later invocations post nothing.
 */
package app.mvi;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Posts the action once on the main looper after delayMillis, whatever the classId.
 */
public final class DelayedPostTask implements Function0 {
    public final int classId;
    public final Function0 action;
    public final long delayMillis;
    public final CountDownTimer2 owner;

    public DelayedPostTask(CountDownTimer2 countDownTimer2, long delayMillis, Function0 function0, int classId) {
        this.classId = classId;
        this.owner = countDownTimer2;
        this.delayMillis = delayMillis;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                CountDownTimer2 countDownTimer2 = this.owner;
                if (countDownTimer2.handler == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Storing the handler before posting makes the null check fail for every later
                    // call on this owner.
                    countDownTimer2.handler = handler;
                    // The delay counts from now, in milliseconds.
                    handler.postDelayed(this.action::invoke, this.delayMillis);
                    break;
                }
                break;
            default:
                CountDownTimer2 countDownTimer22 = this.owner;
                if (countDownTimer22.handler == null) {
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    countDownTimer22.handler = handler2;
                    handler2.postDelayed(this.action::invoke, this.delayMillis);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

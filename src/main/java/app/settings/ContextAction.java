/*
 * Deferred action that, when invoked, opens a SocialLink using the stored Android Context. It
 * returns Unit so it can serve as a Kotlin no-argument function.
 */
package app.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.session2.SocialLink;

public final class ContextAction implements Function0 {
    public final int arg$1;
    public final SocialLink f$0;
    public final Context f$1;

    public ContextAction(SocialLink obj, Context obj2, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object invoke() {
        // Every value of arg$1, listed or not, leads to the same call f$0.open(f$1), so the
        // selector does not change what happens here.
        switch (this.arg$1) {
            case 0:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
            case 1:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
            case 2:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
            case 3:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
            case 4:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
            default:
                this.f$0.open(this.f$1);
                return Unit.INSTANCE;
        }
    }
}

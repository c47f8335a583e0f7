/*
 * Consumer whose behaviour is fixed by the type given at construction. Type 0 is a no-op that
 * names itself "EmptyConsumer". Any other type wraps the received throwable in an
 * UnhandledErrorException and passes it to ListEffects.handleError.
 */
package app.core.util;

import effects.ListEffects;

import exceptions.UnhandledErrorException;

import functions.ValueConsumer;

public final class ErrorLoggingConsumer implements ValueConsumer {
    public final int type;

    public ErrorLoggingConsumer(int type) {
        this.type = type;
    }

    // Type 0 ignores its input; every other type reports the received throwable
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                return;
            default:
                // Input must be a Throwable; anything else fails here with ClassCastException.
                Throwable th = (Throwable) obj;
                ListEffects.handleError(new UnhandledErrorException(th));
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.type) {
            case 0:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }
}

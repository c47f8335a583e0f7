/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate. test passes its argument to the
 * wrapped function and unboxes the result.
 */
package app.trips.ui;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import app.util.keyed.TaggedLambda;

public final class AddPromoView implements Predicate {
    public final int kind;
    public final Function1 predicate;

    public AddPromoView(TaggedLambda predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Function1 predicate = this.predicate;
        switch (kind) {
            case 0:
                // The result must be a non-null Boolean, or this throws ClassCastException or
                // NullPointerException. Both branches call the same function, so kind does not
                // change the answer.
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            default:
                return ((Boolean) predicate.invoke(obj)).booleanValue();
        }
    }
}

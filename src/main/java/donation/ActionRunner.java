/*
 * Wraps one Function0 so that it can be passed on as another Function0. invoke runs the wrapped
 * callback and returns Unit.INSTANCE, and the selector picks the branch. Selectors 4 to 7 accept a
 * null callback and just return. Every other value, including any outside 0 to 8, calls the
 * callback directly and so needs it to be non-null.
 */
package donation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView;

public final class ActionRunner implements Function0 {
    public final int selector;
    public final Function0 this$0;

    /**
     * The callback is stored as given, with no null check, so whether null is allowed depends on
     * the selector chosen here.
     */
    public ActionRunner(Function0 function0, int selector) {
        this.selector = selector;
        this.this$0 = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                this.this$0.invoke();
                return Unit.INSTANCE;
            case 1:
                this.this$0.invoke();
                return Unit.INSTANCE;
            case 2:
                int stable = DonationThanksAlertView.$stable;
                this.this$0.invoke();
                return Unit.INSTANCE;
            case 3:
                this.this$0.invoke();
                return Unit.INSTANCE;
            case 4: {
                Function0 function0 = this.this$0;
                // Null is accepted in this branch: the call is skipped and Unit is still returned.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 function0 = this.this$0;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function0 function0 = this.this$0;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Function0 function0 = this.this$0;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 8:
                this.this$0.invoke();
                return Unit.INSTANCE;
            default:
                this.this$0.invoke();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument callback that moves a blacklist item's isExpanded flag toward one target state:
 * mode 0 opens it and any other mode closes it.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanToggleAction implements Function0 {
    public final int mode;
    public final BlacklistItemState state;
    public final Function2 onChange;

    public BooleanToggleAction(BlacklistItemState blacklistItemState, Function2 onChange, int mode) {
        this.mode = mode;
        this.state = blacklistItemState;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Function2 onChange = this.onChange;
        BlacklistItemState blacklistItemState = this.state;
        // onChange fires only when the state would actually change, so repeated clicks are
        // harmless. For example, with mode 0 and isExpanded already true, nothing is called.
        switch (mode) {
            case 0:
                if (!blacklistItemState.isExpanded) {
                    onChange.invoke(blacklistItemState, true);
                }
                break;
            default:
                if (blacklistItemState.isExpanded) {
                    onChange.invoke(blacklistItemState, false);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

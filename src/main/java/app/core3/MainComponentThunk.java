/*
 * No-argument callback bound to a MainComponent that runs one of two component actions, chosen by
 * kind, and returns that action's result.
 */
package app.core3;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.MainComponent;

public final class MainComponentThunk implements Function0 {
    // Selects which MainComponent action invoke() runs.
    public final int kind;
    public final MainComponent mainComponent;

    public MainComponentThunk(MainComponent mainComponent, int kind) {
        this.kind = kind;
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object invoke() {
        // Kind 0 shows the default custom alert, and every other value runs handleAction.
        switch (this.kind) {
            case 0:
                return MainComponent.showDefaultCustomAlert(this.mainComponent);
            default:
                return MainComponent.handleAction(this.mainComponent);
        }
    }
}

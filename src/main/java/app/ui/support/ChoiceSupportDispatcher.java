/*
 * One-argument function that passes the stored ChoiceSupportComponent and a BackClickListener
 * argument to a static helper of the component, returning that helper's result.
 */
package app.ui.support;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.support.choice.ChoiceSupportComponent;

// Routes to one of the component's lambdas, chosen by index.
public final class ChoiceSupportDispatcher implements Function1 {
    public final int index;
    public final ChoiceSupportComponent component;

    public ChoiceSupportDispatcher(ChoiceSupportComponent choiceSupportComponent, int i) {
        this.index = i;
        this.component = choiceSupportComponent;
    }

    public final Object invoke(Object obj) {
        // Index 0 routes to buildChatRequest$lambda$2 and every other index to
        // buildMailRequest$lambda$1. An argument that is not a BackClickListener fails the cast.
        switch (this.index) {
            case 0:
                return ChoiceSupportComponent.buildChatRequest$lambda$2(this.component, (BackClickListener) obj);
            default:
                return ChoiceSupportComponent.buildMailRequest$lambda$1(this.component, (BackClickListener) obj);
        }
    }
}

/*
 * One-argument reducer that applies a captured City.SupportInfo to the state of one of four
 * components: main, menu, support choice or social. It returns whatever the chosen component
 * method returns, and the same SupportInfo is always passed first.
 */
package app.core3;

import kotlin.jvm.functions.Function1;

import app.menu.MenuViewModel;
import app.ui.support.SupportViewModel;
import solravio.PagesViewModel;
import ua.com.soltetec.components.MainComponent;
import ua.com.soltetec.components.menu.MenuComponent;
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportComponent;
import ua.com.soltetec.components.promo.social.SocialComponent;
import ua.com.soltetec.models.City;

public final class SupportInfoDispatcher implements Function1 {
    // Selects which component reducer invoke() delegates to.
    public final int kind;
    public final City.SupportInfo supportInfo;

    public SupportInfoDispatcher(City.SupportInfo supportInfo, int kind) {
        this.kind = kind;
        this.supportInfo = supportInfo;
    }

    @Override
    public final Object invoke(Object state) {
        City.SupportInfo supportInfo = this.supportInfo;
        // Kind 0 expects a City.SupportInfo, kind 1 a MenuViewModel, and kind 2 a
        // SupportViewModel. Every other value, negatives included, expects a PagesViewModel. A
        // state of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return MainComponent.applySupportInfo(supportInfo, (City.SupportInfo) state);
            case 1:
                return MenuComponent.withSupportInfo(supportInfo, (MenuViewModel) state);
            case 2:
                return ChoiceSupportComponent.withSupportInfo(supportInfo, (SupportViewModel) state);
            default:
                return SocialComponent.withSupportInfo(supportInfo, (PagesViewModel) state);
        }
    }
}

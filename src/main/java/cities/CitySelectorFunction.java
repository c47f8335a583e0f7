/*
 * Turns a CitySelectorComponent into a one-argument callback over CitySelectorState. Kind 0 passes
 * the state to reduceState and any other kind to renderState, and whatever the handler returns is
 * returned. Two instances with different kinds let one component supply separate reduce and render
 * callbacks.
 */
package cities;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent;

public final class CitySelectorFunction implements Function1 {
    public final int kind;
    public final CitySelectorComponent component;

    public CitySelectorFunction(CitySelectorComponent citySelectorComponent, int i) {
        this.kind = i;
        this.component = citySelectorComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        CitySelectorComponent citySelectorComponent = this.component;
        // An argument that is not a CitySelectorState throws ClassCastException here, before
        // either branch runs.
        CitySelectorState citySelectorState = (CitySelectorState) obj;
        switch (i) {
            case 0:
                return CitySelectorComponent.reduceState(citySelectorComponent, citySelectorState);
            default:
                return CitySelectorComponent.renderState(citySelectorComponent, citySelectorState);
        }
    }
}

/*
 * Adapts a one-argument callback so that the City.SupportInfo it receives goes to a static
 * CityLocatorComponent method, together with the captured component and city. The selector, fixed
 * at construction, decides on every call which of the two methods runs.
 */
package app.city.callbacks;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.citylocator.CityLocatorComponent;
import ua.com.soltetec.models.City;

public final class CityInfoHandler implements Function1 {
    public final int selector;
    public final CityLocatorComponent component;
    public final City city;

    public CityInfoHandler(CityLocatorComponent component, City city, int selector) {
        this.selector = selector;
        this.component = component;
        this.city = city;
    }

    @Override
    public final Object invoke(Object p1) {
        int selector = this.selector;
        CityLocatorComponent component = this.component;
        City city = this.city;
        City.SupportInfo info = (City.SupportInfo)p1;
        // Selector 0 routes to resolveDetectedSupportInfo. Any other value, not just 1, falls
        // through to resolveSupportInfo.
        switch(selector) {
            case 0: return CityLocatorComponent.resolveDetectedSupportInfo(component, city, info);
            default: return CityLocatorComponent.resolveSupportInfo(component, city, info);
        }
    }
}

/*
 * Adapts a one-argument callback that receives a CitySelection and passes it, with the captured
 * City, to one of four static selection methods. The selector, fixed at construction, decides
 * which one, so one class serves several call sites.
 */
package app.city.callbacks;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.citylocator.CityLocatorComponent;
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent;
import ua.com.soltetec.models.City;
import ua.com.soltetec.models.CitySelection;

public final class CitySelectionHandler implements Function1 {
    public final int selector;
    public final City city;

    public CitySelectionHandler(City city, int selector) {
        this.selector = selector;
        this.city = city;
    }

    @Override
    public final Object invoke(Object p1) {
        int selector = this.selector;
        City city = this.city;
        CitySelection selection = (CitySelection)p1;
        // Selectors 0, 1 and 2 map to the three CityLocatorComponent methods. Every other value,
        // including negatives, ends in CitySelectorComponent.selectCity.
        switch(selector) {
            case 0: return CityLocatorComponent.selectDetectedCity(city, selection);
            case 1: return CityLocatorComponent.selectCity(city, selection);
            case 2: return CityLocatorComponent.selectCityOf(city, selection);
            default: return CitySelectorComponent.selectCity(city, selection);
        }
    }
}

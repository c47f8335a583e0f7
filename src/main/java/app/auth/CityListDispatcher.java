/*
 * Captures a CityList and a kind number and acts as a one-argument function. It forwards the
 * captured list and the argument to one of seven static update methods in the login, countries,
 * city locator, profile and city selector components. The argument's expected type depends on
 * kind: LoginState, CityList, CountriesViewModel or ProfileState. The target method's result is
 * returned as is.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import app.profile.ProfileState;
import app.ui.events.CountriesViewModel;
import ua.com.soltetec.components.auth.LoginComponent;
import ua.com.soltetec.components.auth.countries.CountriesComponent;
import ua.com.soltetec.components.citylocator.CityLocatorComponent;
import ua.com.soltetec.components.menu.profile.UserProfileComponent;
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent;
import ua.com.soltetec.models.CityList;

// Dispatches to the lambda body selected by kind.
public final class CityListDispatcher implements Function1 {
    /**
     * 0 to 5 select the named cases; any other value reaches
     * CitySelectorComponent.replaceCityList.
     */
    public final int kind;
    public final CityList cityList;

    public CityListDispatcher(CityList cityList, int kind) {
        this.kind = kind;
        this.cityList = cityList;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CityList cityList = this.cityList;
        // Each branch casts the argument to its own type, so a kind that does not match its
        // argument fails with ClassCastException, for example kind 3 given a CityList.
        switch (kind) {
            case 0:
                return LoginComponent.updateStateWithCities(cityList, (LoginState) obj);
            case 1:
                return LoginComponent.refreshStateWithCities(cityList, (LoginState) obj);
            case 2:
                return CountriesComponent.replaceCityList(cityList, (CityList) obj);
            case 3:
                return CountriesComponent.updateViewModelCities(cityList, (CountriesViewModel) obj);
            case 4:
                return CityLocatorComponent.replaceCityList(cityList, (CityList) obj);
            case 5:
                return UserProfileComponent.updateStateWithCities(cityList, (ProfileState) obj);
            default:
                return CitySelectorComponent.replaceCityList(cityList, (CityList) obj);
        }
    }
}

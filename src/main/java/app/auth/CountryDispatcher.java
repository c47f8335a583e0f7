/*
 * Captures a Country and a kind number and acts as a one-argument function that applies that
 * country to a state object from the login, countries, phone request, text field or passenger form
 * code. kind picks both the target static method and the cast applied to the argument, and the
 * method's return value is passed back unchanged.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import app.auth.phone.RequestPhoneState;
import app.compose.layout.UpdateTextFieldViewModel;
import app.ui.events.CountriesOutput;
import ixdalin.PassengerFormState;
import ua.com.soltetec.components.auth.LoginComponent;
import ua.com.soltetec.components.auth.countries.CountriesComponent;
import ua.com.soltetec.components.auth.info.phone.RequestPhoneComponent;
import ua.com.soltetec.components.common.text.UpdateTextFieldComponent;
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent;
import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.models.CityList;

// Dispatches to the lambda body selected by kind.
public final class CountryDispatcher implements Function1 {
    /**
     * 0 to 4 select the listed cases; any other value goes to
     * IxdaLinComponent.updateFormWithCountry, which expects a PassengerFormState.
     */
    public final int kind;
    public final Country country;

    public CountryDispatcher(Country country, int kind) {
        this.kind = kind;
        this.country = country;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Country country = this.country;
        // Kinds 1 and 2 both call CountriesComponent but cast to different types, a CityList and a
        // CountriesOutput, so swapping them throws ClassCastException.
        switch (kind) {
            case 0:
                return LoginComponent.updateStateWithCountry(country, (LoginState) obj);
            case 1:
                return CountriesComponent.updateCitiesForCountry(country, (CityList) obj);
            case 2:
                return CountriesComponent.outputForCountry(country, (CountriesOutput) obj);
            case 3:
                return RequestPhoneComponent.updateStateWithCountry(country, (RequestPhoneState) obj);
            case 4:
                return UpdateTextFieldComponent.updateModelWithCountry(country, (UpdateTextFieldViewModel) obj);
            default:
                return IxdaLinComponent.updateFormWithCountry(country, (PassengerFormState) obj);
        }
    }
}

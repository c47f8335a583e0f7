/*
 * Binds a country to a selection handler so the pair can run later as a no-argument callback.
 * Running it wraps the country's code in an OnSelectCountry event and passes that event to the
 * handler.
 */
package app.ui.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.countrydata.Country;

public final class CountryPickAction implements Function0 {
    public final Function1 onCountrySelected;
    public final Country country;

    public CountryPickAction(Function1 onCountrySelected, Country country) {
        this.onCountrySelected = onCountrySelected;
        this.country = country;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onCountrySelected.invoke(new OnSelectCountry(this.country.getCode()));
        return Unit.INSTANCE;
    }
}

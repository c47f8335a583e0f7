/*
 * Supplies Ukraine, with dialing prefix +380 and code UA, as the default country.
 */
package app.constants;

import ua.com.soltetec.countrydata.Country;

public abstract class DefaultCountry {
	public static final Country ukraine = new Country("Ukraine", "+380", "UA");
}

/*
 * Abstract ViewAction base shared by the CountryBack and SelectCountry events.
 */
package ixdalin;

public abstract class CountrySelectionEvent extends ViewAction {}

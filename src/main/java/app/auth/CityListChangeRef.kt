/*
 * Adapts LoginComponent's city-list handler to a two-argument function, passing the old and new
 * list through unchanged.
 */
package app.auth

import ua.com.soltetec.components.auth.LoginComponent
import ua.com.soltetec.models.CityList

class CityListChangeRef(private val component: LoginComponent) :
    Function2<CityList, CityList, Unit> {
    override operator fun invoke(oldList: CityList, newList: CityList) {
        component.onCityListChanged(oldList, newList)
    }
}

/*
 * Adapts component and view methods to the one-argument callbacks that channels take.
 */
package cities

import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView
import ua.com.soltetec.models.CityList

// Forwards channel values to the component or view method selected by kind.
internal class CitySelectorMethodRef(private val receiver: Any, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // Kinds 0 and 2 and any other kind need a CitySelectorComponent receiver, kind 1 a
        // CitySelectorView; a receiver or value of the wrong type throws ClassCastException.
        when (kind) {
            0 -> (receiver as CitySelectorComponent).onCityListChanged(p0 as CityList)
            1 -> (receiver as CitySelectorView).bind(p0 as CitySelectorState)
            // Going through Number accepts any boxed numeric type before converting to Int.
            2 -> (receiver as CitySelectorComponent).onComplete((p0 as Number).toInt())
            else -> (receiver as CitySelectorComponent).onSearchResult(p0 as String)
        }
    }
}

/*
 * Routes a single argument into a MainComponent, with kind choosing the target. Kinds 0 and 1 pass
 * dialog outputs on only when their componentId matches MainComponent's class name. Kinds 2 and 3
 * call static helpers, and every kind above 3 navigates to the given LatLon.
 */
package app.core3

import alert.AlertOut
import app.map2.LatLon
import customalert.Out
import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.models.City

class MainComponentCallback(
	val component: MainComponent,
	val kind: Int,
) : (Any?) -> Any {
	override fun invoke(p1: Any?) =
		when (kind) {
			0 -> {
				(p1 as AlertOut).let {
					// An output aimed at another component is silently dropped.
					if (it.componentId == MainComponent::class.java.name) {
						component.onDialogResult(it)
					}
				}
			}
			1 -> {
				(p1 as Out).let {
					if (it.componentId == MainComponent::class.java.name) {
						component.onCustomAlertOut(it)
					}
				}
			}
			2 -> MainComponent.findCountrySupportInfo(component, p1 as City.SupportInfo)
			3 -> MainComponent.showLocationAt(component, p1 as LatLon)
			else -> MainComponent.onNavigateToLocation(component, p1 as LatLon)
		}
}

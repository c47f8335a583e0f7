/*
 * Builds mapping lambdas: one returns a fixed hour and minute pair, the other passes two ints and
 * an addresses model to MyAddressesComponent.updateViewModel.
 */
package timepicker

import addresses.MyAddressesViewModel
import ua.com.soltetec.components.menu.addresses.MyAddressesComponent

internal object TimePickerMapper {

    // Replaces the emitted pair with the given hour and minute.
    fun selectedTimeMapper(hour: Int, minute: Int): (Pair<Int, Int>) -> Pair<Int, Int> {
        return { _: Pair<Int, Int> ->
            Pair(hour, minute)
        }
    }

    /**
     * first and second are captured when the mapper is built and reused for every model it maps.
     */
    fun addressesMapper(first: Int, second: Int): (MyAddressesViewModel) -> Any {
        return { model: MyAddressesViewModel ->
            MyAddressesComponent.updateViewModel(first, second, model)
        }
    }
}

/*
 * Describes an order option keyed by its id string, which selects a description text and an icon
 * drawable. Unknown ids fall back to an empty description and a generic notes icon. toDto passes
 * the same four fields to the estimate request.
 */
package ua.com.soltetec.models.order

import androidx.annotation.DrawableRes
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.client.R.drawable
import app.session2.StringArgs as UiText

/**
 * The fields are mutable, but additionalDescription is computed once from id at construction.
 * Changing id later does not update it, while getIconResId reads the current id.
 */
data class Option(
    var id: String,
    var name: String,
    var cost: Double = 0.0,
    var multiplier: Float = 0f
) {

    /**
     * Only five ids have their own text. The other listed ids map to UiText.EMPTY, like the else
     * branch.
     */
    val additionalDescription: UiText = when (id) {
        "not_eco"             -> UiText(R.string.ui_order_options_notEcoDescription)
        "do_not_call"         -> UiText.EMPTY
        "child_seat"          -> UiText(R.string.ui_order_options_childSeatDescription)
        "english_speak"       -> UiText.EMPTY
        "experienced_driver"  -> UiText.EMPTY
        "driver_mask"         -> UiText.EMPTY
        "female_driver"       -> UiText.EMPTY
        "sober_driver"        -> UiText(R.string.ui_order_options_soberDriverDescription)
        "volunteer_transfer"  -> UiText.EMPTY
        "volunteer_delivery"  -> UiText.EMPTY
        "manual_transmission" -> UiText.EMPTY
        "trailer"             -> UiText.EMPTY
        "sos_recharge"        -> UiText(R.string.ui_order_options_batteryChargeDescription)
        "air_conditioner"     -> UiText.EMPTY
        "animals"             -> UiText(R.string.ui_order_options_animalsDescription)
        "empty_luggage"       -> UiText.EMPTY
        else                  -> UiText.EMPTY
    }

    /**
     * Every listed id has its own drawable. An unlisted id, including a listed id with different
     * casing, gets ic_notes.
     */
    @DrawableRes
    fun getIconResId(): Int = when (id) {
        "not_eco"             -> drawable.ic_power_off
        "do_not_call"         -> drawable.ic_dont_call
        "child_seat"          -> drawable.ic_auto_child
        "english_speak"       -> drawable.ic_english
        "experienced_driver"  -> drawable.ic_experienced_driver
        "driver_mask"         -> drawable.ic_mask_alt
        "female_driver"       -> drawable.ic_female_driver
        "sober_driver"        -> drawable.ic_steering_wheel
        "volunteer_transfer"  -> drawable.ic_food_delivery
        "volunteer_delivery"  -> drawable.ic_volunteer
        "manual_transmission" -> drawable.ic_manual_transmition
        "trailer"             -> drawable.ic_trailer
        "sos_recharge"        -> drawable.ic_device_charge
        "air_conditioner"     -> drawable.ic_conditioner
        "animals"             -> drawable.ic_animal
        "empty_luggage"       -> drawable.ic_baggage
        else                  -> drawable.ic_notes
    }

    /**
     * Copies id, name, cost and multiplier, in that order, into EstimateRequest.OptionDto.
     */
    fun toDto() = EstimateRequest.OptionDto(id, name, cost, multiplier)
}

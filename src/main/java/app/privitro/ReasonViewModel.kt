package app.privitro

/**
 * Defaults to no reasons and no selection; ReasonViewModel() is the initial value of the view model
 * channel.
 */
data class ReasonViewModel(
    val reasons: List<DeleteReason> = emptyList(),
    val selectedReason: DeleteReason? = null,
)

package app.privitro

/**
 * Defaults to no reasons and no selection; ViewModel() is the initial value of the view model
 * channel.
 */
data class ViewModel(
    val reasons: List<DeleteReason> = emptyList(),
    val selectedReason: DeleteReason? = null,
)

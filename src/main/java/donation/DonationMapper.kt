package donation

import ua.com.soltetec.components.donation.DonationComponent

/** Kind 0 applies [target] to the incoming view state; any other kind yields [target] itself. */
class DonationMapper(
  private val target: DonationEvent,
  private val kind: Int,
) : Function1<Any, Any> {
  /**
   * Only kind 0 reads the value and casts it to DonationUiState.
   */
  override fun invoke(value: Any): Any = when (kind) {
      0 -> DonationComponent.applyViewAction(target, value as DonationUiState)
      else -> target
    }
}

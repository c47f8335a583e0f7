package app.loyalty.ui

internal class LoyaltyActionHandler2(val handler: LoyaltyProgramView, val mode: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            // Mode 0 forwards the value wrapped with code 2, and mode 1 goes back. Other modes
            // ignore the value and open the about screen.
            0 -> handler.chanViewAction.update(LoyaltyActionHandler(value as LoyaltyAction, 2))
            1 -> handler.onBack()
            else -> handler.chanViewAction.update(LoyaltyActionHandler(OpenAbout.INSTANCE, 2))
        }
    }

}

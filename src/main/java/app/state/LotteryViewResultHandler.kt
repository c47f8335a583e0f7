/*
 * Function object that passes each LotteryEventInput it receives to the component's onViewResult.
 */
package app.state

import ua.com.soltetec.components.promo.lottery.LotteryComponent

class LotteryViewResultHandler(private val component: LotteryComponent) : (LotteryEventInput) -> Unit {
    override fun invoke(input: LotteryEventInput) {
        component.onViewResult(input)
    }
}

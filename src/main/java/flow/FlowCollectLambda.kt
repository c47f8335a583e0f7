package flow

import flowext.FlowOps

/**
 * Collects [flow] into [collector], starting right away, after the first match of [ReadyCondition],
 * or driven by the flow that [appText] maps from the collector's state.
 */
internal suspend fun collectAppText(appText: AppText, flow: hh.i_2<*>, collector: AppOutlinedTextFieldUpdate, value: Any?) {
    // Identity checks: only these exact instances take the first two paths, and any other AppText
    // maps the collector's state.
    if (appText === PhoneTrailingIconContent.immediate) {
        flow.collect(collector)
    } else if (appText === PhoneTrailingIconContent.deferred) {
        // Suspends until the collector's state first meets ReadyCondition(2, null), then collects.
        FlowOps.awaitFirstMatch((collector as ih.b<*>).h(), ReadyCondition(2, null))
        flow.collect(collector)
    } else {
        FlowOps.collectLatestValues(
            FlowOps.distinctValues(appText.mapState((collector as ih.b<*>).h())),
            AppTextWithBorderUpdate(flow, collector, value, null)
        )
    }
}

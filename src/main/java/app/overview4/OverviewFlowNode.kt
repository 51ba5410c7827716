/*
 * Flow node whose flowToOverview step yields the overview's combined interactor, which is
 * OverviewFlow's last step.
 */
package app.overview4

import app.flow2.FlowNode
import io.reactivex.Maybe

interface OverviewFlowNode : FlowNode {
    fun flowToOverview(): Maybe<OverviewCombinedInteractor>
}

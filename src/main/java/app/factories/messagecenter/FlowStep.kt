package app.factories.messagecenter

import app.flow2.FlowNode
import io.reactivex.Maybe

interface FlowStep: FlowNode {
    /**
     * Maybe, so it can complete without a step as well as emit one.
     */
    fun nextStep(): Maybe<FlowStep>

    /** nextStep under the name the message center's flow calls it by. */
    fun flowToMessageCenter(): Maybe<FlowStep> = nextStep()
}

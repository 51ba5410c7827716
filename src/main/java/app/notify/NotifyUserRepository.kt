/*
 * A flow node that, given notify-user input, yields at most one named flow.
 */
package app.notify

import app.confirmation.NamedFlow
import app.flow2.FlowNode
import io.reactivex.Maybe

interface NotifyUserRepository: FlowNode {

    fun notifyUserFlow(input: NotifyUserInput): Maybe<NamedFlow>

}

/*
 * Runs the notify-user flow. It starts from the root's navigation node, then asks that node for a
 * NamedFlow built from the input.
 */
package app.notify

import app.confirmation.NamedFlow
import app.flow2.FlowRunner
import app.flow2.FlowSteps
import app.root.RootInteractor

class NotifyUserUseCase: FlowRunner<RootInteractor, NotifyUserInput, NamedFlow>() {


    override fun invoke(
            root: RootInteractor,
            input: NotifyUserInput
    ): FlowSteps<NamedFlow> = start(root::getNavigationNode)
            .flatMapSteps { it.notifyUserFlow(input) }

}

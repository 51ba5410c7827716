package elvovik

import app.factories.contact.AuthenticatedContactBuilder
import app.factories.contact.AuthenticatedContactNode
import app.factories.contact.NoOpInput
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor

class AuthenticatedContactProcessor(val authenticatedContactBuilder: AuthenticatedContactBuilder) :
    FlowRunner<RootInteractor, EmptyInput, FlowNode>() {

    /**
     * The input is never read: the contact flow is always built from NoOpInput, then chained
     * through observeResult (the contact screen's virtual assistant chat).
     */
    override fun mainFlow(root: RootInteractor, input: EmptyInput): FlowChain<FlowNode> =
        authenticatedContactBuilder(root, NoOpInput).flatMapSteps { it.observeResult().cast(FlowNode::class.java) }

}

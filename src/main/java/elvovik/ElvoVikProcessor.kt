package elvovik

import app.factories.contact.ElvoVikBuilder
import app.factories.contact.ElvoVikNode
import app.factories.contact.NoOpInput
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor

class ElvoVikProcessor(val elvoVik: ElvoVikBuilder) :
    FlowRunner<Any, Any, EmptyInput, RootInteractor>() {

    /**
     * The input is never read: the contact flow is always built from NoOpInput, then chained
     * through flowToVirtualAssistant.
     */
    override fun mainFlow(root: RootInteractor, input: EmptyInput): FlowChain<Any> =
        elvoVik.build(root, NoOpInput).flatMapSteps(ElvoVikNode::flowToVirtualAssistant)

}

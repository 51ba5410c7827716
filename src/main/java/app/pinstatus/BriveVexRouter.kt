package app.pinstatus

import app.architect.Router
import app.common.ViewManager
import app.contract.Listener
import app.brivevex.BriveVexNode
import app.pin2.RefreshableView
import app.brivevex.BriveVexNodeBuilder
import app.router.RouterInteractor

class BriveVexRouter(
    private val briveVexBuilder: BriveVexNodeBuilder,
    private val briveVexListener: Listener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), RefreshableView {

    /**
     * Builds a new onboarding node only when no BriveVexNode child is present, so repeated
     * refresh calls don't stack nodes.
     */
    override fun refresh() = withChildren {
        if (none { it is BriveVexNode }) {
            attachOnlyChildNow(
                parent = this@BriveVexRouter,
                child = briveVexBuilder.setListener(briveVexListener).build()
            )
        }
    }
}

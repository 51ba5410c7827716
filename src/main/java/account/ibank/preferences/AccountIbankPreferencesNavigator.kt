/*
 * A Router that, when the preferences node is attached for a URL, wraps that URL in a
 * JumpToIbankFlowInput and runs it through the root flow execution source.
 */
package account.ibank.preferences

import app.account2.PreferenceNodeView
import app.architect.Router
import app.common.ViewManager
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor

class AccountIbankPreferencesNavigator(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PreferenceNodeView {

    override fun attachNode(url: UrlComponents) {
        val input = JumpToIbankFlowInput(
            url = url
        )

        flowManager.execute(input)
    }
}

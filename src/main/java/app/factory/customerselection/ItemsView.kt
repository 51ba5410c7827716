/*
 * Contract for a view that streams node flow providers and switches between retry, success and
 * loading displays.
 */
package app.factory.customerselection

import app.ibank.jump.IbankUrlHandler
import app.overview.nodes.NodeFlowProvider
import app.router.BaseView
import b40.j_2

interface ItemsView : BaseView, IbankUrlHandler {

    fun observeItems(): j_2<NodeFlowProvider>

    fun showRetry()

    fun showSuccess()

    fun hideLoading()

    fun onRetryClicked()
}

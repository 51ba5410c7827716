/*
 * Handles internet-bank URLs by default: handleUrlComponents wraps the URL components in a
 * JumpToIbankFlowInput and executes it on the notifier that implementers supply.
 */
package app.jumpnode

import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.IbankUrlHandler
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor

interface JumpNodeEvents : IbankUrlHandler {

	fun getNotifier(): FlowExecutionSource<RootInteractor>

	override fun handleUrlComponents(url: UrlComponents) {
		getNotifier().execute(JumpToIbankFlowInput(url))
	}
}

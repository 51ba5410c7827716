package app.jumpnode

import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.IbankUrlHandler
import app.ibank.jump.JumpToIbankFlowInput

interface JumpNodeEvents : IbankUrlHandler {

	val notifier: FlowExecutionSource<JumpToIbankWorkflow>

	/**
	 * Wraps the URL in a JumpToIbankFlowInput and starts the flow through notifier.
	 */
	override fun openUrl(url: UrlComponents) {
		notifier.execute(JumpToIbankFlowInput(url))
	}
}

/*
 * Recognises view intents whose URI path has a banklink segment and starts a bank link request
 * through the flow manager, returning true only when it did so.
 */
package app.wiring.notifications

import android.content.Intent
import app.device2.IntentMatcher
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.retry2.queryParameters
import app.root.RootInteractor
import banklink.BanklinkRequest

class BankLinkIntentHandler(
    private val flowManager: FlowExecutionSource<RootInteractor>
) : IntentMatcher {

    override fun matches(intent: Intent): Boolean {
        // Intents without a data URI never match.
        val data = intent.data ?: return false
        val href = data.path
        if (intent.action == android.content.Intent.ACTION_VIEW && href != null) {
            if (data.pathSegments.contains("banklink")) {
                val request = BanklinkRequest(
                    UrlComponents(
                        path = href,
                        queryParameters = data.queryParameters().mapValues { it.value.orEmpty() }
                    ),
                    BankLinkOptions
                )
                // The request is started before returning true, so a match always triggers the
                // flow.
                flowManager.execute(request)
                return true
            }
        }
        return false
    }
}

package app.meldalio

import app.overview.nodes.NodeFlowProvider
import io.reactivex.Maybe

/**
 * Resolve the node flow of the push preferences screen.
 */
fun NodeFlowProvider.getPreferencesService(): Maybe<Any> =
    getNodeFlow(MeldaLioScreen::class)

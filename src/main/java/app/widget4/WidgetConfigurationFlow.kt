package app.widget4

import app.authenticated2.CardsView
import app.widget.configuration.WidgetConfigurationRouter
import app.flow2.FlowNode
import io.reactivex.Maybe

/**
 * The widget configuration as the step after authentication: the node looked up among the
 * authenticated node's plug-ins by its router's class (WidgetConfigurationRouter); the node is its
 * interactor (WidgetConfigurationInteractorImpl).
 */
fun flowToWidgetConfiguration(authenticatedNode: CardsView): Maybe<FlowNode> =
    authenticatedNode.observeRouter(WidgetConfigurationRouter::class)

package app.flow

import app.flow2.FlowNode

/**
 * Flow node that can continue to the default or a keyed navigation item.
 */
public interface NavigationFlowTarget : FlowNode {
	fun <T : FlowNode> flowToDefault(): io.reactivex.Maybe<T>
	fun <T : FlowNode> flowToNavigationItem(navigationItemKey: String): io.reactivex.Maybe<T>

	/** The services item, as the services flow (app.factory.services.ServicesFlow) goes to it. */
	fun flowToServices(): io.reactivex.Maybe<app.factory.services.ServicesScreen> = flowToNavigationItem("feature_services")
}

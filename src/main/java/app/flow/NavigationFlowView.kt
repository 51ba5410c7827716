/*
 * Contract for a navigation view that routes through a Router, closes, reports its title, and
 * starts Maybe-based flows to its first node or to a node chosen by the router.
 */
package app.flow

import app.architect.Router
import app.flow2.FlowNode
import app.router.BaseView

public interface NavigationFlowView : BaseView {
	fun navigateWithNode(router: Router, onLoad: Function0<kotlin.Unit>)
	fun close()
	fun <T : FlowNode> flowToFirstNavigationNode(): io.reactivex.Maybe<T>
	fun <T : FlowNode> flowToNavigationItem(router: Router): io.reactivex.Maybe<T>
	fun getTitle(): String
	fun navigateTo(router: Router)

	/** flowToNavigationItem and navigateTo under the names that the navigation's interactor calls. */
	fun <T : FlowNode> flowToNavigationNode(router: Router): io.reactivex.Maybe<T> = flowToNavigationItem(router)
	/**
	 * Unlike flowToNavigationNode, this alias yields no Maybe and only runs navigateTo.
	 */
	fun toNavigationNode(router: Router) = navigateTo(router)
}

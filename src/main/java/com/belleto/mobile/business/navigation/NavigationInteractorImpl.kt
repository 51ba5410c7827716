/*
 * Chooses and opens the navigation section backed by a list of plugins keyed by item key, and
 * persists the selected key so it can be restored. Each routing method looks up the plugin by key
 * and fails with IllegalStateException when none matches; routing through flow() keeps that
 * failure inside the returned stream.
 */
package com.belleto.mobile.business.navigation

import app.flow.NavigationFlowTarget
import app.flow.NavigationFlowView
import app.flow.NavigationNodeRequest
import app.flow.NavigationView
import app.flow.StringPreferences
import io.reactivex.Maybe
import io.reactivex.Observable
import app.flow2.FlowNode
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.Some

class NavigationInteractorImpl(
    private val navigationRepository: StringPreferences,
    private val navigationPlugins: List<NavigationNodeRequest>
) : RouterInteractor<NavigationFlowView>(), NavigationView, NavigationFlowTarget {

    override fun onActivate() {
        val lastScreen = navigationRepository.defaultValuesFlow()
        // A stored key picks its plugin; with no key stored the first plugin is used, which throws
        // NoSuchElementException on an empty list.
        val navigationNodeRequest = when (lastScreen) {
            is Some -> navigationPlugins.firstOrNull { it.navigationItemKey == lastScreen.value }
                ?: error("Missing navigation plugin for ${lastScreen.value}")
            else -> navigationPlugins.first()
        }
        requireRouter().navigateWithNode(navigationNodeRequest.navigationNodeBuilder()) {
            // The key is stored from the router's callback, not before navigation is requested.
            navigationRepository.setLastSelectedNavigationItemKey(navigationNodeRequest.navigationItemKey)
        }
    }

    override fun <T : FlowNode> flowToNavigationItem(navigationItemKey: String): Maybe<T> {
        return flow().flatMapMaybe {
            val navigationNodeRequest = navigationPlugins
                .firstOrNull { navigationItemKey == it.navigationItemKey }
                ?: error("Missing navigation plugin for $navigationItemKey")
            it.flowToNavigationNode<T>(navigationNodeRequest.navigationNodeBuilder()).doOnSuccess {
                // The key is saved only if navigation succeeds; an empty or failed result leaves
                // the stored key unchanged.
                navigationRepository.setLastSelectedNavigationItemKey(navigationItemKey)
            }
        }
    }

    override fun <T : FlowNode> flowToDefault(): Maybe<T> {
        return flow().flatMapMaybe {
            // Unlike flowToNavigationItem, this stores no key.
            it.flowToFirstNavigationNode<T>()
        }
    }

    override fun showMessage(navigationItemKey: String) {
        if (navigationPlugins.any { it.navigationItemKey == navigationItemKey }) {
            navigationRepository.setLastSelectedNavigationItemKey(navigationItemKey)
        } else {
            error("Missing navigation plugin for $navigationItemKey")
        }
    }

    override fun close() {
        val lastScreen = navigationRepository.valuesFlow()
        // The router is fetched before the check, so a missing router fails even when a key is
        // stored.
        val router = requireRouter()
        if (lastScreen is Absent) {
            router.close()
        } else {
            showMessage((lastScreen as Some).value)
        }
    }

    override fun navigationTitles(): Observable<String> {
        return navigationRepository
            .observeSelectedNavigationItemKey()
            .distinctUntilChanged()
            .switchMap { navigationItemKey ->
                flow().toObservable().map { router ->
                    val plugin = navigationPlugins.firstOrNull { it.navigationItemKey == navigationItemKey }
                        ?: error("Missing navigation plugin for $navigationItemKey")
                    router.toNavigationNode(plugin.navigationNodeBuilder())
                    navigationItemKey
                }
            }
    }
}

/*
 * Connects this interactor's router to two plugin registries. When the interactor activates, both
 * registries are activated with the same router. The two flow methods then pass the router that
 * flow() supplies to one registry and use it to reach a plugin node.
 */
package com.belleto.mobile.business.overview.combined

import b40.j_2
import app.flow2.FlowNode
import app.router.RouterInteractor
import intro.IntroView
import app.overview4.EnrichedTransaction
import app.overview4.OverviewCombinedInteractor
import prilaren.PluginRegistry
import overview.statement.OverviewStatementView as OverviewStatementRouter
import overview.statement.OverviewStatementInteractor
import app.factory.transactiondetails.OverviewView as TransactionDetailsNode
import kotlin.reflect.KClass

class OverviewCombinedInteractorImpl(
    private val generalPluginManager: PluginRegistry,
    private val overviewPluginManager: PluginRegistry
) : RouterInteractor<IntroView>(),
    OverviewCombinedInteractor {

    /**
     * Reaches the statement plugin through the overview registry. It then asks that plugin for the
     * node built for the given transaction, so transaction details always go through the statement
     * plugin.
     */
    override fun flowToTransactionDetails(transaction: EnrichedTransaction): j_2<TransactionDetailsNode> {
        return flow().v { router ->
            overviewPluginManager.flowToPlugin<OverviewStatementInteractor>(OverviewStatementRouter::class, router)
                .q { overviewStatementView -> overviewStatementView.getTransactionNode(transaction) }
        }
    }

    override fun onActivate() {
        // requireRouter is called before either registry is activated. The general registry is
        // activated first, and the overview registry gets the same router.
        val router = requireRouter().also { generalPluginManager.activate(it) }
        overviewPluginManager.activate(router)
    }

    /**
     * Unlike flowToTransactionDetails, this uses the general registry. The caller picks both the
     * node type N and the plugin class.
     */
    override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): j_2<N> {
        return flow().v { router ->
            generalPluginManager.flowToPlugin<N>(pluginRouterClass, router)
        }
    }
}

/*
 * Keeps the list of preference nodes and forwards node requests to a NodeDetailsView router.
 * openNode, showError and closeNode pass (class, flag) pairs to modificationsChangeStream.
 * getNodes derives the list from those pairs through applyModification. showError also feeds
 * errorStream, which getErrorState returns.
 */
package com.belleto.mobile.business.preferences

import b40.j_2
import b40.o_2
import app.flow2.FlowNode
import kotlin.reflect.KClass
import app.pubsub.c_2
import app.overview.nodes.NodeDetailsView
import app.overview.nodes.NodeFlowProvider
import app.overview.nodes.NodeView
import app.overview.nodes.OverviewPresenter
import app.overview.nodes.ReloadableView
import app.router.BaseView
import app.router.RouterInteractor
import app.router.StreamProvider
import app.di.firebase.FeatureToggleSource
import functional.util.Either

class PreferencesInteractorImpl(
    private val bleedingEdgeUserRepository: FeatureToggleSource,
    private val preferencesListener: ReloadableView,
    private val observeIsAppServicesEnabled: StreamProvider<io.reactivex.Observable<Boolean>>,
) : RouterInteractor<NodeDetailsView>(), OverviewPresenter, NodeFlowProvider, NodeView {

    private val errorStream = c_2.E1<Either<Throwable, List<String>>>()
    private val modificationsChangeStream = c_2.E1<Pair<KClass<*>, Boolean>>()

    /**
     * A getter, so each use calls requireRouter again.
     */
    private val router: NodeDetailsView get() = requireRouter()

    override fun hideLoading() {
        bleedingEdgeUserRepository.activate()
    }

    override fun openNodeDetails(preferenceNodeClass: KClass<*>) {
        // Calls closeDetails on the router with the same class.
        router.closeDetails(preferenceNodeClass)
    }

    override fun <T : BaseView> openNode(nodeClass: KClass<T>) {
        router.openDetails(nodeClass)
        // False makes applyModification remove the class from the getNodes list.
        modificationsChangeStream.c(nodeClass to false)
    }

    override fun onActivate2() {
        router.refreshDetails()
    }

    override fun getLoadingState(): o_2<Boolean> {
        return o_2.from(observeIsAppServicesEnabled.get())
    }

    override fun getErrorState(): o_2<Either<Throwable, List<String>>> {
        return errorStream
    }

    override fun <T : BaseView> showError(
        error: Either<Throwable, List<String>>,
        nodeClass: KClass<T>,
    ) {
        // Same router call and removal as openNode, then the error goes to errorStream.
        router.openDetails(nodeClass)
        modificationsChangeStream.c(nodeClass to false)
        errorStream.c(error)
    }

    override fun refresh() {
        preferencesListener.reload()
    }

    override fun <T : BaseView> closeNode(nodeClass: KClass<T>) {
        // True appends the class, so closing one class twice lists it twice.
        modificationsChangeStream.c(nodeClass to true)
    }

    override fun getNodes(): o_2<List<KClass<*>>> {
        // Starts empty and applies each pair in turn, e.g. closeNode(A), closeNode(B), openNode(A)
        // gives [A], [A, B], then [B].
        val nodes = modificationsChangeStream.S0(emptyList<KClass<*>>()) { prev, pair ->
            pair.applyModification(prev)
        }
        return nodes
    }

    override fun <T : FlowNode> getNodeFlow(preferenceRouterClass: KClass<*>): j_2<T> {
        // The router, when present, is asked through findPreference for the details flow of
        // preferenceRouterClass.
        val preferenceFlow = routerOrEmpty().v {
            preferenceRouterClass.findPreference<T>(it)
        }
        return preferenceFlow
    }

    private fun <T : FlowNode> KClass<*>.findPreference(it: NodeDetailsView): io.reactivex.MaybeSource<T> {
        return it.getDetailsFlow(this)
    }

    // A loading node is added to the list, a finished one is removed
    private fun Pair<KClass<*>, Boolean>.applyModification(prev: List<KClass<*>>): List<KClass<*>> {
        val (pluginClass, pluginLoading) = this
        // Minus drops only the first equal class, and an absent class leaves the list unchanged.
        return if (pluginLoading) {
            prev + pluginClass
        } else {
            prev - pluginClass
        }
    }
}

/*
 * Hosts a set of search plugins and forwards calls to all of them. At construction, each plugin is
 * turned into a router and a presenter, with the presenter kept by key. On activation, each plugin
 * router is handed to the parent router's hideEvent, and plugins come back through
 * attachPluginRouter. Recent-search streams and removals from every presenter are merged.
 * Selecting a result may open a payment through the screen listener, and then every presenter is
 * notified.
 */
package com.belleto.mobile.business.transfer.search

import androidx.collection.ArrayMap
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.router.BaseView
import app.router.RouterInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import prilaren.PluginHost
import app.architect.Router
import transfer.search.KeyedItem
import transfer.search.PaymentRouter
import transfer.search.PaymentScreen
import transfer.search.TransferEventListener
import transfer.search.TransferSearchPresenter
import transfer.search.TransferSearchState
import transfer.search.TransferSearchView

internal class TransferSearchInteractorImpl(
    private val listener: PaymentScreen,
    injectedPlugins: List<@JvmSuppressWildcards KeyedItem>
) : RouterInteractor<TransferEventListener>(),
    TransferSearchView,
    TransferSearchState,
    PluginHost,
    PaymentRouter {

    private val plugins: List<Router>
    private val pluginsByKey: Map<String, TransferSearchPresenter>

    init {
        // An empty plugin list makes construction throw IllegalStateException.
        check(injectedPlugins.isNotEmpty()) { "There must be at least one search plugin" }
        val routers = ArrayList<Router>(injectedPlugins.size)
        val presenters: MutableMap<String, TransferSearchPresenter> = ArrayMap(injectedPlugins.size)

        injectedPlugins.forEach { plugin ->
            val router = plugin.createRouterBuilder()(this)
            // Throws ClassCastException if a plugin's interactor is not a TransferSearchPresenter.
            val presenter = router.interactor as TransferSearchPresenter
            routers.add(router)
            // If two plugins share a key, the later presenter replaces the earlier one here, while
            // both routers stay in the list.
            presenters[plugin.key] = presenter
        }
        plugins = routers
        pluginsByKey = presenters
    }

    override fun onActivate() {
        val requiredRouter = requireRouter()
        // map is used only for its side effect, and its results are discarded.
        plugins.map(requiredRouter::hideEvent)
    }

    /**
     * Merges the removal from every presenter. onErrorComplete turns the first failure into
     * completion, so callers never receive an error.
     */
    override fun removeRecentSearch(input: String): b40.b_2 =
        b40.b_2.from(pluginsByKey.values
            .map { presenter ->
                presenter.removeRecentSearch(input)
            }.let { Completable.merge(it) }
            .onErrorComplete())

    override fun selectSearchResult(searchResult: TransferSearchResult, paymentDescription: String) {
        when (searchResult.type) {
            // Only these two types open a payment. The result's own description wins, and
            // paymentDescription is used only when that is null.
            TransferSearchResult.ResultType.SEARCH_RESULT,
            TransferSearchResult.ResultType.PREDICTION,
            -> {
                openPayment(
                    input = searchResult.toPaymentInput(paymentDescription),
                    animated = true
                )
            }
            // The remaining result types do not open a payment.
            TransferSearchResult.ResultType.PHONE_CONTACT -> Unit
            TransferSearchResult.ResultType.HISTORICAL_INPUT -> Unit
            TransferSearchResult.ResultType.PHONE_NUMBER_PREDICTION  -> Unit
        }

        // Every presenter is told about the selection, whatever the type, after any payment has
        // been opened.
        pluginsByKey.values.forEach { presenter ->
            presenter.onResultSelected(searchResult, paymentDescription)
        }
    }

    /**
     * Each emission is tagged with its plugin key, and scan keeps only the latest list per key.
     * For example, if A emits [x] and then B emits [y, z], the output is all three sorted by
     * ascending accuracyLevel. If A then emits an empty list, the output becomes [y, z].
     */
    override fun observeRecentSearches(): b40.o_2<List<TransferSearchResult>> =
        b40.o_2.from(pluginsByKey
            .map { (pluginKey, presenter) ->
                presenter
                    .observeRecentSearches()
                    .map { pluginKey to it }
            }
            .let { Observable.merge(it) }
            .scan(emptyMap<String, List<TransferSearchResult>>()) { prev, change ->
                prev + change
            }
            // drop the empty seed emitted by scan
            .skip(1)
            .map { groupedResults ->
                groupedResults
                    .asSequence()
                    .flatMap { it.value.asSequence() }
                    .sortedBy { it.accuracyLevel }
                    .toList()
            })

    override fun attachPluginRouter(pluginRouter: BaseView) {
        // Throws ClassCastException if the view is not a Router.
        requireRouter().showEvent(pluginRouter as Router)
    }

    override fun openPayment(input: PaymentInput, animated: Boolean) {
        listener.openPayment(input, animated)
    }

    override fun onBackPressed() {
        listener.onBackPressed()
    }
}

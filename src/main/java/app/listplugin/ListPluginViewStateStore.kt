package app.listplugin

import app.loading.LoadingController
import app.loading.resolveRenderer
import app.loading.wrapRenderer
import app.refresh.FullRefreshSource
import app.router.BaseView
import app.viewstate.MutableViewStateStore
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * List plugin listener: delegates loading state to [LoadingController] and
 * exposes full refresh, message and message action streams.
 */
class ListPluginViewStateStore(
        loadingStream: LoadingController = wrapRenderer(resolveRenderer())
) : MutableViewStateStore, LoadingController by (loadingStream), FullRefreshSource {

    /**
     * Null until setDelegate is called; plugin routers attached before then are ignored.
     */
    private var delegate: MutableViewStateStore? = null
    /**
     * These relays never terminate and never replay. Events sent while nothing is subscribed are
     * lost, so subscribe before requesting refreshes or emitting messages.
     */
    private val fullRefreshRelay = PublishRelay.create<Unit>()
    private val messageRelay = PublishRelay.create<ListPluginMessage>()
    private val actionKeyRelay = PublishRelay.create<String>()

    override fun attachPluginRouter(pluginRouter: BaseView) =
            delegate?.attachPluginRouter(pluginRouter) ?: Unit

    /**
     * Sets the store that plugin routers are passed on to.
     */
    fun setDelegate(delegate: MutableViewStateStore) {
        this.delegate = delegate
    }

    fun notifyMessageAction(key: String) = actionKeyRelay.accept(key)

    fun emitMessage(message: ListPluginMessage) = messageRelay.accept(message)

    /** emitMessage under the name that the saving methods' presenter calls it by. */
    fun requestMessageDisplay(message: ListPluginMessage) = emitMessage(message)

    override fun requestFullRefresh() = fullRefreshRelay.accept(Unit)

    fun fullRefreshStream(): b40.o_2<Unit> = b40.o_2.from(fullRefreshRelay)

    /** fullRefreshStream under the name that the transaction details presenter reads it by. */
    val fullRefreshStream: b40.o_2<Unit> get() = fullRefreshStream()

    fun messageStream(): Observable<ListPluginMessage> = messageRelay

    /** observeLoading under the name that the list screens' presenters read it by. */
    fun loadingStates(): Observable<Boolean> = observeLoading()

    /** loadingStates under the name that the transfer presenter calls it by. */
    fun loadingStream(): Observable<Boolean> = loadingStates()
}

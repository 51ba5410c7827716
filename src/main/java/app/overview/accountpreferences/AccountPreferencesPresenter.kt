/*
 * Builds the account preferences view state by merging three streams and folding them into one
 * AccountPreferencesViewState. Back clicks only call the dismiss callback. Plugin state diffs and
 * message changes become partial states, and each partial replaces one field of the previous
 * state.
 */
package app.overview.accountpreferences

import app.architect.Presenter
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.loading.MessageDisplayController
import app.messaging.Dismissible
import app.overview.accountpreferences.AccountPreferencesViewState.PartialState
import io.reactivex.Observable

class AccountPreferencesPresenter constructor(
        private val interactor: Dismissible,
        private val listPluginListener: ListPluginViewStateStore,
        override val pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<AccountPreferencesView, AccountPreferencesViewState>(), ListPluginPresenter {

    private val messageRelay = MessageDisplayController()

    override fun pluginPresenters() = pluginPresenters

    override fun stateStore() = listPluginListener

    override fun bindIntents() {
        // Back clicks only trigger the dismissal and never reach the view state
        val backClickStream = createBinding({ it.observeBackClicks() })
                .doOnNext(::onBackClicked)
                .ignoreElements()
                .toObservable<PartialState>()
        val pluginStateStream = observePluginStates().map { PartialState.PluginStatesPartial(it) }
        // The second argument is a MessagePartial holding null, which the reducer below turns into
        // a state with no message.
        val messageDisplayStream = messageRelay.mapRelay(
                { displayed -> PartialState.MessagePartial(displayed) },
                PartialState.MessagePartial(null)
        )
        // mergeArray interleaves the three streams. Since the back-click stream emits no items,
        // only plugin and message partials reach scan.
        val viewStateStream = Observable.mergeArray(
                backClickStream,
                pluginStateStream,
                messageDisplayStream
        )
                .scan(AccountPreferencesViewState()) { lastViewState, viewStatePartial ->
                    when (viewStatePartial) {
                        is PartialState.PluginStatesPartial -> lastViewState.copy(pluginStates = viewStatePartial.pluginStates)
                        is PartialState.MessagePartial -> lastViewState.copy(message = viewStatePartial.message)
                    }
                }
                .skip(1)

        bindViewState(viewStateStream)
    }

    /**
     * The Unit parameter lets this method serve as the doOnNext method reference for the
     * back-click stream.
     */
    private fun onBackClicked(r: Unit) = interactor.onDismiss()
}

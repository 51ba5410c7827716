/*
 * Builds the services view state by merging the loading, plugin, message and refresh streams into
 * partial updates and folding them with scan. Swipe refreshes from the view and the retry stream
 * both go through withFullRefresh. The folded states are handed to the view through bindViewState.
 */
package app.services

import app.architect.Presenter
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.loading.MessageDisplayController
import app.services.ServicesViewState.PartialState
import io.reactivex.Observable

class ServicesPresenter(
  private val listPluginListener: ListPluginViewStateStore,
  override val pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<ServicesView, ServicesViewState>(), ListPluginPresenter {

  private val actions = MessageDisplayController()

  /**
   * This one stream feeds both the message-actions combination and the refresh merge.
   */
  private val generalErrorRetryClickStream: m9.c_2<Unit> = m9.c_2.E1<Unit>()

  override val stateStore: ListPluginViewStateStore
    get() = listPluginListener

  override fun bindIntents() {
    val loadingStream = stateStore.loadingStates()
      .map(PartialState::LoadingUpdate)

    val pluginStateStream = observePluginStates()
      .map(PartialState::PluginStatesUpdate)

    val messageDisplayStream = observeWithDefault(
      actions,
      transform = { data -> PartialState.MessageUpdate(data) },
      defaultValue = PartialState.MessageUpdate(null)
    )

    val messageActionsStream = observeCombined(
      action(ServicesView::observeMessageActions),
      actions,
      generalErrorRetryClickStream,
      PartialState.MessageUpdate(null)
    )

    val refreshUpdates = action(ServicesView::observeRefreshRequests).mergeWith(generalErrorRetryClickStream)

    val allUpdates = Observable.mergeArray(
      loadingStream,
      pluginStateStream,
      messageDisplayStream,
      messageActionsStream,
      refreshUpdates.withFullRefresh()
    )

    // Each update copies the state with only its own field changed, so LoadingUpdate(true) applied
    // to a state holding a message keeps that message. skip(1) drops scan's initial empty seed, so
    // the view only receives states that an update produced.
    val viewStateUpdates = allUpdates
      .scan(ServicesViewState()) { state, intent ->
        when (intent) {
          is PartialState.LoadingUpdate -> state.copy(loading = intent.loading)
          is PartialState.PluginStatesUpdate -> state.copy(pluginStates = intent.pluginStates)
          is PartialState.MessageUpdate -> state.copy(message = intent.message)
        }
      }
      .skip(1)

    bindViewState(viewStateUpdates)
  }
}

package app.transfer2

import app.architect.Presenter
import app.di.payments.PaymentResult
import app.listplugin.ListPluginMessage.Dynamic as DynamicListPluginMessage
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.loader.SnackbarMessage
import app.loading.MessageDisplayController
import app.listplugin.ListPluginMessageType
import app.transfer.TransferView as TransferInteractor
import app.transfer2.TransferViewState.TransferViewUpdate as PartialState
import app.transfer2.TransferViewState.TransferViewUpdate.LoadingChanged
import app.transfer2.TransferViewState.TransferViewUpdate.MessageChanged
import app.transfer2.TransferViewState.TransferViewUpdate.NoAccountsChanged
import app.transfer2.TransferViewState.TransferViewUpdate.PluginStatesChanged
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Observable

class TransferPresenter(
  val interactor: TransferInteractor,
  val listPluginListener: ListPluginViewStateStore,
  pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<TransferView, TransferViewState>(), ListPluginPresenter {

  override fun bindIntents() {
    val loadingChanges = listPluginListener.loadingStream().map { LoadingChanged(it) }

    val pluginStates = observeListPluginEvents().map { PluginStatesChanged(it) }

    // Each message is shown through the throttler, which then emits MessageChanged(null) so the
    // snackbar clears from state.
    val messageChanges = throttleAction(throttler, ::MessageChanged, MessageChanged(null))

    val paymentSelections = observeWithRelay(action(TransferView::observeMessageActions), throttler, refreshRequests, MessageChanged(null))

    // Refreshes come from the view and from internal requests, such as the one sent after a
    // payment result.
    val refreshes = action(TransferView::observeRefreshRequests)
        .mergeWith(refreshRequests)

    // Every source maps to a PartialState so that scan can fold them into one TransferViewState.
    val viewUpdates = Observable.mergeArray<PartialState>(
        loadingChanges,
        pluginStates,
        messageChanges,
        paymentSelections,
        fullRefresh<PartialState>(refreshes),
        interactor.observeLimit().distinctUntilChanged().map { NoAccountsChanged(it <= 0L) },
        interactor.observeResult().switchMap { result -> Completable.fromAction { refreshRequests.accept(Unit) }.andThen(
          throttler.messageDisplayStream(MessageChanged(DynamicListPluginMessage(
              { resources -> with(resources) {
                // Right carries a completed payment with recipient, amount and currency. Left
                // needs acceptance, and only the recipient name is shown.
                when (result) {
                  is Either.Right<PaymentResult.Success> -> {
                    with(result.value.input) {
                      getString(R.string.payment_success_snackbar_title, recipientName, amount, currency)
                    }
                  }

                  is Either.Left<PaymentResult.NeedsAcceptance> -> getString(
                      R.string.payment_success_needs_acceptance_snackbar_title, result.value.input.recipientName)
                }
              } },

              ListPluginMessageType(
                  snackbarType = { SnackbarMessage.Duration.SnackbarErrorAction() }
              ))), MessageChanged(null))) },
        // Click streams only trigger navigation and emit no state
        action(TransferView::observeTransferSearchClicks).doOnNext { interactor.onBack() }.ignoreElements().toObservable<PartialState>(),
        action(TransferView::observePaymentRequestClicks).doOnNext { interactor.close() }.ignoreElements().toObservable<PartialState>()
    )

    // scan emits its seed first; that initial state is skipped
    val viewStates = viewUpdates
        .scan(TransferViewState()) { state, viewUpdate ->
          when (viewUpdate) {
            is LoadingChanged -> state.copy(loading = viewUpdate.loading)
            is NoAccountsChanged -> state.copy(noAccounts = viewUpdate.noAccounts)
            is PluginStatesChanged -> state.copy(pluginStates = viewUpdate.pluginStates)
            is MessageChanged -> state.copy(message = viewUpdate.message)
          }
        }
        .skip(1)
    subscribeViewState(viewStates)
  }

  override val pluginPresenters: List<Pair<PluginPresenter, Int>> = pluginPresenters

  override val stateStore: ListPluginViewStateStore
    get() = listPluginListener

  /**
   * One relay feeds both the refresh stream and the payment-result handler; a result pushes Unit
   * here before its snackbar appears.
   */
  private val refreshRequests = PublishRelay.create<Unit>()

  /**
   * A single controller is shared by all message sources so their snackbars are shown one after
   * another.
   */
  private val throttler: MessageDisplayController = MessageDisplayController()
}

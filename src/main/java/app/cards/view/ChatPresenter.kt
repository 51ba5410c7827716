/*
 * Turns the assistant's message stream and the screen's clicks into ChatViewState for CardsScreen.
 * Messages are combined with the id of the running action, mapped to rows (view type 1 user, 2
 * assistant, 4 info, then a loading row with type 3) and diffed against the previous list. Send
 * requests and action clicks call the interactor and map each result to state changes; disclaimer
 * and back clicks call reconnect and clearHistory. viewStateReduce folds every change into a
 * single state, starting from a default ChatViewState.
 */
package app.cards.view

import app.architect.Presenter
import app.assistant.ChatMessage
import app.assistant.VirtualAssistantInteractor
import app.cards.view.ChatViewState.ChatViewStateChange
import app.cards.view.ChatViewState.ChatViewStateChange.ClearInputChange
import app.cards.view.ChatViewState.ChatViewStateChange.ErrorChange
import app.cards.view.ChatViewState.ChatViewStateChange.ItemsChange
import app.cards.view.ChatViewState.ChatViewStateChange.LoadingChange
import app.loader.ListItem
import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiffs
import app.pubsub.BehaviorRelay
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResult.QuerySuccess
import functional.util.left
import functional.util.orNull
import functional.util.toOptional
import io.reactivex.Completable
import b40.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

class ChatPresenter(
    private val interactor: VirtualAssistantInteractor
) : Presenter<CardsScreen, ChatViewState>() {

    private val stateRelay = MessageDisplayController()
    // Row appended after the messages, view type 3
    private val loadingItem = ListItem(Unit, 3)

    /**
     * Id of the action whose execution is in progress, or Absent when there is none. The default
     * Absent lets combineLatest pair it with the first message list, and distinctUntilChanged
     * stops a repeated equal value, such as Absent after Absent, from rebuilding and diffing the
     * list.
     */
    private val activeActionExecutionStream = BehaviorRelay.createDefault<Optional<String>>(Absent)

    override fun bindIntents() {
        val stream = Observables.combineLatest(
            interactor.observeMessages(),
            activeActionExecutionStream.distinctUntilChanged()
        ) { messages, activeAction ->
            val items = ArrayList<ListItem>(messages.size + 1)
            messages.forEach { message ->
                items += ListItem(
                    item = message.toChatItem(loadingActionId = activeAction.orNull),
                    viewType = when (message) {
                        is ChatMessage.UserMessage -> 1
                        is ChatMessage.AssistantMessage -> 2
                        is ChatMessage.InfoMessage -> 4
                    })
            }
            // This row is always last, even when there are no messages. Its item is Unit, so the
            // comparator matches it by equality and the diff keeps it as the same row.
            items += loadingItem
            items
        }.calculateDiffs(areItemsTheSame = areItemsTheSame)
            .map { it.toMessageReceivedState() }

        val reducer = Observable.mergeArray(
            stream,
            createBinding(ObserveSendRequestsReference).j1 { sendMessage(it) },
            createBinding(ObserveActionClicksReference).j1 { executeAction(it) },
            createBinding(ObserveDisclaimerClicksReference).Q { onDisclaimerClicked(it) }.s0().K(),
            createBinding(ObserveBackClicksReference).Q { onBackClicked(it) }.s0().K()
        ).scan(ChatViewState(), ::viewStateReduce)
            .skip(1)
        bindViewState(reducer)
    }

    private fun viewStateReduce(viewState: ChatViewState, change: ChatViewStateChange): ChatViewState {
        return when (change) {
            is LoadingChange -> {
                // Starting to load clears any shown error, while stopping keeps it. Example: with
                // queryError set, LoadingChange(true) gives loading=true and queryError=null.
                val queryError = if (change.loading) null else viewState.queryError
                viewState.copy(loading = change.loading, queryError = queryError)
            }
            is ItemsChange -> viewState.copy(items = change.items)
            is ClearInputChange -> viewState.copy(clearInput = change.clearInput)
            is ErrorChange -> viewState.copy(queryError = change.error)
            // Idle is the reset change paired with each ErrorChange, so it removes the error.
            ChatViewStateChange.Idle -> viewState.copy(queryError = null)
        }
    }

    private fun Diff<ListItem>.toMessageReceivedState(): ItemsChange {
        // Pairs the new rows with the diff result from calculateDiffs, for the view to apply.
        val items = itemsList to diffResultRef
        return ItemsChange(items)
    }

    private fun sendMessage(message: String): ObservableSource<out ChatViewStateChange> {
        return interactor.loadMessages(message)
            .T()
            .b0(::handleSendResult)
            .a1(LoadingChange(loading = true))
            .I0(::handleSendError)
    }

    private fun executeAction(actionId: String): ObservableSource<out ChatViewStateChange> {
        // The action id goes to interactor.sendMessage; the lambda below marks it as running,
        // which re-emits the rows through combineLatest.
        return interactor.sendMessage(actionId)
            .T()
            .R { activeActionExecutionStream.accept(actionId.toOptional()) }
            .b0(::handleActionResult)
            .I0(::handleActionError)
    }

    private fun handleActionResult(result: QueryResult): Observable<ChatViewStateChange> {
        return when (result) {
            // Any result that is not an error clears the running action, so the rows are rebuilt
            // without it.
            QuerySuccess, QueryResult.Success, QueryResult.Pending, QueryResult.Empty -> b40.o_2.from(Completable.fromAction { activeActionExecutionStream.accept(Absent) }.toObservable())
            is QueryResult.ErrorResult -> stateRelay.messageDisplayStream2(
                message = ErrorChange(error = result.error),
                resetMessage = ChatViewStateChange.Idle
            ).D0(Completable.fromAction { activeActionExecutionStream.accept(Absent) }.toObservable())
        }
    }

    private fun handleActionError(error: Throwable): Observable<ChatViewStateChange> {
        // The throwable is wrapped with left() into the same ErrorChange shape as ErrorResult, and
        // the running action is cleared too.
        return stateRelay.messageDisplayStream2(message = ErrorChange(error = error.left()), resetMessage = ChatViewStateChange.Idle)
            .D0(Completable.fromAction { activeActionExecutionStream.accept(Absent) }.toObservable())
    }

    private fun onDisclaimerClicked(unit: Unit) {
        interactor.reconnect()
    }

    private fun onBackClicked(unit: Unit) {
        interactor.clearHistory()
    }

    private fun handleSendResult(result: QueryResult): Observable<ChatViewStateChange> {
        return when (result) {
            // Loading stops, then clearInput goes to true and back to false. Listed in this order,
            // the reduction leaves clearInput false, so later states do not clear the input again.
            QuerySuccess, QueryResult.Success, QueryResult.Pending, QueryResult.Empty -> Observable.p0(
                listOf(
                    LoadingChange(loading = false),
                    ClearInputChange(clearInput = true),
                    ClearInputChange(clearInput = false)
                )
            )
            is QueryResult.ErrorResult -> stateRelay.messageDisplayStream2(
                message = ErrorChange(error = result.error),
                resetMessage = ChatViewStateChange.Idle
            ).D0(Observable.t0(LoadingChange(loading = false)))
        }
    }

    private fun handleSendError(error: Throwable): Observable<out ChatViewStateChange> {
        return stateRelay.messageDisplayStream2(message = ErrorChange(error = error.left()), resetMessage = ChatViewStateChange.Idle)
            .D0(Observable.t0(LoadingChange(loading = false)))
    }
}

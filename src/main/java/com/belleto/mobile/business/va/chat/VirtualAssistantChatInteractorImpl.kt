/*
 * Drives a virtual assistant chat through an AssistantRepository. Messages come from one shared
 * stream. onActivate resets the repository, and onResume requests the assistant and refreshes the
 * listener. sendMessage resolves an action id to a MessageAction. Url, email and phone actions are
 * run locally through RouteActionRunnable, while dialog actions go back to the repository.
 * clearHistory shows loading or refreshes the listener, depending on the first isEnabled value.
 */
package com.belleto.mobile.business.va.chat

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.jakewharton.rx.replayingShare
import functional.util.QueryResult
import common.subscribeAll
import common.subscribeSingle
import functional.util.left
import app.router.RouterInteractor
import app.assistant.ChatAlertView
import app.assistant.MessageAction
import app.assistant.ChatMessage
import app.assistant.ChatRouteView
import app.assistant.RouteActionRunnable
import app.assistant.VirtualAssistantInteractor
import app.flow2.FlowNode
import app.confirmation.Flow
import elvovik.AssistantRepository

class VirtualAssistantChatInteractorImpl(
    private val virtualAssistantRepository: AssistantRepository,
    private val listener: ChatAlertView
) : RouterInteractor<ChatRouteView>(),
    VirtualAssistantInteractor,
    FlowNode,
    Flow,
    ChatAlertView {

    /**
     * replayingShare keeps a single upstream subscription while anyone observes it and gives late
     * subscribers the last list. This means each observeMessages caller does not start
     * getAssistants again.
     */
    private val messages = virtualAssistantRepository.getAssistants()
        .replayingShare()

    override fun reconnect() {
        requireRouter().showUrl(virtualAssistantRepository.config.left())
    }

    override fun observeMessages(): Observable<List<ChatMessage>> = messages

    override fun loadMessages(message: String) = b40.w_2.from(virtualAssistantRepository.getAssistantById(message))

    override fun onActivate() {
        // The reset subscription is registered with addDisposableOnMain, so its lifetime is tied
        // to this interactor.
        addDisposableOnMain(
            virtualAssistantRepository
                .reset()
                .subscribeAll()
        )
    }

    /**
     * Local actions end with QueryResult.Success once routing is done. A dialog action asks the
     * repository for an assistant, using its label as the name and its reason as the version.
     */
    override fun sendMessage(actionId: String): b40.w_2<QueryResult> {
        return b40.w_2.from(virtualAssistantRepository.getSession(actionId)
            .flatMap { action ->
                when (action) {
                    is MessageAction.UrlMessageAction,
                    is MessageAction.EmailMessageAction,
                    is MessageAction.PhoneMessageAction -> handleLocalActions(action)

                    is MessageAction.DialogMessageAction -> virtualAssistantRepository
                        .getAssistantByNameAndVersion(action.label, action.reason)
                }
            })
    }

    private fun handleLocalActions(action: MessageAction): Single<QueryResult> {
        // The route action runs only when subscribed, and Success is emitted only after it
        // completes.
        return Completable.fromAction(RouteActionRunnable(this, action))
            .andThen(Single.just(QueryResult.Success))
    }

    override fun clearHistory() =
        addDisposableOnMain(virtualAssistantRepository
            .isEnabled()
            .firstOrError()
            .subscribeSingle { isConversationActive ->
                if (isConversationActive) {
                    view?.showLoading()
                } else {
                    listener.onRefresh()
                }
            }
        )

    /**
     * The Single returned below is not kept or disposed, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        virtualAssistantRepository.getAssistant()
            .subscribeSingle()

        listener.onRefresh()
    }

    override fun onPause() = requireRouter().close()

    /**
     * Refreshes go to the same injected listener that clearHistory and onResume call.
     */
    override fun onRefresh() = listener.onRefresh()
}

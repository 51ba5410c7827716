/*
 * Keeps a locally stored virtual-assistant chat in step with a remote service and exposes it as
 * reactive streams. Most public operations start from observeActiveConversation, the conversation
 * id read from the local database, and either act on that conversation or fall back when none is
 * stored. Network responses are written to the database through storeConversationData or
 * deleteConversationData. The observing methods re-read the tables, so these writes reach their
 * subscribers through the database rather than through return values. The polling loop in reset
 * restarts whenever the newest incoming message time changes, so each stored answer moves its
 * cursor.
 */
package app.chat

import app.assistant.ChatMessage
import app.assistant.MessageAction
import app.domain.UrlComponents
import app.factories.core3.CustomerProfileRepository
import app.retry2.retryWithExponentialBackoff
import app.retry2.toUrlComponents
import com.siimkinks.sqlitemagic.AND
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.ORDER_BY
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.VirtualAssistantConversationDataTable.VIRTUAL_ASSISTANT_CONVERSATION_DATA
import com.siimkinks.sqlitemagic.VirtualAssistantMessageContentDataTable.VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA
import com.siimkinks.sqlitemagic.VirtualAssistantMessageDataTable.VIRTUAL_ASSISTANT_MESSAGE_DATA
import com.siimkinks.sqlitemagic.WHERE
import com.siimkinks.sqlitemagic.insert
import com.belleto.mobile.data.va.ChatMessageActionType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.ChatMessageType
import com.belleto.mobile.data.va.VirtualAssistantChatResponse
import com.belleto.mobile.data.va.VirtualAssistantPerformActionResponse
import com.belleto.mobile.data.va.VirtualAssistantSendMessageResponse
import elvovik.AssistantRepository
import functional.util.NO_NEXT_ACTION
import functional.util.Optional
import functional.util.Present
import functional.util.QueryResult
import functional.util.asErrorSupplier
import functional.util.getOrElse
import functional.util.map
import functional.util.orNull
import functional.util.left
import functional.util.right
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import network.applyRequestLogic
import network.executeOnSuccess
import network.mapOnSuccess
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The Virtual Assistant Chat repository observes the stored chat messages and contains
 * functionalities for sending messages, executing message actions, polling for new messages
 * and closing the active conversation.
 */
internal class VirtualAssistantChatRepository(
    private val virtualAssistantService: VirtualAssistantApi,
    private val localCustomerRepository: CustomerProfileRepository,
    private val timeProvider: () -> Long,
    private val delayInfo: RetryDelays
) : AssistantRepository {

    /**
     * Read once on first use and cached for the life of the repository; an absent name becomes an
     * empty string.
     */
    private val customerName by lazy { localCustomerRepository.customerName.getOrElse { "" } }

    /**
     * Takes only the current conversation id, not later changes. With a stored conversation the
     * message is sent into it; otherwise a new conversation is started with it. In both cases
     * double quotes and backslashes are removed from the text first.
     */
    override fun getAssistantById(message: String): Single<QueryResult> {
        return observeActiveConversation()
            .firstOrError()
            .flatMap {
                it.map { conversationId ->
                    sendMessage(
                        conversationId = conversationId,
                        userMessage = message.sanitizeForInput()
                    )
                }.getOrElse { startConversation(userMessage = message.sanitizeForInput()) }
            }
    }

    /**
     * Closes the stored conversation. Local rows are deleted before the close request is made, so
     * the conversation disappears from every observer whatever the request returns. With no stored
     * conversation it succeeds without any request.
     */
    override fun getAssistant(): Single<QueryResult> {
        return observeActiveConversation()
            .firstOrError()
            .flatMap {
                it.map { conversationId ->
                    Completable
                        .fromAction { deleteConversationData(conversationId = conversationId) }
                        .andThen(virtualAssistantService
                            .closeConversationRequest(conversationId = conversationId)
                            .applyRequestLogic()
                            .executeOnSuccess(NO_NEXT_ACTION))
                }.getOrElse { Single.just(QueryResult.Success) }
            }
    }

    /**
     * Fixed path for the chat endpoints, independent of any stored state.
     */
    override val config: UrlComponents
        get() = UrlComponents("private/campaign/chat")

    /**
     * Runs a message action in the stored conversation. Only the label is stripped of quotes and
     * backslashes; the payload is sent unchanged. Without a stored conversation no request is made
     * and a NetworkError result is returned.
     */
    override fun getAssistantByNameAndVersion(
        label: String,
        payload: String
    ): b40.w_2<QueryResult> {
        return b40.w_2.from(observeActiveConversation()
            .firstOrError()
            .flatMap {
                it.map { conversationId ->
                    executeAction(
                        conversationId = conversationId,
                        label = label.sanitizeForInput(),
                        payload = payload
                    )
                }.getOrElse { Single.just(QueryResult.NetworkError()) }
            })
    }

    /**
     * Emits again only when a conversation appears or disappears, because the id stream is
     * de-duplicated.
     */
    override fun isEnabled(): b40.o_2<Boolean> {
        return b40.o_2.from(observeActiveConversation().map { it is Present })
    }

    /**
     * Long-polling loop for incoming messages, running only while a conversation is stored.
     * switchMapCompletable cancels the loop when the id changes or is removed. A missing id
     * completes only the inner part, while the outer stream keeps watching for a new conversation.
     * Inside, each change of the newest incoming message time restarts the poll with that time as
     * its cursor.
     */
    override fun reset(): b40.b_2 {
        return b40.b_2.from(observeActiveConversation()
            .switchMapCompletable {
                it.map { conversationId ->
                    observeNewestIncomingMessageCreatedTime(conversationId = conversationId)
                        .switchMapCompletable { newestCreatedTime ->
                            var lastResponseTime: Long = timeProvider()
                            // Each run asks once, and repeat() resubscribes after every success.
                            // Failed runs are retried with backoff whose delay is capped at
                            // ERROR_RETRY_BACKOFF_DELAY_LIMIT_IN_SECONDS. The loop emits nothing
                            // itself; its effect is the rows stored by queryMessages.
                            queryMessages(
                                conversationId = conversationId,
                                newestCreatedTime = newestCreatedTime
                            )
                                .flatMap { result ->
                                    when (result) {
                                        QueryResult.Success -> {
                                            // Long polling should not answer right away; if it does,
                                            // the next query is delayed to avoid rapid repeats.
                                            val currentTime = timeProvider()
                                            // lastResponseTime starts when the poll starts, so an
                                            // answer at once is delayed too, and the stored answer
                                            // moves the cursor (restarting the poll) before the
                                            // repeat asks again. Later gaps are measured between
                                            // consecutive successful responses.
                                            val msSinceLastResponse = currentTime - lastResponseTime
                                            // The variable is shared by every repeat under the
                                            // same cursor and is reset only when a new cursor
                                            // starts the inner stream again.
                                            lastResponseTime = currentTime
                                            result.delayIfNeeded(msSinceLastResponse = msSinceLastResponse)
                                        }
                                        // Errors go through Single.error() so that they get retried
                                        // with exponential backoff.
                                        else -> Single.error(result.asErrorSupplier())
                                    }
                                }
                                .retryWithExponentialBackoff(
                                    retryDelayLimitInSeconds = ERROR_RETRY_BACKOFF_DELAY_LIMIT_IN_SECONDS
                                )
                                .repeat()
                                .ignoreElements()
                        }
                }.getOrElse { Completable.complete() }
            })
    }

    /**
     * Looks up one stored content row by its local id; actionId must parse as a Long, or toLong
     * throws. The mapping must yield an action, so a row of UNKNOWN type, or an IBANK_LINK whose
     * value is not an HTTP URL, fails the stream through checkNotNull.
     */
    override fun getSession(actionId: String): b40.w_2<MessageAction> {
        return b40.w_2.from((SELECT
            FROM VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA
            WHERE (VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA.LOCAL_ID IS actionId.toLong()))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .map { checkNotNull(it.toChatMessageAction()) }
            .toSingle())
    }

    /**
     * Combines the message list with the content rows of the same conversation, so an update to
     * either table re-emits the whole list. With no conversation it emits an empty list. Messages
     * for which toBusinessMessage returns null are dropped.
     */
    override fun getAssistants(): b40.o_2<List<ChatMessage>> {
        return b40.o_2.from(observeActiveConversation()
            .switchMap {
                it.map { conversationId ->
                    Observables.combineLatest(
                        observeMessageData(conversationId = conversationId),
                        observeMessageContentMap(conversationId = conversationId)
                    ) { messages, contentMap ->
                        messages.mapNotNull { message ->
                            message.toBusinessMessage(
                                customerName = customerName,
                                contentData = when (message.type) {
                                    // Only these types get their content rows; every other type is
                                    // built with null content. checkNotNull requires each stored
                                    // message to have a local id.
                                    ChatMessageType.VA_ANSWER,
                                    ChatMessageType.CHAT_LINE,
                                    // User messages have no type
                                    null -> contentMap[checkNotNull(message.localId)]
                                    else -> null
                                }
                            )
                        }
                    }
                }.getOrElse { Observable.just(emptyList()) }
            })
    }

    /**
     * Reads the id of the first conversation row and re-runs whenever that table changes.
     * KeywordQueryMapper turns each result into an Optional, and distinctUntilChanged hides
     * repeated emissions of the same id.
     */
    private fun observeActiveConversation(): Observable<Optional<String>> {
        return (SELECT
            COLUMN VIRTUAL_ASSISTANT_CONVERSATION_DATA.CONVERSATION_ID
            FROM VIRTUAL_ASSISTANT_CONVERSATION_DATA)
            .takeFirst()
            .observe()
            .switchMap(KeywordQueryMapper)
            .distinctUntilChanged()
    }

    /**
     * The newest CREATED time among messages from the assistant to the user, used as the polling
     * cursor. With no such message the Optional is empty, and queryMessages then sends a null last
     * date.
     */
    private fun observeNewestIncomingMessageCreatedTime(conversationId: String): Observable<Optional<Long>> {
        return (SELECT
            COLUMN VIRTUAL_ASSISTANT_MESSAGE_DATA.CREATED
            FROM VIRTUAL_ASSISTANT_MESSAGE_DATA
            WHERE ((VIRTUAL_ASSISTANT_MESSAGE_DATA.CONVERSATION_ID IS conversationId)
            AND (VIRTUAL_ASSISTANT_MESSAGE_DATA.DIRECTION IS ChatMessageDirection.VA_TO_USER))
            ORDER_BY (VIRTUAL_ASSISTANT_MESSAGE_DATA.CREATED.desc()))
            .takeFirst()
            .observe()
            .switchMap(DateQueryMapper)
            .distinctUntilChanged()
    }

    /**
     * All messages of the conversation, newest ADMITTED first, re-read on every change to the
     * table.
     */
    private fun observeMessageData(conversationId: String): Observable<List<VirtualAssistantMessageData>> {
        return (SELECT
            FROM VIRTUAL_ASSISTANT_MESSAGE_DATA
            WHERE (VIRTUAL_ASSISTANT_MESSAGE_DATA.CONVERSATION_ID IS conversationId)
            ORDER_BY (VIRTUAL_ASSISTANT_MESSAGE_DATA.ADMITTED.desc()))
            .observe()
            .runQuery()
    }

    /**
     * Content rows grouped by the local id of their message, which storeConversationData sets; a
     * row without a messageId throws.
     */
    private fun observeMessageContentMap(
        conversationId: String
    ): Observable<Map<Long, List<VirtualAssistantMessageContentData>>> {
        return (SELECT
            FROM VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA
            WHERE (VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA.CONVERSATION_ID IS conversationId))
            .observe()
            .runQuery()
            .map { contentList -> contentList.groupBy { checkNotNull(it.messageId) } }
    }

    /**
     * The response is stored only on success. The rows that storeChatResponse writes are what
     * update observers and move the cursor in reset.
     */
    private fun queryMessages(
        conversationId: String,
        newestCreatedTime: Optional<Long>
    ): Single<QueryResult> {
        return virtualAssistantService
            .getChatRequest(conversationId = conversationId, lastReceivedMessageDate = newestCreatedTime.orNull)
            .applyRequestLogic()
            .executeOnSuccess { storeChatResponse(response = this, conversationId = conversationId) }
    }

    private fun sendMessage(conversationId: String, userMessage: String): Single<QueryResult> {
        return virtualAssistantService
            .sendMessageRequest(conversationId = conversationId, message = userMessage)
            .applyRequestLogic()
            .flatMap(SendMessageResponseMapper<VirtualAssistantSendMessageResponse, QueryResult>(this, conversationId, userMessage))
    }

    private fun startConversation(userMessage: String): Single<QueryResult> {
        // The conversation and the user's first message are stored from the start response.
        return virtualAssistantService
            .startConversationRequest(message = userMessage)
            .applyRequestLogic()
            .flatMap { StartConversationMapper(this, userMessage).apply(it) }
    }

    private fun executeAction(
        conversationId: String,
        label: String,
        payload: String
    ): Single<QueryResult> {
        return virtualAssistantService
            .performActionRequest(conversationId = conversationId, name = label, payload = payload)
            .applyRequestLogic()
            .flatMap(PerformActionResponseMapper<VirtualAssistantPerformActionResponse, QueryResult>(this, conversationId, label))
    }

    /**
     * Delays only fast responses. When fewer than retryDelay ms have passed since the previous
     * response, the result is emitted after initialDelay ms; otherwise it is emitted at once.
     * Example: with a retryDelay of 1000, an answer 300 ms after the last one waits initialDelay
     * ms, while one after 5000 ms repeats at once.
     */
    private fun QueryResult.delayIfNeeded(msSinceLastResponse: Long): Single<QueryResult> = when {
        msSinceLastResponse < delayInfo.retryDelay -> Single
            .timer(delayInfo.initialDelay, TimeUnit.MILLISECONDS)
            .map { this }
        else -> Single.just(this)
    }

    /**
     * A response without a conversation is treated as the end of the conversation. All its local
     * data is then deleted, which stops polling and empties the observed lists. With a
     * conversation, messages that toConversationMessage cannot convert are skipped. If none
     * remain, nothing is written, so the cursor and observers stay unchanged.
     */
    private fun storeChatResponse(response: VirtualAssistantChatResponse, conversationId: String) {
        val conversation = response.conversation
        if (conversation != null) {
            conversation.messages.mapNotNull {
                it.toConversationMessage(conversationId)
            }.takeIf { it.isNotEmpty() }
                ?.let(::storeConversationData)
        } else {
            deleteConversationData(conversationId = conversationId)
        }
    }

    private fun storeConversationData(
        conversationData: List<Pair<VirtualAssistantMessageData, List<VirtualAssistantMessageContentData>>>
    ) {
        // All inserts share one transaction. If any insert throws, markSuccessful is skipped and
        // end() in finally discards the whole batch, so a message is never kept without its
        // content.
        val transaction = SqliteMagic.newTransaction()
        try {
            // Each message is inserted before its content, because call() returns the generated id
            // that the content rows need.
            conversationData.forEach { (messageData, contentData) ->
                // Store Message data to db and retrieve the generated message local id
                val localId = messageData.insert().call()

                // Populate content data with the generated local id and store to db
                if (contentData.isNotEmpty()) {
                    // Each content row is copied with messageId set to the new local id, which is
                    // how observeMessageContentMap groups it under its message.
                    contentData.map {
                        it.copy(messageId = localId)
                    }.insert().execute()
                }
            }

            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Deletes content rows, then messages, then the conversation row, in one transaction so that
     * all three deletions take effect together or not at all. Removing the conversation row makes
     * observeActiveConversation emit an empty id.
     */
    private fun deleteConversationData(conversationId: String) {
        val transaction = SqliteMagic.newTransaction()
        try {
            (DELETE
                FROM VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA
                WHERE (VIRTUAL_ASSISTANT_MESSAGE_CONTENT_DATA.CONVERSATION_ID IS conversationId))
                .execute()
            (DELETE
                FROM VIRTUAL_ASSISTANT_MESSAGE_DATA
                WHERE (VIRTUAL_ASSISTANT_MESSAGE_DATA.CONVERSATION_ID IS conversationId))
                .execute()
            (DELETE
                FROM VIRTUAL_ASSISTANT_CONVERSATION_DATA
                WHERE (VIRTUAL_ASSISTANT_CONVERSATION_DATA.CONVERSATION_ID IS conversationId))
                .execute()
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Removes every double quote and backslash; for example, say "hi" \o/ becomes say hi o/.
     */
    private fun String.sanitizeForInput(): String = replace("\"", "").replace("\\", "")

    companion object {
        // Upper bound, in seconds, of the backoff delay between retries of a failed poll in reset.
        private const val ERROR_RETRY_BACKOFF_DELAY_LIMIT_IN_SECONDS = 8L

        // Builds the action for a content row. localId, label, value and actionType must all be
        // set, or checkNotNull throws IllegalStateException. The id is the local row id as text,
        // which getSession parses back with toLong.
        private fun VirtualAssistantMessageContentData.toChatMessageAction(): MessageAction? {
            val id = checkNotNull(localId).toString()
            val actionLabel = checkNotNull(label)
            val actionId = checkNotNull(value)

            return when (checkNotNull(actionType)) {
                ChatMessageActionType.DIALOG_LINK -> MessageAction.DialogMessageAction(id, actionLabel, actionId)

                ChatMessageActionType.PHONE_LINK -> {
                    MessageAction.PhoneMessageAction(id, actionLabel, actionId)
                }

                ChatMessageActionType.EMAIL_LINK -> MessageAction.EmailMessageAction(
                    id,
                    actionLabel,
                    actionId
                )

                // The value must parse as an HTTP URL. Otherwise the action is null rather than
                // falling back to a raw link.
                ChatMessageActionType.IBANK_LINK -> {
                    actionId.toHttpUrlOrNull()
                        ?.toUrlComponents()
                        ?.let { MessageAction.UrlMessageAction(id, actionLabel, it.left()) }
                }

                ChatMessageActionType.EXTERNAL_LINK -> {
                    // External links keep the raw value on the right side, unparsed.
                    MessageAction.UrlMessageAction(id, actionLabel, actionId.right())
                }

                // UNKNOWN yields no action, so getSession fails on such a row.
                ChatMessageActionType.UNKNOWN -> null
            }
        }
    }
}

/** The chat repository as its response mappers name it: its interface. */
typealias VirtualAssistantChatRepository2 = AssistantRepository

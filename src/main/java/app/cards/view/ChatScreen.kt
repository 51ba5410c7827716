/*
 * Renders ChatViewState into the chat's views and turns the user's clicks into streams for the
 * presenter. Each accept stores the loading flag, swaps in the state's rows when it carries a
 * list, clears the field on request and shows or hides the error line. Clicks go into relays that
 * the observe methods hand out as they are. Action buttons inside message rows push their String
 * into the same actionClicks relay. The click streams stay silent until setupViews attaches the
 * listeners.
 */
package app.cards.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.listItemView
import app.loading.bindView
import app.loader.sparseArrayOf
import com.belleto.mobile.app.va.chat.VirtualAssistantActionListView
import com.belleto.mobile.app.va.chat.VirtualAssistantParagraphView
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Either
import io.reactivex.Observable
import lv.belleto.mobile.R

/**
 * The virtual assistant's chat screen (view_va_chat), as ChatPresenter binds it (CardsScreen): the
 * conversation's rows newest first from the bottom (the user's messages, the assistant's with
 * their actions, the queue's notes, and the sending row), a field and a button that send a
 * message, the disclaimer (a click opens the chat's page), the close button and the button that
 * scrolls back to the newest message.
 */
class ChatScreen : BaseView(), CardsScreen {

    val chatList: RecyclerView by bindView(R.id.vaChatList)
    val scrollToStartButton: View by bindView(R.id.vaChatScrollToStart)
    private val input: EditText by bindView(R.id.vaChatInput)
    private val sendButton: View by bindView(R.id.vaChatSend)
    private val closeButton: View by bindView(R.id.vaChatClose)
    private val disclaimer: View by bindView(R.id.vaChatDisclaimer)
    private val errorText: TextView by bindView(R.id.vaChatError)

    /**
     * PublishRelays never terminate and replay nothing, so a click made while nothing subscribes
     * is lost.
     */
    private val sendClicks = PublishRelay.create<Unit>()
    private val actionClicks = PublishRelay.create<String>()
    private val disclaimerClicks = PublishRelay.create<Unit>()
    private val backClicks = PublishRelay.create<Unit>()
    /**
     * The sending row's binder reads this each time that row is bound, so it must be set before
     * the rows are updated.
     */
    private var loading = false

    /**
     * The numeric keys pick each row type's layout and binder. Types 1 and 2 share one layout and
     * binder, 3 is the sending indicator and 4 a queue note.
     */
    private val adapter = ListItemAdapter(
        delegates = sparseArrayOf(
            1 to listItemView(R.layout.item_va_chat_message) { item: ChatItem.ChatMessageItem -> bindMessage(item) },
            2 to listItemView(R.layout.item_va_chat_message) { item: ChatItem.ChatMessageItem -> bindMessage(item) },
            3 to listItemView(R.layout.item_va_chat_sending) { _: Unit -> view.visibility = if (loading) View.VISIBLE else View.GONE },
            4 to listItemView(R.layout.item_va_chat_info) { item: ChatItem.ChatInfoItem ->
                (view as TextView).text = view.resources.getString(
                    when (item.type) {
                        // The when has no else, so every QueueStatus value needs a branch here.
                        // agentAlias is passed as the string's format argument.
                        com.belleto.mobile.business.va.chat.QueueStatus.QUEUED_FIRST -> R.string.va_chat_queued_first
                        com.belleto.mobile.business.va.chat.QueueStatus.MEMBER_CONNECTED -> R.string.va_chat_member_connected
                        com.belleto.mobile.business.va.chat.QueueStatus.MEMBER_LOST -> R.string.va_chat_member_lost
                    }, item.agentAlias)
            }
        )
    )

    /**
     * setActions runs even when the list is empty and the list view is hidden, so each bind hands
     * the view the current message's actions. The shared relay receives the clicks.
     */
    private fun app.loader.ListItemViewHolder<ChatItem.ChatMessageItem>.bindMessage(item: ChatItem.ChatMessageItem) {
        findView<TextView>(R.id.vaChatSender).text = item.senderName
        findView<VirtualAssistantParagraphView>(R.id.vaChatParagraphs).setParagraphs(item.paragraphs)
        findView<VirtualAssistantActionListView>(R.id.vaChatActions).apply {
            visibility = if (item.actions.isEmpty()) View.GONE else View.VISIBLE
            setActions(item.actions, actionClicks)
        }
    }

    override fun setupViews() {
        // Newest first, from the bottom up: the first row (the newest message) is the list's start.
        chatList.layoutManager = LinearLayoutManager(chatList.context, RecyclerView.VERTICAL, true)
        chatList.adapter = adapter
        chatList.addOnScrollListener(ChatScrollListener(this))
        // One callback is built here and reused by every click of the scroll-to-start button.
        val scrollToStart = ScrollToStartCallback(this)
        scrollToStartButton.setOnClickListener { scrollToStart(Unit) }
        sendButton.setOnClickListener { sendClicks.accept(Unit) }
        closeButton.setOnClickListener { backClicks.accept(Unit) }
        disclaimer.setOnClickListener { disclaimerClicks.accept(Unit) }
    }

    /**
     * A null items list keeps the rows already shown.
     */
    override fun accept(viewState: ChatViewState) {
        loading = viewState.loading
        // While loading, the send button is disabled, so no send click arrives until a state with
        // loading false comes in.
        sendButton.isEnabled = !viewState.loading
        viewState.items?.let { adapter.setItems(it) }
        if (viewState.clearInput) {
            input.text.clear()
        }
        // Null hides the line. Left shows the fixed va_chat_error text and ignores its value.
        // Right's messages are shown one per line, so ["A", "B"] becomes "A\nB".
        val error = viewState.queryError
        errorText.visibility = if (error == null) View.GONE else View.VISIBLE
        errorText.text = when (error) {
            null -> ""
            is Either.Left -> errorText.resources.getString(R.string.va_chat_error)
            is Either.Right -> error.value.joinToString("\n")
        }
    }

    /** The typed message at each send click; a blank field sends nothing. */
    override fun observeSendRequests(): Observable<String> =
        sendClicks.map { input.text.toString().trim() }.filter { it.isNotEmpty() }

    /**
     * Each observe method returns the relay itself, so every subscriber sees the clicks made after
     * it subscribes.
     */
    override fun observeActionClicks(): Observable<String> = actionClicks

    override fun observeDisclaimerClicks(): Observable<Unit> = disclaimerClicks

    override fun observeBackClicks(): Observable<Unit> = backClicks
}

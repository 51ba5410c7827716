/*
 * Connects the notification counter to the view: every count becomes a view state, and every view
 * click resets the counter.
 */
package messagecenter

import app.architect.Presenter as BasePresenter
import app.factories.messagecenter.CounterView
import io.reactivex.Observable

class MessageCenterAccessPresenter(
    private val interactor: CounterView
) : BasePresenter<MessageCenterAccessInput, MessageCenterAccessViewState>() {

    override fun bindIntents() {
        val notificationCountStream = interactor
            .observeCount()
            .map(::MessageCenterAccessViewState)

        // Clicks only reset the counter and emit no view states
        val messageCenterClickStream = observeView(MessageCenterAccessInput::observeMessageCenterAccessClicks)
            .Q { interactor.resetCount() }
            .s0()
            .K<MessageCenterAccessViewState>()

        // Merging keeps both streams subscribed through the single bindViewState call, so clicks
        // keep resetting the counter while counts keep updating the view.
        val viewState = Observable.merge(
            notificationCountStream,
            messageCenterClickStream
        )

        bindViewState(viewState)
    }

}

package app.notify

import app.confirmation.NamedFlow
import app.router.BaseView
import io.reactivex.Maybe

interface NotifyUserView: BaseView {

    /**
     * Returns a Maybe, so callers must handle completion with no NamedFlow.
     */
    fun observeNotifyUser(input: NotifyUserInput): Maybe<NamedFlow>

    /** observeNotifyUser under the name the notify-user interactor calls. */
    fun flowToNotifyUser(input: NotifyUserInput): Maybe<NamedFlow> = observeNotifyUser(input)

    fun showNotifyMessage(message: String)

}

package app.factories.contact

import app.scope.SignInView
import io.reactivex.Maybe
import prilaren.Router

public interface AuthenticatedContactRouter :
    SignInView, Router {

    public fun finishFlow()

    /**
     * Maybe lets the flow end without producing any result value.
     */
    public fun observeResult(): Maybe<Any>

    /** observeResult under the name that the contact interactor reads: the virtual assistant's chat. */
    public fun flowToVirtualAssistant(): Maybe<Any> = observeResult()
}

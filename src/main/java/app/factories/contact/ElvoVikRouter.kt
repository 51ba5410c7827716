package app.factories.contact

import app.scope.SignInView
import io.reactivex.Maybe
import prilaren.Router

public interface ElvoVikRouter :
    SignInView, Router {

    public fun finishFlow()

    /**
     * Maybe lets the flow end without producing any result value.
     */
    public fun observeResult(): Maybe<Any>
}

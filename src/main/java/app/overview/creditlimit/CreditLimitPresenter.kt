package app.overview.creditlimit

import routing.RouterClass
import app.architect.Router

/**
 * Can be called as a function: building from the input returns a Router.
 */
interface CreditLimitPresenter : (CreditLimitBuilderInput) -> Router {

    /** The class of the router it builds (the credit limit module gives it as stateStream). */
    val stateStream: RouterClass<*>

    fun createRouter(input: CreditLimitBuilderInput): Router

    /** stateStream and createRouter under the names the overview's router calls them by. */
    val childType: RouterClass<*> get() = stateStream

    fun build(input: CreditLimitBuilderInput): Router = createRouter(input)

    override fun invoke(input: CreditLimitBuilderInput): Router = createRouter(input)
}

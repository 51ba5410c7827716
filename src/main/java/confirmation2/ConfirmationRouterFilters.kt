package confirmation2

import app.architect.Router
import app.confirmation.NamedFlow
import app.confirmation.TaggedFlow

object ConfirmationRouterFilters {
fun routerWithTag(tag: String): (Router) -> Boolean {
    return {
        // The cast runs only for TaggedFlow routers, and throws ClassCastException when their
        // interactor is not a NamedFlow.
        it is TaggedFlow && (it.interactor as NamedFlow).title == tag
    }
}

/** routerWithTag under the name the wallet presenter calls. */
fun withTag(tag: String) = routerWithTag(tag)
}

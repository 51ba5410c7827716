package app.overview.creditlimit

import routing.RouterClass
import app.architect.Router

/**
 * Can be called as a function: building from the input returns a Router.
 */
interface PelreNixPresenter : (PelreNixBuilderInput) -> Router {

    fun getStateStream(): RouterClass<*>
}

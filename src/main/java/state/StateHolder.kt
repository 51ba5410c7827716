package state

import app.architect.Router

/**
 * Covariant, so a holder of a Router subtype fits where a wider type is expected.
 */
interface StateHolder<out R : Router> {

    val state: R

    /** The state under the name that the node builders read it by. */
    val router: R
        get() = state

    /** The state under the form the components' callers call it by. */
    fun router(): R = state
}

package app.nodes

import app.architect.Router

/**
 * Two routers stand for the same node when they are of one class: a navigation item that is
 * shown already is not attached a second time.
 */
fun Router.isEquivalentTo(other: Router): Boolean = javaClass == other.javaClass

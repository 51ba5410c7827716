package app.architect

import app.common.ViewListener

/**
 * What the view manager drives on each presenter of a view: start and stop with the node, attach
 * and detach with its views. [Presenter] is the implementation the screens extend.
 */
abstract class PresenterFactory {
    abstract fun isAttached(): Boolean

    abstract fun attach(view: ViewListener)

    abstract fun detach()

    abstract fun start()

    abstract fun stop()
}

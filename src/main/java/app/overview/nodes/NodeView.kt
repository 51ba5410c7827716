/*
 * Declares a view that opens nodes by class. Closing a node and showing an error have default
 * bodies that delegate to Defaults, whose functions return Unit without using their arguments. An
 * implementer must supply only openNode.
 */
package app.overview.nodes

import app.router.BaseView
import functional.util.Either
import kotlin.reflect.KClass

interface NodeView {

    /**
     * Add a node to the view and open it
     */
    fun <T : BaseView> openNode(nodeClass: KClass<T>)

    /**
     * Close node view
     */
    fun <T : BaseView> closeNode(nodeClass: KClass<T>) {
        return Defaults.closeNodeDefault(this, nodeClass)
    }

    /**
     * Show node error
     */
    fun <T : BaseView> showError(
        error: Either<Throwable, List<String>>,
        nodeClass: KClass<T>
    ) {
        return Defaults.showErrorDefault(this, error, nodeClass)
    }

    object Defaults {
        fun <T : BaseView> closeNodeDefault(
            view: NodeView,
            nodeClass: KClass<T>
        ) = Unit

        /**
         * The error argument carries either a Throwable or a list of strings.
         */
        fun <T : BaseView> showErrorDefault(
            view: NodeView,
            error: Either<Throwable, List<String>>,
            nodeClass: KClass<T>
        ) = Unit
    }

}

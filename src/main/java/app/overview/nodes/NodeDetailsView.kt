package app.overview.nodes

import app.flow2.FlowNode
import app.router.BaseView
import io.reactivex.Maybe
import kotlin.reflect.KClass

/**
 * openDetails bounds the class to BaseView, but closeDetails and getDetailsFlow accept any class.
 */
interface NodeDetailsView : BaseView {
    /**
     * Opens the node details
     */
    fun <T : BaseView> openDetails(viewClass: KClass<T>)

    /**
     * Closes the node details
     */
    fun closeDetails(viewClass: KClass<*>)

    /**
     * Emits the details flow node for the given class
     */
    fun <T : FlowNode>  getDetailsFlow(viewClass: KClass<*>): Maybe<T>

    /**
     * Reloads the node details
     */
    fun refreshDetails()
}

package prilaren

import app.flow2.FlowNode
import io.reactivex.Maybe
import kotlin.reflect.KClass

/**
 * Provides plugin routers by their router class
 */
interface PrilaRenProvider : FlowNode {

    /**
     * The compiler does not tie N to prilaRenClass; the caller chooses N.
     */
    fun <N : FlowNode > observeRouter(prilaRenClass: KClass<*>): Maybe<N>

    /** observeRouter under the name the screens' flow steps call it by. */
    fun <N : FlowNode> observeView(prilaRenClass: KClass<*>): b40.j_2<N> = b40.j_2.from(observeRouter<N>(prilaRenClass))

    /** observeRouter under the name the internet bank jump calls it by. */
    fun <N : FlowNode> getPlugin(prilaRenClass: KClass<*>): b40.j_2<N> = observeView(prilaRenClass)
}

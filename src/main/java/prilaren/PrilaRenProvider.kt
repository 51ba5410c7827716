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
}

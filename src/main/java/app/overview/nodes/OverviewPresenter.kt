package app.overview.nodes

import functional.util.Either
import kotlin.reflect.KClass

/**
 * Errors use the same Either shape that NodeView.showError accepts: a Throwable or a list of
 * strings.
 */
interface OverviewPresenter {

    /**
     * Emits the node classes
     */
    fun getNodes(): b40.o_2<List<KClass<*>>>

    /**
     * Emits errors
     */
    fun getErrorState(): b40.o_2<Either<Throwable, List<String>>>

    /**
     * Emits loading state
     */
    fun getLoadingState(): b40.o_2<Boolean>

    /**
     * Reloads node's data
     */
    fun refresh()

    /**
     * Hides presenter's loading state
     */
    fun hideLoading()

    /**
     * Notifies Presenter to open details for node
     */
    fun openNodeDetails(viewClass: KClass<*>)
}

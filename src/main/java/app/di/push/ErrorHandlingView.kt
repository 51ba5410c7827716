package app.di.push

import app.factories.search.PushRouter
import app.router.BaseView
import functional.util.Either

interface ErrorHandlingView : BaseView, PushRouter {
    /**
     * The error defaults to null, so showError() can be called without details.
     */
    fun showError(error: Either<Throwable, List<String>>? = null)
    fun hideErrors()

    /** showError under the name the push interactors call it by. */
    fun toErrorHandling(queryResultError: Either<Throwable, List<String>>? = null) = showError(queryResultError)
}

package app.di.overview

import app.router.BaseView
import functional.util.Either

interface ErrorView : BaseView {
    /**
     * Left carries a throwable and right carries a list of message strings.
     */
    fun showErrors(errors: Either<Throwable, List<String>>)
    fun hideErrors()
}

package app.di.overview

import app.router.BaseView
import functional.util.Either

interface ErrorView : BaseView {
    /**
     * Left carries a throwable and right carries a list of message strings.
     */
    fun showErrors(errors: Either<Throwable, List<String>>)
    fun hideErrors()

    /** showErrors under the name that the PFM initial onboarding's interactor calls. */
    fun toErrorHandling(errors: Either<Throwable, List<String>>) = showErrors(errors)
}

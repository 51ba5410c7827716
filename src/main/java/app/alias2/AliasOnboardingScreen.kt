/*
 * Screen operations the router calls for each onboarding state.
 */
package app.alias2

import app.router.BaseView

import functional.util.Either

interface AliasOnboardingScreen : BaseView {
    fun showSuccess()
    fun showAlias(alias: String)
    fun showLoading()
    fun showAliasOptions(error: Either<Throwable, List<String>>)
}

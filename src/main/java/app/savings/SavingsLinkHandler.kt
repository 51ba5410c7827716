/*
 * Handles a savings link in two steps: the router first processes the URL components, then the
 * interactor's savings opener shows savings.
 */
package app.savings

import app.domain.UrlComponents
import com.belleto.mobile.business.services.savings.SavingsInteractorImpl

class SavingsLinkHandler(
    private val navigator: SavingsRouter,
    private val interactor: SavingsInteractorImpl
) : (UrlComponents) -> Unit {

    override fun invoke(url: UrlComponents) = handleLink(url)

    private fun handleLink(url: UrlComponents) {
        navigator.handleUrl(url)
        interactor.savingsOpener.showSavings()
    }
}

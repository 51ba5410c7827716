/*
 * Activates the attached PresenterView router in the plugin registry and answers confirmation
 * requests by asking that router to show a confirmation.
 */
package com.belleto.mobile.business.cards.notauth.empty

import app.di.cards.ConfirmationRequester
import app.di.cards.PresenterView
import app.router.RouterInteractor
import prilaren.PluginRegistry

class NotAuthenticatedEmptyCardsInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<PresenterView>(),
    ConfirmationRequester {

    override fun onActivate2() {
        pluginManager.activate(requireRouter())
    }

    override fun requestConfirmation() = requireRouter().showConfirmation()
}

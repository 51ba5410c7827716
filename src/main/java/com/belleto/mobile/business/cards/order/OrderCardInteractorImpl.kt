/*
 * Drives a routed screen through a restore: loading is shown on activation, and each restore
 * callback hides it and asks the listener to reload. The finishing callback also picks settings
 * based on whether the selected customer is active, and sets them on the route as the language
 * before reloading.
 */
package com.belleto.mobile.business.cards.order

import app.cards.CardsRepository2 as CardsRepository
import com.belleto.mobile.business.cards.CardClass
import app.navigation2.Reloadable
import app.navigation2.Screen
import app.router.RouterInteractor
import app.factories.core3.SelectedCustomer
import restore.RestoreCallback

private typealias PaymentCardToOrder = CardClass

internal class OrderCardInteractorImpl(
    private val cardsRepository: CardsRepository,
    private val listener: Reloadable,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<Screen>(), RestoreCallback {

    override fun onActivate() {
        route().showLoading()
    }

    override fun onRestoreStarted() {
        route().hideLoading()
        listener.reload()
    }

    override fun onRestoreFinished(key: Any) {
        route().hideLoading()
        val language = if (selectedCustomer.isActive) {
            cardsRepository.getSettings()
        } else {
            // When no customer is active, key must be a CardClass, or this cast throws
            // ClassCastException.
            cardsRepository.getCardSettingsFor(key as PaymentCardToOrder)
        }
        route().setLanguage(language)
        listener.reload()
    }
}

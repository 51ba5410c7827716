/*
 * Collects onboarding options through chained setters that return the same builder. getRouter then
 * hands them to a PresenterComponent.Builder and returns the router of the built component.
 * setCardsToDigitize must be called before getRouter, while cardIdSupplier and listener have
 * defaults.
 */
package app.wiring.ads

import app.architect.Router
import app.architect.RouterProvider
import functional.util.Absent
import functional.util.Optional
import wallet.onboarding.OnboardingListener
import app.presenters.PresenterComponent

class WalletOnboardingBuilder(private val componentBuilder: PresenterComponent.Builder) :
    RouterProvider {
    private var cardsToDigitize: List<String>? = null
    private var digitizeInBackground: Boolean? = null
    private var digitized = false
    private var cardIdSupplier: Optional<String> = Absent
    private var listener: OnboardingListener = NoOpOnboardingListener

    /**
     * Each call builds a new component. A missing card list or background flag throws
     * IllegalArgumentException before build is reached.
     */
    override fun getRouter(): Router
        = componentBuilder
            .withCustomerId(cardIdSupplier)
            .withLabels(cardsToDigitize ?: throw IllegalArgumentException("Cannot display wallet onboarding when there is no cards to digitize"))
            .withEnabled(digitizeInBackground ?: throw IllegalArgumentException("One must explicitly define whether cards are digitized in the background or not"))
            .withConfig(listener)
            .withVisible(digitized)
            .build().router

    /**
     * Sets both values that getRouter checks in one call, so they are always provided together.
     */
    fun setCardsToDigitize(cardsToDigitize: List<String>, inBackground: Boolean): WalletOnboardingBuilder {
        this.cardsToDigitize = cardsToDigitize
        this.digitizeInBackground = inBackground

        return this
    }

    fun setCardIdSupplier(cardId: Optional<String>): WalletOnboardingBuilder {
        this.cardIdSupplier = cardId

        return this
    }

    fun setListener(listener: OnboardingListener): WalletOnboardingBuilder {
        this.listener = listener

        return this
    }

}

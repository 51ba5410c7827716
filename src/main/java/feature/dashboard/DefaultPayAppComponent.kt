package feature.dashboard

import app.inject.lanvorix.WalletOnboardingDefaultPayAppComponent

/**
 * The wallet onboarding's default payment app step's component under the name that its holder's
 * factory (app.providers.cards.CardFactory) gives it: WalletOnboardingDefaultPayAppComponent.
 */
interface DefaultPayAppComponent : WalletOnboardingDefaultPayAppComponent {

    interface DefaultPayAppComponentBuilder : WalletOnboardingDefaultPayAppComponent.Builder
}

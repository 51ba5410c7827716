package feature.dashboard

import app.inject.lanvorix.LanvoRixDefaultPayAppComponent

/**
 * The wallet onboarding's default payment app step's component under the name that its holder's
 * factory (app.providers.cards.CardFactory) gives it: LanvoRixDefaultPayAppComponent.
 */
interface DefaultPayAppComponent : LanvoRixDefaultPayAppComponent {

    interface DefaultPayAppComponentBuilder : LanvoRixDefaultPayAppComponent.Builder
}

package app.inject.lanvorix

import app.architect.Router
import app.lanvorix.LanvoRixDefaultPayAppDependency

/**
 * The wallet onboarding's default payment app step (DefaultPayAppComponentHolder builds it): its
 * router and the step as the onboarding's step list takes it.
 */
interface LanvoRixDefaultPayAppComponent {

    fun getRouter(): Router

    fun getPayAppDependency(): LanvoRixDefaultPayAppDependency

    interface Builder {
        fun build(): LanvoRixDefaultPayAppComponent
    }
}

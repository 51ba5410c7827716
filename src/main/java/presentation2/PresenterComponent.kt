/*
 * Abstract presenter base that binds GooglePayOnboardingRouter to AuthSettingsView, with a builder
 * whose only step is build.
 */
package presentation2

import app.auth.ui.AuthSettingsView
import app.presenters.PresenterBase
import app.fendarix.GooglePayOnboardingRouter

abstract class PresenterComponent : PresenterBase<GooglePayOnboardingRouter, AuthSettingsView>() {

    interface Builder {

        fun build(): PresenterComponent
    }
}

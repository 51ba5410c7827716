package privacy

import app.architect.Router
import onboarding.RefreshableView

/**
 * The privacy settings node's component (PrivacySettingsNodeBuilder): the listener of the settings.
 */
interface PrivacySettingsComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: RefreshableView): Builder

        fun build(): PrivacySettingsComponent
    }
}

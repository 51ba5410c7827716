/*
 * Builds the privacy settings router from a component builder. setListener must run before
 * getRouter, or getRouter throws IllegalArgumentException. setListener returns the builder, so the
 * call can chain straight into getRouter.
 */
package app.providers.sixth

import app.architect.Router
import app.architect.RouterProvider
import onboarding.RefreshableView
import privacy.PrivacySettingsComponent

class PrivacySettingsNodeBuilder(private val componentBuilder: PrivacySettingsComponent.Builder) : RouterProvider {

    private var listener: RefreshableView? = null

    override fun getRouter(): Router
        = componentBuilder.listener(listener ?: throw IllegalArgumentException(
                "Cannot build privacy settings node without a listener")
        )
                .build()
                .router()

    fun setListener(listener: RefreshableView): PrivacySettingsNodeBuilder {
        this.listener = listener
        return this
    }
}

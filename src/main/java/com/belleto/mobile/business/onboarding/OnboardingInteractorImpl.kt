/*
 * Drives the onboarding container. On activation it registers a subscription on
 * observeAllPluginsFinished for the configured plugin keys whose callback calls
 * onboardingCompleted, and then activates the plugin registry with the current router. showLoading
 * also calls onboardingCompleted, and hideLoading resets the stream.
 */
package com.belleto.mobile.business.onboarding

import app.router.RouterInteractor
import app.onboarding3.ConfirmationListener
import app.onboarding3.PaymentSetupView
import app.onboarding3.WalletScreen
import app.onboarding3.WalletSetupListener
import prilaren.PluginRegistry

internal class OnboardingInteractorImpl(
    private val onboardingStream: PaymentSetupView,
    private val pluginManager: PluginRegistry,
    private val listener: ConfirmationListener,
    private val onboardingPluginKeys: List<String>
) : RouterInteractor<WalletScreen>(),
    WalletSetupListener {

    override fun onActivate() {
        addDisposable(
            onboardingStream
                .observeAllPluginsFinished(onboardingPluginKeys)
                .B {
                    listener.onboardingCompleted()
                }
        )
        // The plugin registry is handed this interactor's router, so requireRouter must succeed at
        // activation time.
        pluginManager.activate(router = requireRouter())
    }

    override fun showLoading() = listener.onboardingCompleted()

    override fun hideLoading() = onboardingStream.reset()
}

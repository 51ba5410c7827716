/*
 * Checks the app against a minimum version read from remote config when it becomes active. The
 * plugin router is attached only if that minimum is at most deviceRepository.getRequestCode().
 */
package com.belleto.mobile.business.update

import listeners.RefreshListener
import listeners.CardUpdateListener
import app.router.RouterInteractor
import app.device3.DeviceRepository
import app.di.firebase.FirebaseAnalyticsTracker
import prilaren.PluginHost

class ForceUpdateInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    private val listener: PluginHost
) : RouterInteractor<CardUpdateListener>(),
    RefreshListener {

    override fun onActivate() {
        val minimumRequiredApiVersion = firebaseRepository
            .getLongValue("remote_config_min_supported_version")

        // For example, a minimum of 120 against a request code of 118 skips attaching, while 118
        // or higher attaches.
        if (minimumRequiredApiVersion <= deviceRepository.getRequestCode()) {
            listener.attachPluginRouter(requireRouter())
        }
    }

    /**
     * A refresh is forwarded to the router as a card update.
     */
    override fun onRefresh() = requireRouter().onCardUpdated()
}

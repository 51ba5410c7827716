/*
 * Handles promotion screen actions: url and link actions write a boolean user property to the
 * tracker, hidePromotion fetches remote config and deactivates the toggle, and showPromotion opens
 * the PromotionPlugin node through the listener. An AtomicBoolean records that a change happened,
 * and the next showPromotion consumes it with getAndSet to force exactly one remote config update.
 * Because hidePromotion sets the flag and then calls showPromotion itself, hiding always forces an
 * update before the node is reopened.
 */
package com.belleto.mobile.business.firebase.obdelin

import io.reactivex.Observable
import app.di.firebase.FeatureToggleSource
import app.di.firebase.FirebaseAnalyticsTracker
import app.di.firebase.RemoteConfigUpdater
import app.di.firebase.UserProperty.BooleanUserProperty
import app.overview.nodes.NodeView
import app.obdelin.di.PromotionPlugin
import app.obdelin.di.PromotionView
import app.router.RouterInteractor
import util.subscribeCompletable as subscribeToCompletion
import java.util.concurrent.atomic.AtomicBoolean

internal class ObdeLinUserPreferenceInteractorImpl(
    private val bleedingEdgeUserRepository: FeatureToggleSource,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    private val remoteConfigUpdateStream: RemoteConfigUpdater,
    private val listener: NodeView
) : RouterInteractor<PromotionPlugin>(), PromotionView {

    // Set once a user property changes; a remote config update is then forced
    private val userPropertyUpdating = AtomicBoolean(false)

    override fun hidePromotion() {
        userPropertyUpdating.set(true)
        firebaseRepository.fetchRemoteConfig()
        bleedingEdgeUserRepository.deactivate()
        showPromotion()
    }

    override fun observePromotions(): b40.o_2<List<BooleanUserProperty>> {
        return b40.o_2.from(firebaseRepository.observeUserProperties())
    }

    /**
     * The flag is set before the write is subscribed, so the next showPromotion forces an update
     * whatever the write's outcome.
     */
    override fun openPromotionUrl(userPropertyName: String) {
        userPropertyUpdating.set(true)
        setUserProperty(userPropertyName, applyLink = false)
    }

    /**
     * Same as openPromotionUrl, but the property is written as true instead of false.
     */
    override fun openPromotionLink(userPropertyName: String) {
        userPropertyUpdating.set(true)
        setUserProperty(userPropertyName, applyLink = true)
    }

    override fun showPromotion() {
        // The flag is cleared here. After a change, only the next call forces an
        // update.
        if (userPropertyUpdating.getAndSet(false)) {
            remoteConfigUpdateStream.forceUpdateRemoteConfig()
        }

        listener.openNode(PromotionPlugin::class)
    }

    /**
     * The property value is applyLink; the write's subscription is kept with the interactor's
     * disposables.
     */
    private fun setUserProperty(userPropertyName: String, applyLink: Boolean) {
        val subscription = firebaseRepository.setUserProperties(BooleanUserProperty(userPropertyName, applyLink))
            .subscribeToCompletion()

        addDisposableOnMain(subscription)
    }
}

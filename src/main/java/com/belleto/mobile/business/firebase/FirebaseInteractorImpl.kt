/*
 * Ties two subscriptions to the interactor's disposables on activation: the tracker's session and
 * a telemetry pipeline driven by the feature toggle. The toggle stream is deduplicated and handed
 * to publish, so both merged branches work from the same toggle values. One branch combines the
 * last logged-in user id, the toggle state and the login flag into FirebaseUserPropertiesBuilder,
 * which receives this interactor. The other branch forces a remote config refresh on toggle
 * changes.
 */
package com.belleto.mobile.business.firebase

import b40.Observable
import b50.Observables
import app.crypto.CryptoService
import app.factories.core3.CustomerProfileRepository
import app.di.firebase.FeatureToggleSource
import app.di.firebase.FirebaseAnalyticsTracker
import app.di.firebase.FirebaseComponent
import app.di.firebase.FirebaseUserPropertiesBuilder
import app.di.firebase.RemoteConfigUpdater
import app.login.domain.LoginCredentialsRepository
import app.router.RouterInteractor
import functional.util.getOrElse
import functional.util.subscribeToResult

internal class FirebaseInteractorImpl(
    private val localCustomerRepository: CustomerProfileRepository,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val bleedingEdgeUserRepository: FeatureToggleSource,
    val cryptoRepository: CryptoService,
    val firebaseRepository: FirebaseAnalyticsTracker,
    val remoteConfigUpdateStream: RemoteConfigUpdater
) : RouterInteractor<FirebaseComponent>() {

    override fun onActivate() {
        // The session is registered like the pipeline below, so both follow the interactor's
        // disposal.
        val firebaseSubscription = firebaseRepository.session
        addDisposableOnMain(firebaseSubscription)

        // With distinctUntilChanged, repeated equal toggle values neither rebuild properties nor
        // force updates; e.g. false, false, true becomes false, true, and skip(1) leaves only
        // true, giving one forced update.
        val userPropertiesSubscription = bleedingEdgeUserRepository
            .observeFeatureEnabled()
            .distinctUntilChanged()
            .publish { bleedingEdgeUserStatusStream ->

                // Last logged in user stream
                val userIdStream = loginCredentialsRepository.observeLastLoggedInUserId()
                    .distinctUntilChanged()

                // Employee status of the logged in customer
                val isLoggedInStatusStream = localCustomerRepository.observeLoggedIn()
                    .map { it.getOrElse { false } }
                    .distinctUntilChanged()

                // Telemetry states update stream
                Observable.merge(
                    // Build user properties
                    Observables.b(userIdStream, bleedingEdgeUserStatusStream, isLoggedInStatusStream)
                        .l1(FirebaseUserPropertiesBuilder(this))
                        .K(),
                    // Force a remote config update when the Bleeding Edge status changes after the first emission
                    bleedingEdgeUserStatusStream
                        .skip(1)
                        .doOnNext { remoteConfigUpdateStream.forceUpdateRemoteConfig() }
                )
            }

        // No callbacks are passed; subscribing here is what starts both merged branches.
        val userPropertiesDisposable = userPropertiesSubscription.subscribeToResult()
        addDisposableOnMain(userPropertiesDisposable)
    }
}

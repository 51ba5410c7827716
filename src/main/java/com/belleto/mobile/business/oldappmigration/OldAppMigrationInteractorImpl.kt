/*
 * Cleans up data left by an older app build before handing control to the plugin host on
 * activation. When a migration is due, the old database names go through IsNotEmptyPredicate into
 * migrateDatabases. The plugin router is attached whether that chain completes or errors, so both
 * outcomes reach the same next step. The subscription is registered with addDisposable, which ties
 * its lifetime to this interactor.
 */
package com.belleto.mobile.business.oldappmigration

import b40.b_2
import io.reactivex.schedulers.Schedulers
import app.device3.DeviceRepository
import app.di.firebase.FirebaseAnalyticsTracker
import functional.util.Absent
import functional.util.Some
import functional.subscribeBy
import app.router.RouterInteractor
import app.login.domain.LoginCredentialsRepository
import app.interactor.contract.PresenterContract
import prilaren.PluginHost

internal class OldAppMigrationInteractorImpl(
    private val listener: PluginHost,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val deviceRepository: DeviceRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker
) : RouterInteractor<PresenterContract>() {

    override fun onActivate() {
        // Below the migration version the plugin router is attached at once and no database migration runs.
        if (deviceRepository.isBelowMigrationVersion()) {
            listener.attachPluginRouter(requireRouter())
        }
        else {
            val migration = deviceRepository
                .getPresentOldAppDatabaseNames()
                .L(Schedulers.io())
                .s(IsNotEmptyPredicate)
                .r {
                    migrateDatabases(it)
                }
            addDisposable(
                migration.subscribeBy(
                    onComplete = {
                        listener.attachPluginRouter(requireRouter())
                    },
                    onError = {
                        listener.attachPluginRouter(requireRouter())
                    }
                )
            )
        }
    }

    /**
     * Builds the migration from these steps: clearData, the old app's user id, deleteDatabase for
     * every given name, and clearOldAppPreferences. setSavedLoginUserId is added only when an id
     * was found.
     */
    private fun migrateDatabases(databaseNames: List<String>): b_2 {
        return firebaseRepository
            .clearData()
            .h(loginCredentialsRepository.getUserIdFromOldApp().G(Absent))
            .u { userId ->
                deviceRepository
                    .deleteDatabase(*databaseNames.toTypedArray())
                    .c(deviceRepository.clearOldAppPreferences())
                    .run {
                        // With Absent the chain is returned unchanged, so no saved login id is
                        // written. With Some("42"), saving "42" as the saved login user id is
                        // appended after the preference cleanup.
                        when (userId) {
                            Absent -> this
                            is Some -> {
                                val id = userId.value
                                c(loginCredentialsRepository.setSavedLoginUserId(id))
                            }
                        }
                    }
            }
    }

}

/*
 * Supplies application-wide objects built from the Application. Construction runs three setup
 * calls, then installs UncaughtErrorHandler.instance as the RxJava global error handler. The
 * provide methods return a settings store, an empty completable set, push data and push token
 * listener sets, and a work manager.
 */
package app.di.bindings2

import android.app.Application
import app.preferences3.AppPreferences
import app.push2.PushTokenRefreshListener
import app.di.providers3.SystemPushMessageRepository
import app.retry2.initOrThrow
import app.storage.di.PushRemoteConfigRefresher
import io.reactivex.plugins.RxJavaPlugins
import push.PushDataListener
import push.PushMessageRelay
import push.PushTokenListener

@Suppress("unused", "CheckResult")
class AppProviders(val application: Application) {

    init {
        app.db.d4_2.a(application).b(m1.c_2()).a()
        n9.a_2.a(application)
        initOrThrow()
        // Because this runs in the constructor, every AppProviders instance replaces whatever
        // RxJava error handler was set before it.
        RxJavaPlugins.setErrorHandler(UncaughtErrorHandler.instance)
    }

    fun provideDisposables(): Set<io.reactivex.Completable> = setOf()

    fun provideSettingsStore(): AppPreferences {
        // Nothing is cached here: every call runs this lookup and AppPreferences.create again.
        val preferences = f1.b_2.a(application)
        return AppPreferences.create(preferences)
    }

    fun providePushMessageHandlers(
        remoteConfigUpdateStreamImpl: PushRemoteConfigRefresher,
        systemPushMessageStream: SystemPushMessageRepository,
        userPushMessageStreamImpl: PushMessageRelay
    ): Set<PushDataListener> = setOf(
        remoteConfigUpdateStreamImpl,
        systemPushMessageStream,
        userPushMessageStreamImpl
    )

    /**
     * The remote config refresher is also in the push data set, so it is registered both as a
     * PushDataListener and as a PushTokenListener.
     */
    fun providePushInstanceIdHandlers(
        remoteConfigUpdateStreamImpl: PushRemoteConfigRefresher,
        pushInstanceIdWatcher: PushTokenRefreshListener
    ): Set<PushTokenListener> = setOf(remoteConfigUpdateStreamImpl, pushInstanceIdWatcher)

    fun provideWorkManager() = w1.p_2.i(application)

}

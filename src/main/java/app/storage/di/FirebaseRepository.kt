/*
 * Connects the app's analytics-tracker interface to Firebase. Events and user properties go to
 * FirebaseAnalytics, and errors and keyed values go to the crashlytics object. Flags and values
 * are read from the remote config object, and FirebaseMessaging handles topics and token deletion.
 * Boolean user properties are also stored in the local user property table, which
 * observeUserProperties streams back. Remote config gets its defaults and an activation listener
 * once, at construction, and the listener is attached again after each fetch.
 */
package app.storage.di

import android.app.Application
import android.os.Bundle
import app.device3.DeviceRepository
import app.di.bindings2.ModuleConstants
import app.di.firebase.FirebaseAnalyticsTracker
import app.di.firebase.UserProperty
import b40.b_2
import b40.o_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import f40.c_2
import h7.g_2
import functional.util.subscribeBy as N
import app.db.UserPropertyTable.INSTANCE as table
import app.db.UserPropertyWriter.PersistOperation
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import privacy.UserPrivacyRepository
import q8.e_2
import java.util.concurrent.TimeUnit

class FirebaseRepository(
    application: Application,
    val jsonMapper: Moshi,
    private val deviceRepository: DeviceRepository,
    private val userPrivacyRepository: UserPrivacyRepository
) : FirebaseAnalyticsTracker {

    private val crashlytics = g_2.b()
    private val analytics = FirebaseAnalytics.getInstance(application)
    /**
     * Declaration order matters: analytics is initialised above, so it already exists when this
     * block sets app_version from the device request code.
     */
    private val remoteConfig: e_2 = e_2.j().apply {
        s(ModuleConstants.REMOTE_CONFIG_DEFAULTS)
        analytics.setUserProperty("app_version", deviceRepository.getRequestCode().toString())
        e().f(RemoteConfigActivatedListener(this@FirebaseRepository, this))
    }

    /**
     * This is a getter, so each read builds and subscribes a new chain, and the caller holds the
     * returned Disposable.
     */
    override val session: io.reactivex.disposables.Disposable get() {
        return userPrivacyRepository.observeDataSavingEnabled()
            .J()
            .N(onNext = TrackingEnabledObserver(this))
    }

    /**
     * The loop runs inside the lambda given to b_2.r, not at call time. A hashed id goes to both
     * crashlytics and the analytics user id. Any other entry sets an analytics property, and kinds
     * that are neither are skipped.
     */
    override fun setUserProperties(vararg userProperties: UserProperty): b_2 {
        return b_2.r {
            for (i in userProperties) {
                when (i) {
                    is UserProperty.HashedUserIdProperty -> {
                        crashlytics.m(i.hashedUserId)
                        analytics.setUserId(i.hashedUserId)
                    }
                    is UserProperty.UserPropertyEntry -> {
                        analytics.setUserProperty(i.name, i.value)
                        // Only boolean properties are also written locally, through
                        // PersistOperation with the name column added. observeUserProperties reads
                        // them from there.
                        if (i is UserProperty.BooleanUserProperty) {
                            PersistOperation.of(
                                UserPropertyData(
                                    name = i.name,
                                    enabled = i.enabled
                                )
                            ).addColumn(table.nameColumn).executePersist()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Receives each value emitted from the data-saving stream. The value is passed to
     * crashlytics.f unchanged.
     */
    private class TrackingEnabledObserver(private val repository: FirebaseRepository) :
        Function1<Boolean, Unit> {

        override fun invoke(enabled: Boolean) {
            onTrackingChanged(enabled)
        }

        private fun onTrackingChanged(isEnabled: Boolean) {
            repository.crashlytics.f(isEnabled)
            // Only a false value makes the extra crashlytics.a() call, and it runs after f(false).
            if (!isEnabled) {
                repository.crashlytics.a()
            }
        }
    }

    /**
     * The deleteToken call is wrapped in DeleteTokenFunction and handed to b_2.r, and the result
     * is then passed through w().
     */
    override fun clearUserProperties(): b_2 {
        val instance = FirebaseMessaging.getInstance()
        return b_2.r(DeleteTokenFunction(instance)::invoke).w()
    }

    override fun observeUserProperties(): o_2<List<UserProperty.BooleanUserProperty>> {
        // The query keeps enabled rows other than bleeding_edge_user, sorted by name. For example,
        // rows (b,true), (a,true), (c,false) and (bleeding_edge_user,true) give [a, b] as
        // BooleanUserProperty values.
        val builder = (SELECT FROM table)
            .where(table.nameColumn.isNot("bleeding_edge_user").and(table.enabledColumn.`is`(true)))
            .orderBy(table.nameColumn.asc())
            .observe()
            .runQuery()
            .map { toUserPropertyList(it) }
        return o_2.from(builder)
    }

    override fun isRemoteFlagEnabled(key: String): Boolean {
        return remoteConfig.h(key)
    }

    /**
     * PushRemoteConfigRefresher calls this with the PUSH_RC topic.
     */
    fun subscribeToTopic(topic: String) {
        FirebaseMessaging.getInstance().B(topic)
    }

    /**
     * Each branch matches one exact boxed type. Anything else, such as a Short 3 or a list, is
     * stored as its toString() text, for example "3".
     */
    override fun putProperty(key: String, value: Any) {
        when (value) {
            is String -> crashlytics.k(key, value)
            is Boolean -> crashlytics.l(key, value)
            is Long -> crashlytics.j(key, value)
            is Int -> crashlytics.i(key, value)
            is Float -> crashlytics.h(key, value)
            is Double -> crashlytics.g(key, value)
            else -> crashlytics.k(key, value.toString())
        }
    }

    override fun logEventWithParams(name: String, bundle: Bundle?) {
        analytics.logEvent(name, bundle)
    }

    // A zero minimum fetch interval bypasses the cached values; otherwise they are reused for four hours.
    fun fetchRemoteConfig(shouldReset: Boolean) {
        // Both branches attach onRemoteConfigFetched as the callback. Four hours is 14400 seconds.
        if (shouldReset) {
            remoteConfig.f(0).f {
                onRemoteConfigFetched(this, remoteConfig, it)
            }
        } else {
            remoteConfig.f(TimeUnit.HOURS.toSeconds(4)).f {
                onRemoteConfigFetched(this, remoteConfig, it)
            }
        }
    }

    // Disables every stored property and reports each of them to analytics as "false".
    override fun fetchRemoteConfig() {
        (UPDATE TABLE table).set(table.enabledColumn, false).execute()
        (SELECT COLUMN table.nameColumn FROM table)
            .execute().map {
                // map is used only for its side effect. Every name has already been set to
                // disabled by the UPDATE above, so each is reported as "false".
                analytics.setUserProperty(it, "false")
            }
    }


    override fun clearProperty(message: String) {
        crashlytics.d(message)
    }

    override fun logError(e: Throwable) {
        crashlytics.e(e)
    }

    override fun getLongValue(key: String): Long {
        return remoteConfig.l(key)
    }

    override fun getStringValue(key: String): String {
        return remoteConfig.m(key)
    }


    companion object {

        private fun deleteMessagingToken(instance: FirebaseMessaging) = run {
            instance.deleteToken()
        }

        /**
         * The Void result is ignored. After each fetch, a new RemoteConfigActivatedListener is
         * attached to e(), just as at construction.
         */
        private fun onRemoteConfigFetched(
            repository: FirebaseRepository,
            remoteConfig: e_2, v: Void?
        ) {
            remoteConfig.e().f(RemoteConfigActivatedListener(repository, remoteConfig))
        }

        private fun toUserPropertyList(list: List<UserPropertyData>) =
            list.map { it.toUserProperty() }

        /**
         * A named Function0, so clearUserProperties can pass its bound invoke reference to b_2.r.
         */
        private class DeleteTokenFunction(private val instance: FirebaseMessaging) :
            Function0<Unit> {
            override fun invoke() {
                deleteMessagingToken(instance)
            }
        }
    }
}

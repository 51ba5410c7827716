/*
 * Chooses which login method plugin to register from the preferred login method stream.
 */
@file:JvmName("LoginPluginsKt")

package app.login.plugins

import app.di.BiometricLoginFeature
import app.lorsalin.login.PinCalculatorLoginMethodPlugin
import app.router.StreamProvider
import io.reactivex.Observable
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod
import login.polling.PollingLoginMethodPlugin
import prilaren.Plugin

internal fun createLoginPlugins(
    biometricLoginMethodPlugin: BiometricLoginFeature,
    pollingLoginMethodPlugin: PollingLoginMethodPlugin,
    pinCalculatorLoginMethodPlugin: PinCalculatorLoginMethodPlugin,
    observePreferredLoginMethod: StreamProvider<Observable<PreferredLoginMethod>>
): Set<Plugin> {
    // blockingFirst blocks the calling thread until the stream emits its first value and throws if
    // it completes without one. For example, SMART_ID and MOBILE_ID both map to the polling
    // plugin, while PIN, UNKNOWN or null give an empty set.
    return when (observePreferredLoginMethod.get().blockingFirst()) {
        PreferredLoginMethod.BIOMETRICS -> setOf(biometricLoginMethodPlugin)
        PreferredLoginMethod.SMART_ID,
        PreferredLoginMethod.MOBILE_ID -> setOf(pollingLoginMethodPlugin)
        PreferredLoginMethod.PIN_CALCULATOR -> setOf(pinCalculatorLoginMethodPlugin)
        PreferredLoginMethod.PIN -> emptySet()
        null, PreferredLoginMethod.UNKNOWN -> emptySet()
    }
}

/*
 * Describes an informational preference entry for biometric authentication in the app-services
 * category. Its builder turns a NodeView into a router through BiometricPreferencesNode, and
 * loadingStates follows the device-eligibility check.
 */
package app.factory.plugins

import app.architect.Router
import app.brisatec.BiometricPreferencesNode
import app.biometric10.ComponentProvider
import app.overview.nodes.NodeView
import app.router.StreamProvider
import io.reactivex.Observable
import io.reactivex.Single
import preferences.PreferenceCategory
import preferences.PreferenceItemBase
import security.biometric.BiometricAuthStrings
import kotlin.reflect.KClass

class BiometricsPlugin constructor(
    private val nodeBuilder: BiometricPreferencesNode,
    private val isDeviceEligibleForBiometricAuthentication: StreamProvider<Single<Boolean>>
) : PreferenceItemBase.InformationPreference() {

    override val category: PreferenceCategory
        get() = PreferenceCategory.APP_SERVICES

    /**
     * Each call to the returned lambda binds the given view as listener and builds a fresh router.
     */
    override val builder: (NodeView) -> Router
        get() = { view ->
            nodeBuilder.withListener(view).build()
        }

    override val titleResId: Int
        get() = BiometricAuthStrings.TITLE_RES

    override val content: Int?
        get() = BiometricAuthStrings.CONTENT_RES

    override val description: Int?
        get() = null

    override val titleColor: Int?
        get() = null

    /**
     * A non-null key means filterByFeatures keeps this entry only while the repository reports
     * this key enabled.
     */
    override val key: String?
        get() = "feature_biometrics"

    override val nodeClass: KClass<*>
        get() = ComponentProvider::class

    override val iconResId: Int
        get() = 95

    /**
     * Invokes the provider on each access and converts the single eligibility result into a
     * one-item Observable.
     */
    override val loadingStates: Observable<Boolean>
        get() = isDeviceEligibleForBiometricAuthentication()
            .toObservable()
}

/*
 * Shows an on/off preference entry in the app services category. Its on state comes from one
 * injected stream provider and its loading state from another. Its screen is built by passing the
 * parent view to the injected node builder.
 */
package app.biometric8

import app.biometric11.BiometricPreferenceNodeBuilder
import app.blocker.BlockerStrings
import app.di.preferences.BiometricComponent
import app.overview.nodes.NodeView
import app.router.StreamProvider
import io.reactivex.Observable
import preferences.PreferenceCategory
import preferences.PreferenceItemBase

internal class FingerprintAuthPlugin(
    private val nodeBuilder: BiometricPreferenceNodeBuilder,
    private val observeFingerprintAuthForcingStatus: StreamProvider<Observable<Boolean>>,
    private val observeDeviceEligibleForFingerprintAuthForcingPreference: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val key: String? = null

    /**
     * Router creation waits until the host calls this lambda with a parent view, and each call
     * builds again from that parent.
     */
    override val builder = { parent: NodeView -> nodeBuilder.withDependencies(parent).getRouter() }
    override val category = PreferenceCategory.APP_SERVICES
    override val iconResId: Int = 20
    override val nodeClass = BiometricComponent::class

    override val id = "feature_biometric_fingerprint"

    override val titleResId: Int = BlockerStrings.DEFAULT
    override val subtitle: Int? = BlockerStrings.CONNECT_TO_NETWORK_DESC

    /**
     * This is a getter, not a stored value, so the provider's get runs on every read rather than
     * once at construction.
     */
    override val onStream: Observable<Boolean> get() = observeFingerprintAuthForcingStatus.get()
    /**
     * The loading state comes from the device-eligibility provider, not from the forcing-status
     * provider used for the on state.
     */
    override val loadingStates: Observable<Boolean> get() = observeDeviceEligibleForFingerprintAuthForcingPreference.get()
}

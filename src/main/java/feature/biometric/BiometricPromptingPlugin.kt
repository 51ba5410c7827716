/*
 * Defines an on/off preference entry in the app services category for biometric prompting. Its on
 * state comes from one provided stream and its loading state from another. When the entry is
 * opened, its router is built by registering the NodeView as the listener on the node builder.
 */
package feature.biometric

import app.architect.Router
import app.biometric12.BiometricAuthAction
import app.biometric14.BiometricPromptPreferenceBuilder
import app.overview.nodes.NodeView
import app.router.StreamProvider
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import preferences.PreferenceCategory
import preferences.PreferenceItemBase
import security.biometric.BiometricAuthStrings

@Singleton
internal class BiometricPromptingPlugin @Inject constructor(
    val nodeBuilder: BiometricPromptPreferenceBuilder,
    val observeBiometricPromptingStatus: StreamProvider<Observable<Boolean>>,
    val observeIsBiometricAuthEnabled: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val category: PreferenceCategory
        get() = PreferenceCategory.APP_SERVICES

    override val nodeClass: KClass<*>
        get() = BiometricAuthAction::class

    /**
     * The lambda has NodeView as its receiver, so this is the NodeView that calls it; the NodeView
     * is registered as the listener and the resulting router is returned.
     */
    override val builder: NodeView.() -> Router
        get() = { nodeBuilder.setListener(this).router }

    override val id: String
        get() = "feature_biometric_prompting"

    /**
     * No key is supplied for this entry; only id identifies it.
     */
    override val key: String?
        get() = null

    override val iconResId: Int
        get() = 10

    override val titleResId: Int
        get() = BiometricAuthStrings.biometricPromptingTitle

    override val subtitle: Int?
        get() = BiometricAuthStrings.biometricPromptingSubtitle

    /**
     * Each read of onStream invokes the provider again instead of returning a cached stream.
     */
    override val onStream: Observable<Boolean>
        get() = observeBiometricPromptingStatus()

    override val loadingStates: Observable<Boolean> get() = observeIsBiometricAuthEnabled()
}

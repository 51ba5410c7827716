package app.factory.item

import app.architect.Router
import app.biometric13.WalletPaymentRouteLifecycle
import app.overview.nodes.NodeView
import app.router.StreamProvider
import biometric.flow.BiometricStatusPreferenceNode
import io.reactivex.Observable
import lv.belleto.mobile.R
import kotlin.reflect.KClass
import preferences.PreferenceCategory
import preferences.PreferenceItemBase

/**
 * The biometric login's on/off item of the biometric settings: on while biometric login is; a
 * click opens its node (BiometricStatusPreferenceNode), which turns it off, or on through the
 * biometric onboarding.
 */
internal class BooleanStream(
    private val nodeBuilder: BiometricStatusPreferenceNode,
    private val observeBiometricEnabled: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val id: String get() = "feature_biometric_status"

    override val key: String? get() = null

    override val titleResId: Int get() = R.string.biometric_status_preference_title

    override val subtitle: Int? get() = null

    override val category: PreferenceCategory get() = PreferenceCategory.APP_SERVICES

    override val iconResId: Int get() = 0

    override val nodeClass: KClass<*> get() = WalletPaymentRouteLifecycle::class

    override val builder: (NodeView) -> Router get() = { listener -> nodeBuilder.setListener(listener).router }

    override val onStream: Observable<Boolean> get() = observeBiometricEnabled()
}

/*
 * Describes the PIN setting as an on/off preference in the app services category. Its builder
 * callback turns a parent NodeView into a Router through the shared PinStatusNodeFactory. Every
 * property is a getter, so the on stream and the repository's support check are fetched again on
 * each read rather than once at construction.
 */
package pin

import app.architect.Router
import app.overview.nodes.NodeView
import app.pin2.RefreshableView
import app.pinstatus.PinStatusNodeFactory
import app.router.StreamProvider
import b40.o_2
import di.wallet.PinRepository
import kotlin.reflect.KClass
import preferences.PreferenceCategory
import preferences.PreferenceItemBase
import security.biometric.BiometricAuthStrings

class PinFeaturePlugin(
    private val nodeBuilder: PinStatusNodeFactory,
    private val pinRepository: PinRepository,
    private val observeIsPinAuthEnabled: StreamProvider<o_2<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    /**
     * id and key use the same string, so looking the item up by either gives the same result.
     */
    override val id: String get() = "feature_pin"

    override val key: String get() = "feature_pin"

    override val iconResId: Int get() = 100

    override val titleResId: Int get() = BiometricAuthStrings.pinSettingTitle

    override val subtitle: Int? get() = BiometricAuthStrings.pinSettingSubtitle

    override val category: PreferenceCategory get() = PreferenceCategory.APP_SERVICES

    /**
     * The getter returns a new lambda on each read. Each call of that lambda sets the parent as
     * listener on the same nodeBuilder, so the listener must be set right before getRouter for
     * that parent.
     */
    override val builder: (NodeView) -> Router get() = { parent: NodeView ->
        nodeBuilder
            .setListener(parent)
            .getRouter()
    }

    override val nodeClass: KClass<*> get() = RefreshableView::class

    override val onStream: o_2<Boolean> get() = observeIsPinAuthEnabled.get()

    /**
     * isPinAuthSupported is called anew every time this property is read.
     */
    override val loadingStates: o_2<Boolean> get() =
        o_2.t0(pinRepository.isPinAuthSupported())
}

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
     * Id and key both use "feature_pin".
     */
    override fun getId(): String = "feature_pin"

    override fun getKey(): String = "feature_pin"

    override fun getIconResId(): Int = 100

    override fun getTitleResId(): Int = BiometricAuthStrings.pinSettingTitle

    override fun getSubtitle(): Int? = BiometricAuthStrings.pinSettingSubtitle

    override fun getCategory(): PreferenceCategory = PreferenceCategory.APP_SERVICES

    /**
     * Sets the parent NodeView as the listener, then returns the factory's router.
     */
    override fun getBuilder(): (NodeView) -> Router = { parent: NodeView ->
        nodeBuilder
            .setListener(parent)
            .getRouter()
    }

    override fun getNodeClass(): KClass<*> = RefreshableView::class

    /**
     * The on/off state follows the provider's PIN-auth-enabled stream.
     */
    override fun getOnStream(): o_2<Boolean> = observeIsPinAuthEnabled.get()

    /**
     * Loading state comes from whether PIN auth is supported.
     */
    override fun loadingStates(): o_2<Boolean> =
        o_2.t0(pinRepository.isPinAuthSupported())
}

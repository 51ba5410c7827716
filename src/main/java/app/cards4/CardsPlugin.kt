package app.cards4

import app.architect.Router
import app.factories.wallet.WalletDefaultActions
import app.factories.AppStrings
import app.di.modules.WalletPreferencesComponent
import app.overview.nodes.NodeView
import preferences.PreferenceCategory
import preferences.PreferenceItemBase
import app.router.StreamProvider
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

internal class CardsPlugin(
    private val nodeBuilder: WalletPreferencesComponent.Builder,
    private val isDeviceEligibleForWallet: StreamProvider<Single<Boolean>>
) : PreferenceItemBase.InformationPreference() {

    override fun getNodeClass(): KClass<*> = WalletDefaultActions::class
    /**
     * Each call builds a new router from the node view it is given.
     */
    override fun getBuilder(): (NodeView) -> Router = {
        nodeBuilder.withListener(it).build()
    }

    override fun getIconResId(): Int = 97
    /**
     * Content carries the description string, while getDescription stays null.
     */
    override fun getContent(): Int? = AppStrings.feature_cards_preference_description
    override fun getTitleResId(): Int = AppStrings.feature_cards_preference_title
    override fun getDescription(): Int? = null
    override fun getCategory(): PreferenceCategory = PreferenceCategory.APP_SERVICES
    override fun getKey(): String = "feature_cards_wallet"
    override fun getTitleColor(): Int? = null
    /**
     * Turns the one-shot eligibility Single into a stream that emits once and then completes.
     */
    override fun loadingStates(): Observable<Boolean> = isDeviceEligibleForWallet()
        .toObservable()
}

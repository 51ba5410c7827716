/*
 * Describes a preference entry for the cards wallet feature in the app services category: its
 * title and content strings, fixed key, icon, the node class it opens and how its router is built.
 * The router comes from the injected wallet preferences component once a NodeView is bound as its
 * listener. The loading-state stream is the device eligibility check.
 */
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
    private val nodeBuilder: WalletPreferencesComponent,
    private val isDeviceEligibleForWallet: StreamProvider<Single<Boolean>>
) : PreferenceItemBase.InformationPreference() {

    override val nodeClass: KClass<*> get() = WalletDefaultActions::class
    /**
     * The getter returns a fresh lambda on each read, and each call of it binds the given NodeView
     * before asking for the router.
     */
    override val builder: (NodeView) -> Router get() = {
        nodeBuilder.withListener(it).getRouter()
    }

    override val iconResId: Int get() = 97
    override val content: Int? get() = AppStrings.feature_cards_preference_description
    override val titleResId: Int get() = AppStrings.feature_cards_preference_title
    /**
     * Description and title colour are left null, so only the title and content strings are
     * supplied.
     */
    override val description: Int? get() = null
    override val category: PreferenceCategory get() = PreferenceCategory.APP_SERVICES
    override val key: String get() = "feature_cards_wallet"
    override val titleColor: Int? get() = null
    /**
     * A Single turned into an Observable emits its one result and then completes, so this stream
     * carries a single eligibility value.
     */
    override val loadingStates: Observable<Boolean> get() = isDeviceEligibleForWallet()
        .toObservable()
}

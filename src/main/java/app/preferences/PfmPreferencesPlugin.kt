package app.preferences

import app.architect.Router
import app.factories.pfm.PfmScreen
import app.overview.nodes.NodeView
import app.router.StreamProvider
import io.reactivex.Observable
import kotlin.reflect.KClass
import lv.belleto.mobile.R
import preferences.PreferenceCategory
import preferences.PreferenceItemBase

/**
 * The preferences' PFM item (the expense overview): on while the selected customer has taken the
 * PFM onboarding (PfmOnboardedUseCase), listed while the customer may take it and
 * feature_pfm_preferences is on (PfmEligibilityUseCase). A click attaches the PFM preferences node
 * (PreferencesNodeFactory), which onboards or offboards the customer at the bank.
 */
class PfmPreferencesPlugin(
    private val nodeFactory: PreferencesNodeFactory,
    private val observeIsOnboarded: StreamProvider<Observable<Boolean>>,
    private val observeIsEligible: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val category: PreferenceCategory
        get() = PreferenceCategory.INTERFACE

    override val builder: (NodeView) -> Router
        get() = { listener -> nodeFactory.setListener(listener).getRouter() }

    override val nodeClass: KClass<*>
        get() = PfmScreen::class

    override val iconResId: Int
        get() = 20

    override val titleResId: Int
        get() = R.string.pfm_onboarding_title

    override val subtitle: Int?
        get() = null

    override val key: String?
        get() = null

    override val onStream: Observable<Boolean>
        get() = observeIsOnboarded.get()

    override val loadingStates: Observable<Boolean>
        get() = observeIsEligible.get()
}

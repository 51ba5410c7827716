/*
 * Describes an on/off security preference for saving user data. Its builder turns a NodeView into
 * a router via PrivacyPreferenceBuilder, and onStream reflects the saving state from the injected
 * stream.
 */
package userdata

import app.architect.Router
import app.privacy2.PrivacyRefreshable
import app.overview.nodes.NodeView
import app.cleardata.PrivacyPreferenceBuilder
import app.router.StreamProvider
import io.reactivex.Observable
import lv.belleto.mobile.R
import preferences.PreferenceCategory
import preferences.PreferenceItemBase
import kotlin.reflect.KClass

class UserDataPlugin(
    private val nodeBuilder: PrivacyPreferenceBuilder,
    private val observeUserDataSaving: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val category: PreferenceCategory
        get() = PreferenceCategory.SECURITY

    override val builder: (NodeView) -> Router
        get() = { view ->
            nodeBuilder.setListener(view).build()
        }

    override val subtitle: Int?
        get() = R.string.save_user_data_preference_subtitle

    /**
     * Invokes the provider on every access rather than keeping one Observable.
     */
    override val onStream: Observable<Boolean>
        get() = observeUserDataSaving()

    /**
     * A null key means filterByFeatures keeps this entry whatever the feature repository holds.
     */
    override val key: String?
        get() = null

    override val nodeClass: KClass<*>
        get() = PrivacyRefreshable::class

    override val iconResId: Int
        get() = 60

    override val titleResId: Int
        get() = R.string.save_user_data_preference_title
}

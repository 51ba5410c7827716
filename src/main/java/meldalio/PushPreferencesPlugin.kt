package meldalio

import app.architect.Router
import app.meldalio.PushPreferencesScreen
import app.overview.nodes.NodeView
import app.router.StreamProvider
import io.reactivex.Observable
import kotlin.reflect.KClass
import lv.belleto.mobile.R
import preferences.PreferenceCategory
import preferences.PreferenceItemBase

/**
 * The preferences' push notifications item: on while the push service is on (PushRepository's
 * state); a click attaches the push preferences node (PushPreferencesNodeFactory), where push is turned
 * on or off and each customer's notifications are chosen. The restore-push notification's flow
 * (app.overview4.PushPreferencesFlow) finds the node through this item's node class.
 */
class PushPreferencesPlugin(
    private val nodeFactory: PushPreferencesNodeFactory,
    private val observePushEnabled: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.OnOffPreference() {

    override val category: PreferenceCategory
        get() = PreferenceCategory.OTHER

    override val builder: (NodeView) -> Router
        get() = { listener -> nodeFactory.setListener(listener).getRouter() }

    override val nodeClass: KClass<*>
        get() = PushPreferencesScreen::class

    override val iconResId: Int
        get() = 10

    override val titleResId: Int
        get() = R.string.push_preferences_main_toggle_title

    override val subtitle: Int?
        get() = null

    override val key: String?
        get() = null

    override val onStream: Observable<Boolean>
        get() = observePushEnabled.get()
}

/*
 * Describes an information entry in the OTHER preference category. Its builder turns the parent
 * NodeView into a Router through the shared BleedingEdgeComponent, and its loading states come
 * from a Boolean stream provider.
 */
package app.di.checks

import app.architect.Router
import app.overview.nodes.NodeView
import app.obdelin.di.PromotionPlugin
import app.router.StreamProvider
import io.reactivex.Observable
import kotlin.reflect.KClass
import lv.belleto.mobile.R
import preferences.PreferenceCategory
import preferences.PreferenceItemBase

class BleedingEdgePlugin(
    private val nodeBuilder: BleedingEdgeComponent,
    private val observeBleedingEdgeUserStatus: StreamProvider<Observable<Boolean>>
) : PreferenceItemBase.InformationPreference() {
    override val category: PreferenceCategory
        get() = PreferenceCategory.OTHER
    /**
     * The component instance is shared, so each build overwrites the listener it holds before the
     * router is read.
     */
    override val builder: (parent: NodeView) -> Router
        get() = { listener ->
            nodeBuilder
                .withListener(listener)
                .router
        }
    /**
     * get() runs on every read, so each caller receives whatever Observable the provider returns
     * at that moment.
     */
    override val loadingStates: Observable<Boolean>
        get() = observeBleedingEdgeUserStatus.get()
    /**
     * BleedingEdgeNode implements PromotionPlugin, which ties this entry to that node type.
     */
    override val nodeClass: KClass<*>
        get() = PromotionPlugin::class
    override val iconResId: Int
        get() = 999
    override val titleResId: Int
        get() = R.string.bleeding_edge_user_preference_title
    override val key: String?
        get() = null
    override val description: Int?
        get() = null
    /**
     * The subtitle is supplied as content, while description stays null.
     */
    override val content: Int?
        get() = R.string.bleeding_edge_user_preference_subtitle
    override val titleColor: Int?
        get() = null
}

/*
 * Describes one preference: its title, icon, category and optional key, and a builder that turns a
 * NodeView into a Router. PreferencesNode uses nodeClass to pick the definition whose builder
 * makes a given child.
 */
package preferences

import app.architect.Router
import app.overview.nodes.NodeView
import io.reactivex.Observable
import java.util.UUID
import kotlin.reflect.KClass

sealed class PreferenceItemBase {
    /**
     * Set once when the object is built, so each instance gets its own random id that stays fixed
     * unless a subclass overrides it.
     */
    open val id: String = UUID.randomUUID().toString()

    abstract val titleResId: Int

    abstract val builder: (NodeView) -> Router

    abstract val nodeClass: KClass<*>

    abstract val category: PreferenceCategory

    abstract val iconResId: Int

    abstract val key: String?

    open val loadingStates: Observable<Boolean>
        get() = Observable.empty()

    abstract class InformationPreference : PreferenceItemBase() {
        abstract val content: Int?
        abstract val description: Int?

        abstract val titleColor: Int?
    }

    abstract class OnOffPreference : PreferenceItemBase() {
        abstract val subtitle: Int?

        abstract val onStream: Observable<Boolean>
    }
}

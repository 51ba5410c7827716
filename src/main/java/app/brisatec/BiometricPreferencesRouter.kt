/*
 * Keeps this router's children in step with a fixed set of preferences, each carrying a node class
 * and a builder that takes the listener. register removes children of a class, unregister attaches
 * the matching preference's node when none of that class is present, and resolveComponent emits an
 * existing child's node or attaches a new child and emits that.
 */
package app.brisatec

import app.architect.Router
import app.biometric10.ComponentProvider
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowNode
import app.overview.nodes.NodeView
import preferences.PreferenceItemBase
import app.router.BaseView
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.Some
import functional.util.toOptional
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import kotlin.reflect.KClass

class BiometricPreferencesRouter(
        private val preferences: Set<PreferenceItemBase>,
        private val preferenceListener: NodeView,
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ComponentProvider {

    override fun <T : BaseView> register(nodeClass: KClass<T>) {
        // Matching uses isInstance, so children of subclasses of nodeClass are removed as well.
        removeChildrenIf { nodeClass.java.isInstance(it) }
    }

    override fun unregister(preferenceNodeClass: KClass<*>) {
        withInspectingChildren {
            // The presence check keeps unregister from attaching a second child of a class that is
            // already shown.
            if (!any { preferenceNodeClass.java.isInstance(it) }) {
                // first throws NoSuchElementException when no preference has this node class.
                val preference = preferences.first { it.nodeClass == preferenceNodeClass }
                attachChildNow(preference.builder.invoke(preferenceListener))
            }
        }
    }

    /**
     * Emits the node of the child of type [preferenceNodeClass], building and attaching
     * the matching preference first when no such child is attached.
     */
    override fun <N : FlowNode> resolveComponent(preferenceNodeClass: KClass<*>): b40.j_2<N> {
        // Each subscription repeats the lookup, so a later subscriber reuses the child attached by
        // an earlier one.
        return b40.j_2.from(Maybe.create(
                { emitter ->
                    emitPreferenceNode(preferenceNodeClass, emitter)
                }))

    }

    private fun <N : FlowNode> emitPreferenceNode(preferenceNodeClass: KClass<*>, emitter: MaybeEmitter<N>) {
        withInspectingChildren {
            val optChild = firstOrNull { preferenceNodeClass.java.isInstance(it) }.toOptional()
            when (optChild) {
                Absent -> {
                    val preference = preferences.first { it.nodeClass == preferenceNodeClass }
                    emitter.onSuccess(
                            preference.builder.invoke(preferenceListener).attachAsChildNode<N>()
                    )
                }
                is Some -> emitter.onSuccess(optChild.value.node())
            }
        }
    }
}

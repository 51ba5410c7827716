/*
 * Router for the preferences screen that manages detail child routers. Each detail router is built
 * by the injected PreferenceItemBase whose nodeClass matches the requested class, with
 * preferenceListener passed to its builder. Children are looked up by class inside
 * withInspectingChildren, and a new router is attached only when no child of that class exists, so
 * repeated requests do not add duplicates.
 */
package preferences

import app.accounts.factory.ChangeLanguageRouterBuilder
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.language.CardsActions
import app.flow2.FlowNode
import app.overview.nodes.NodeDetailsView
import app.overview.nodes.NodeView
import app.router.BaseView
import app.router.RouterInteractor
import io.reactivex.Maybe
import kotlin.reflect.KClass

class PreferencesNode(
    private val changeLanguageBuilder: ChangeLanguageRouterBuilder,
    private val preferences: Set<@JvmSuppressWildcards PreferenceItemBase>,
    private val preferenceListener: NodeView,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
    NodeDetailsView {
    override fun <T : BaseView> openDetails(nodeClass: KClass<T>) {
        // Removes every child that is an instance of nodeClass.
        this.removeChildrenIf {
            nodeClass.java.isInstance(it)
        }
    }
    override fun closeDetails(preferenceNodeClass: KClass<*>) {
        this.withInspectingChildren {
            if (none { preferenceNodeClass.java.isInstance(it) }) {
                // first throws NoSuchElementException when no preference has this nodeClass.
                val preferenceNode = preferences.first {
                    it.nodeClass == preferenceNodeClass
                }
                attachAsChild(preferenceNode.builder(preferenceListener))
            }
        }
    }

    override fun <T : FlowNode> getDetailsFlow(preferenceNodeClass: KClass<*>): Maybe<T> {
        // The lookup runs again on each subscription. An existing child's node is emitted;
        // otherwise a new router is built, its node is emitted, and the router is then attached.
        // If first throws, the subscriber receives it as onError.
        return Maybe.create {
            this.withInspectingChildren {
                val controller = firstOrNull {
                    preferenceNodeClass.java.isInstance(it)
                }
                if (controller != null) {
                    @Suppress("UNCHECKED_CAST")
                    it.onSuccess(controller.node() as T)
                } else {
                    val preferenceNode = preferences.first {
                        it.nodeClass == preferenceNodeClass
                    }
                    val node = preferenceNode.builder(preferenceListener)
                    @Suppress("UNCHECKED_CAST")
                    it.onSuccess(node.node() as T)
                    attachAsChild(node)
                }
            }
        }
    }

    override fun refreshDetails() {
        withInspectingChildren {
            // Attaches the change-language router only when no child is a CardsActions.
            if (none { it is CardsActions }) {
                attachAsChild(changeLanguageBuilder.router)
            }
        }
    }
}

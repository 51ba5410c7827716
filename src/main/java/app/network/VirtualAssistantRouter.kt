/*
 * Manages the child routers of a contact base presenter. The chat child is built from the chat
 * node builder with the chat listener whenever none is found. observeResult wraps
 * virtualAssistant, which passes the chat child's interactor to the given emitter. Other children
 * are attached by class, and finishFlow removes the chat children.
 */
package app.network

import android.app.Application
import app.architect.Router
import app.cards.view.ChatNodeBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.contact.ContactBasePresenter
import app.factories.contact.AuthenticatedContactRouter
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.assistant.ChatAlertView
import app.assistant.ChatRouteView
import b40.j_2
import b40.k_2
import kotlin.reflect.KClass
import functional.util.Absent
import functional.util.Some
import functional.util.optionalOf
import prilaren.PluginHost

class VirtualAssistantRouter(
  private val virtualAssistantChatBuilder: ChatNodeBuilder,
  private val virtualAssistantChatListener: ChatAlertView,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager,
  context: Application,
  flowManager: FlowExecutionSource<RootInteractor>
) : ContactBasePresenter(
  context,
  flowManager,
  interactor,
  viewDetails,
  viewManager
), AuthenticatedContactRouter {

  override fun finishFlow() {
    removeChildrenIfNow { it is ChatRouteView }
  }

  override fun observeResult(): j_2<Any> = j_2.i(::virtualAssistant)

  override fun attachChildRouter(
    routerClass: KClass<*>,
    builder: (PluginHost) -> Router,
    listener: PluginHost
  ) = withChildren {
    // Attaches the built router only when no current child is an instance of routerClass, so the
    // builder runs only when it is needed.
    if (it.none(routerClass.java::isInstance)) {
      attachChildNow(builder(listener))
    }
  }

  /**
   * Reuses the chat lookup with no emitter, which only makes sure a chat child exists.
   */
  override fun clearInput() = inspectChildren(null)

  override fun attachRouter(router: Router) = removeChildNow(router)

  private fun virtualAssistant(emitter: k_2<Any>) = inspectChildren(emitter)

  private fun inspectChildren(emitter: k_2<Any>?) = withChildren {
    when (val chat = (it.find { child -> child is ChatRouteView } as? ChatRouteView).optionalOf()) {
      Absent -> {
        val router = virtualAssistantChatBuilder.setListener(virtualAssistantChatListener).getRouter()
        // The new chat router's interactor is emitted before the router is attached.
        emitter?.c(router.interactor)
        attachChildNow(router)
      }
      is Some -> emitter?.c((chat.value as Router).interactor)
    }
  }
}

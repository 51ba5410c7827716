/*
 * Router that carries out ContactActions by managing a child router. showContact builds a child
 * from aliasResolvingBuilder, using the listener and contact details, and attaches it only when no
 * child is an AliasResolvingNavigator. clearContact removes every child of that type, which lets
 * the next showContact attach a new one.
 */
package selnemex

import alias3.AliasResolvingListener
import alias3.AliasResolvingNavigator
import app.architect.Router
import app.common.ViewManager
import app.di.network2.AliasResolvingBuilder
import app.factories.transfer.ContactActions
import app.router.RouterInteractor

class AliasResolvingPresenter(
    private val aliasResolvingBuilder: AliasResolvingBuilder,
    private val aliasResolvingListener: AliasResolvingListener,
    interactor: RouterInteractor<*>, viewManager: ViewManager
) :
    Router(interactor, viewManager),
    ContactActions {

    override fun clearContact() {
        // Removes every matching child, not just the first.
        removeChildrenIfNow { it is AliasResolvingNavigator }
    }

    override fun showContact(aliasSource: String?, phoneNumber: String, paymentDescription: String) {
        // While any child is an AliasResolvingNavigator, this call attaches nothing and its
        // aliasSource, phoneNumber and paymentDescription are dropped. A second showContact
        // therefore adds no duplicate, and new details apply only after clearContact.
        withChildren { existingChildren ->
            if (existingChildren.none { it is AliasResolvingNavigator }) {
                attachChildNow(
                    aliasResolvingBuilder
                        .setListener(aliasResolvingListener)
                        .setAliasSource(aliasSource)
                        .setPhoneNumber(phoneNumber)
                        .setPaymentDescription(paymentDescription)
                        .getRouter()
                )
            }
        }
    }
}

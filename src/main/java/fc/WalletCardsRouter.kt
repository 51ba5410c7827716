/*
 * Switches the child routers of a wallet cards screen in answer to view callbacks, attaching an
 * empty-state router or a not-authenticated cards list, a preconditions resolver, and tagged
 * confirmation dialogs. Each attach first checks the current children so that a matching child is
 * not attached twice. The two observe methods either reuse a dialog or build one, and emit its
 * interactor as a single element.
 */
package fc

import app.architect.Router
import app.cards.notauth.FeatureCardsView
import app.cards2.CardsPresenter
import app.cards2.CardsRenderer
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.NamedFlow
import app.confirmation.TaggedFlow
import app.navigation.ItemListView
import app.navigation.StateListener
import app.router.RouterInteractor
import app.search2.NotAuthenticatedCardsNodeBuilder
import app.shortcut2.ShortcutTextConfig
import app.wallet.PaymentMethodAltConfig
import app.wallet.PaymentMethodTitleConfig
import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletPrecondition
import confirmation2.ConfirmationDialogBuilder
import confirmation2.ConfirmationRouterFilters.withTag
import io.reactivex.Observable
import kotlin.reflect.KClass
import wallet.preconditions.PreconditionsPresenterBuilder

class WalletCardsRouter(
    private val notAuthCardsListBuilder: NotAuthenticatedCardsNodeBuilder,
    private val walletPreconditionsResolverBuilder: PreconditionsPresenterBuilder,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val emptyStateBuilder: () -> Router,
    private val emptyStateRouterType: KClass<*>,

    private val walletPreconditionsResolverListener: StateListener,
    private val notAuthCardsListListener: CardsRenderer,
    private val outdatedCardShortcutHelpListener: Flow,
    private val walletGeneralErrorNotificationListener: Flow,

    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager),
    FeatureCardsView {

    /**
     * Detaches the shortcut-help dialog that observeCards attaches under this tag.
     */
    override fun showLoading() {
        removeChildrenIf(withTag("outdated_card_shortcut_help_listener"))
    }

    /**
     * Runs only while no child is an instance of emptyStateRouterType. It then drops the
     * CardsPresenter children and attaches a new empty-state router, so repeated calls do nothing
     * while that child stays attached.
     */
    override fun hideLoading() {
        withInspectingChildren {
            if (none { emptyStateRouterType.java.isInstance(it) }) {

                removeChildrenIf(ListChildFilter())
                attachChildNow(emptyStateBuilder())
            }
        }
    }

    /**
     * This is the reverse swap of hideLoading. When no CardsPresenter child is present, it removes
     * the empty-state children and attaches the list router built with notAuthCardsListListener.
     */
    override fun showEmptyState() {
        withInspectingChildren {
            if (none { it is CardsPresenter }) {
                removeChildrenIf(ClassInstanceFilter(emptyStateRouterType))

                attachChildNow(notAuthCardsListBuilder.setListener(notAuthCardsListListener).router)
            }
        }
    }

    override fun showRetryButton() {
        removeChildrenIf(withTag("wallet_general_error_notification_listener"))
    }

    /**
     * Removes ItemListView children, which is the type that showCards checks before it attaches.
     */
    override fun hideRetryButton() {
        removeChildrenIf(PreconditionsResolverFilter())
    }

    // Re-emits the already attached dialog with the same tag instead of attaching a second one.
    override fun observeCards(): b40.j_2<NamedFlow> = b40.j_2.from(Observable.create<NamedFlow> { emitter ->
        withInspectingChildren {
            // find returns only the first TaggedFlow child. If that child carries another title, a
            // new dialog is built even when one with this tag sits further along.
            val cardInformationRouter =
                find { it is TaggedFlow }
                    ?.getInteractor<NamedFlow>()

            if (cardInformationRouter != null && cardInformationRouter.title == "outdated_card_shortcut_help_listener") {
                emitter.onNext(cardInformationRouter)
                return@withInspectingChildren
            }

            val dialogRouter = confirmationDialogBuilder
                .setCancelable(true)
                .setInformation(ShortcutTextConfig)
                .setListener(outdatedCardShortcutHelpListener)
                .setTag("outdated_card_shortcut_help_listener")
                .router

            // The interactor is emitted before the router is attached. firstElement keeps this
            // single value and then completes.
            emitter.onNext(dialogRouter.getInteractor<NamedFlow>())

            attachChildNow(dialogRouter)
        }
    }.firstElement())

    /**
     * This follows the same reuse-or-build path as observeCards, but the dialog is not cancelable
     * and its content depends on the error.
     */
    override fun observeCardsFor(error: WalletAvailabilityError): b40.j_2<NamedFlow> = b40.j_2.from(Observable.create<NamedFlow> { emitter ->
        withInspectingChildren {
            val cardInformationRouter =
                find { it is TaggedFlow }
                    ?.getInteractor<NamedFlow>()

            if (cardInformationRouter != null && cardInformationRouter.title == "wallet_general_error_notification_listener") {
                emitter.onNext(cardInformationRouter)
                return@withInspectingChildren
            }

            // NotSupported maps to the title config, while DeviceRooted and Locked share the alt
            // config. UnknownError throws, so no dialog is attached and nothing is emitted.
            val views = when (error) {
                WalletAvailabilityError.NotSupported -> PaymentMethodTitleConfig
                is WalletAvailabilityError.DeviceRooted, WalletAvailabilityError.Locked -> PaymentMethodAltConfig
                WalletAvailabilityError.UnknownError -> throw IllegalStateException("Not handled errors are not handled")
            }

            val dialog = confirmationDialogBuilder.setInformation(views)
                .setListener(walletGeneralErrorNotificationListener)
                .setCancelable(false)
                .setTag("wallet_general_error_notification_listener")
                .router

            emitter.onNext(dialog.getInteractor<NamedFlow>())

            attachChildNow(dialog)
        }
}.firstElement())

    /**
     * The preconditions list is only used on the first attach. Later calls are ignored while an
     * ItemListView child remains, even when they pass a different list.
     */
    override fun showCards(notSatisfiedPreconditions: List<WalletPrecondition>) {
        withInspectingChildren {
            if (none { it is ItemListView }) {
                attachChildNow(
                    walletPreconditionsResolverBuilder.setNotSatisfiedPreconditions(notSatisfiedPreconditions)
                        .setListener(walletPreconditionsResolverListener)
                        .build()
                )
            }
        }
    }

    private class PreconditionsResolverFilter : Function1<Router, Boolean> {
        override fun invoke(p1: Router): Boolean = p1 is ItemListView

    }

    private class ListChildFilter : (Router) -> Boolean {
        override fun invoke(p1: Router): Boolean = p1 is CardsPresenter
    }

    /**
     * Takes Any? so that the runtime class held in emptyStateRouterType can be tested. A null
     * argument never matches, because isInstance returns false for null.
     */
    private class ClassInstanceFilter(private val routerClass: KClass<*>) : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean = routerClass.java.isInstance(p1)

    }
}

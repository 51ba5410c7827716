/*
 * Routes wallet and cards screen events by attaching and removing child routers. Each child comes
 * from an injected builder paired with its own listener. Two confirmation dialogs are found by
 * tag: getCards and getCardsFor reuse an attached one, and showLoading and onPause remove it.
 * onDestroy and dismiss attach their routers only when no child of a given type is present.
 * showMessage instead sends an action through the flow source and records an analytics event.
 */
package app.cards.ui

import app.analytics2.EventMapper
import app.card.CardDetailsBuilder
import app.cards.domain.CardDetailsView
import app.cards.domain.CardsRefreshable
import app.cards.domain.CardsRequest
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.NamedFlow
import app.confirmation.TaggedFlow
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.navigation.ItemListView
import app.navigation.StateListener
import app.navigation2.Reloadable
import app.navigation2.Screen
import app.root.RootInteractor
import app.router.RouterInteractor
import app.shortcut2.ShortcutTextConfig
import app.wallet.PaymentMethodAltConfig
import app.wallet.PaymentMethodTitleConfig
import app.wallet.promotion.PaymentConfirmationView
import app.wallet.promotion.PaymentWarningView
import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletPrecondition
import app.wallet5.DigitizedCardAction
import app.wiring.ads.WalletOnboardingBuilder
import io.reactivex.Single
import telroNia.BioWalletUpdatePromotionNodeBuilder
import cards.CardsScreen
import cards.order.OrderCardRouterBuilder
import confirmation2.ConfirmationDialogBuilder
import confirmation2.ConfirmationDialogInformation
import confirmation2.ConfirmationRouterFilters
import functional.util.Absent
import functional.util.left
import functional.util.optionalOf
import prilaren.PluginRouter
import wallet.onboarding.OnboardingFlowRouter
import wallet.onboarding.OnboardingListener
import wallet.onboarding.OnboardingRouter
import wallet.preconditions.PreconditionsPresenterBuilder

/**
 * Builders and listeners come in matching pairs, for example cardDetailsBuilder with
 * cardDetailsListener. The last three arguments go straight to PluginRouter.
 */
class WalletPresenter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val cardDetailsBuilder: CardDetailsBuilder,
    private val walletOnboardingBuilder: WalletOnboardingBuilder,
    private val walletPreconditionsResolverBuilder: PreconditionsPresenterBuilder,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val bioWalletUpdatePromotionBuilder: BioWalletUpdatePromotionNodeBuilder,
    private val orderCardBuilder: OrderCardRouterBuilder,
    private val trackWalletPayButtonEvent: EventMapper<String>,

    private val cardDetailsListener: CardsRefreshable,
    private val walletOnboardingListener: OnboardingListener,
    private val walletPreconditionsResolverListener: StateListener,
    private val bioWalletUpdatePromotionListener: PaymentWarningView,
    private val outdatedCardShortcutHelpListener: Flow,
    private val walletGeneralErrorNotificationListener: Flow,
    private val orderCardListener: Reloadable,

    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), CardsScreen, JumpNodeEvents {

    /**
     * showMessage sends its action through this same source.
     */
    override fun getNotifier(): FlowExecutionSource<RootInteractor> = flowManager

    override fun hideLoading() {
        removeChildrenIfNow { it is CardDetailsView }
    }

    /**
     * A new preconditions router is attached on every call, with no check for one already
     * attached.
     */
    override fun showCards(notSatisfiedPreconditions: List<WalletPrecondition>) {
        val router = walletPreconditionsResolverBuilder
            .setListener(walletPreconditionsResolverListener)
            .setNotSatisfiedPreconditions(notSatisfiedPreconditions)
            .build()
        attachAsChild(router)
    }

    override fun showLoading() {
        // This uses the tag that getCards searches for, so the next getCards call builds a new
        // shortcut help dialog.
        removeChildrenIf(ConfirmationRouterFilters.withTag("outdated_card_shortcut_help_listener"))
    }

    override fun onBack() {
        removeChildrenIfNow { it is PaymentConfirmationView }
    }

    override fun onPause() {
        // This uses the tag that getCardsFor searches for, so a later error builds a new dialog.
        removeChildrenIf(ConfirmationRouterFilters.withTag("wallet_general_error_notification_listener"))
    }

    override fun createCard(
        cardId: String,
        digitizeInBackground: Boolean,
        withCardId: Boolean
    ): OnboardingFlowRouter {
        // With withCardId false the supplier is Absent, but the card is still the only entry to
        // digitize. For example, createCard("c1", true, false) gives an Absent supplier, cards
        // [c1] and background digitization.
        val walletOnboardingRouter = walletOnboardingBuilder
            .setCardIdSupplier(if (withCardId) optionalOf(cardId) else Absent)
            .setCardsToDigitize(listOf(cardId), digitizeInBackground)
            .setListener(walletOnboardingListener)
            .build()

        // The attached router is also returned, so the caller can drive the onboarding flow.
        return attachChildAndGet(walletOnboardingRouter)
    }

    override fun onError() {
        removeChildrenIfNow { it is ItemListView }
    }

    override fun onResume() {
        removeChildrenIfNow { it is OnboardingRouter }
    }

    /**
     * The child builds details for the single given card and reports to cardDetailsListener.
     */
    override fun getCardById(cardId: String): CardsRequest {
        val child = cardDetailsBuilder
            .setCardId(cardId)
            .setListener(cardDetailsListener)
            .build()

        return attachChildAndGet(child)
    }

    override fun getCards(): Single<NamedFlow> {
        // All the work runs inside the Single.create block. Each subscription looks for an
        // existing dialog before it creates one.
        return Single.create { emitter ->
            withInspectingChildren {
                // The TaggedFlow child carrying this tag is reused, wherever it sits, instead of
                // building a second one.
                val namedFlow = firstOrNull {
                    // A child matches only if it is a TaggedFlow and its interactor is a NamedFlow
                    // with this exact title.
                    it is TaggedFlow && (it.interactor as? NamedFlow)?.title == "outdated_card_shortcut_help_listener"
                }
                    ?.interactor as NamedFlow?

                when (namedFlow?.title) {
                    "outdated_card_shortcut_help_listener" -> emitter.onSuccess(namedFlow)
                    else -> {
                        val router = confirmationDialogBuilder
                            .setCancelable(true)
                            .setInformation(ShortcutTextConfig)
                            .setListener(outdatedCardShortcutHelpListener)
                            .setTag("outdated_card_shortcut_help_listener")
                            .build()

                        // The emitter receives the interactor before the router is attached as a
                        // child.
                        emitter.onSuccess(router.interactor as NamedFlow)
                        attachAsChild(router)
                    }
                }
            }
        }
    }

    /**
     * This follows the same reuse-or-build steps as getCards, but the dialog content depends on
     * the error.
     */
    override fun getCardsFor(error: WalletAvailabilityError): Single<NamedFlow> {
        return Single.create<NamedFlow> { emitter ->
            withInspectingChildren {
                val namedFlow = firstOrNull {
                    it is TaggedFlow && (it.interactor as? NamedFlow)?.title == "wallet_general_error_notification_listener"
                }
                    ?.interactor as NamedFlow?

                when (namedFlow?.title) {
                    "wallet_general_error_notification_listener" -> emitter.onSuccess(namedFlow)
                    else -> {
                        // NotSupported uses the title config, while DeviceRooted and Locked both
                        // use the alt config. UnknownError throws instead of building a dialog.
                        val information: ConfirmationDialogInformation.ResourceConfirmationInformation = when (error) {
                            WalletAvailabilityError.NotSupported -> PaymentMethodTitleConfig
                            is WalletAvailabilityError.DeviceRooted -> PaymentMethodAltConfig
                            WalletAvailabilityError.Locked -> PaymentMethodAltConfig
                            WalletAvailabilityError.UnknownError -> throw IllegalStateException("Not handled errors are not handled")
                        }

                        // Unlike the shortcut help dialog, this one is built non-cancelable.
                        val router = confirmationDialogBuilder
                            .setInformation(information)
                            .setListener(walletGeneralErrorNotificationListener)
                            .setCancelable(false)
                            .setTag("wallet_general_error_notification_listener")
                            .build()

                        // As in getCards, the interactor is emitted before attachAsChild.
                        emitter.onSuccess(router.interactor as NamedFlow)
                        attachAsChild(router)
                    }
                }
            }
        }
    }

    override fun showMessage(digitizedCardId: String) {
        // The card id is wrapped as the left side before the action runs. The same id is then
        // passed to the tracker.
        getNotifier().execute(DigitizedCardAction(digitizedCardId.left()))
        trackWalletPayButtonEvent.track(digitizedCardId)
    }

    override fun onRetry() {
        removeChildrenIfNow { it is Screen }
    }

    /**
     * The promotion is attached only while no PaymentConfirmationView child exists. onBack removes
     * such children.
     */
    override fun onDestroy() {
        withInspectingChildren {
            if (none { it is PaymentConfirmationView }) {
                val router = bioWalletUpdatePromotionBuilder
                    .setListener(bioWalletUpdatePromotionListener)
                    .build()
                attachAsChild(router)
            }
        }
    }

    /**
     * The order card router is attached only when no Screen child exists. onRetry removes Screen
     * children.
     */
    override fun dismiss() {
        withInspectingChildren {
            if (none { it is Screen }) {
                val router = orderCardBuilder
                    .setListener(orderCardListener)
                    .build()
                attachAsChild(router)
            }
        }
    }
}

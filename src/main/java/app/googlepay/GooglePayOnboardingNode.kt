/*
 * Router for Google Pay onboarding that implements GooglePayOnboardingView by attaching and
 * removing child routers. Each show method attaches a child from its builder only when no child of
 * the matching type is present, so repeated calls do not stack duplicates. The hide and retry
 * methods detach children by type. The listeners given at construction are passed to the builders
 * at each attachment.
 */
package app.googlepay

import app.accounts2.AccountListListener
import app.accounts2.AccountListScreen
import app.architect.Router
import app.cards.Card
import app.cards.googlepay2.GooglePayOnboardingView
import app.common.ViewManager
import app.di.transactions.ProvisionResult
import app.factory.onboarding.BaseScreen
import app.factory.onboarding.LogOutCallback
import app.milador.GooglePayCardSelectionBuilder
import app.notifications.NotificationCallback
import app.notifications.NotificationView
import app.router.RouterInteractor
import app.settings2.OnboardingLoadingNodeBuilder
import app.wiring.cache.OnboardingErrorNodeBuilder
import functional.util.Either

class GooglePayOnboardingNode(
    private val cardSelectionBuilder: GooglePayCardSelectionBuilder,
    private val loadingBuilder: OnboardingLoadingNodeBuilder,
    private val errorHandlerBuilder: OnboardingErrorNodeBuilder,
    private val cardSelectionListener: AccountListListener,
    private val loadingListener: LogOutCallback,
    private val errorHandlerListener: NotificationCallback,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), GooglePayOnboardingView {

    override fun showAccounts(selectableCards: List<Card>) {
        withInspectingChildren {
            // The card list is used only on first attachment. While an AccountListScreen is
            // attached, later calls with other cards change nothing.
            val isFirstAttachment = none { child -> child is AccountListScreen }
            if (isFirstAttachment) {
                attachChildNow(cardSelectionBuilder
                    .setListener(cardSelectionListener)
                    .setSelectableCards(selectableCards)
                    .router)
            }
        }
    }

    override fun showLoading() {
        withInspectingChildren {
            // Any BaseScreen child blocks this attachment, not only a loading child.
            val isFirstAttachment = none { child -> child is BaseScreen }
            if (isFirstAttachment) {
                attachChildNow(loadingBuilder
                    .withListener(loadingListener)
                    .router)
            }
        }
    }

    override fun showResult(error: Either<Throwable, ProvisionResult.FailReason>) {
        withInspectingChildren {
            val isFirstAttachment = none { child -> child is NotificationView }
            if (isFirstAttachment) {
                attachChildNow(errorHandlerBuilder
                    .setListener(errorHandlerListener)
                    .setInformation(GooglePayErrorMessages(error))
                    .router)
            }
        }
    }

    override fun hideLoading() {
        // Removes children of type NotificationView, which is the type showResult checks before
        // attaching its error child.
        removeChildrenIfNow { child -> child is NotificationView }
    }

    override fun showRetry() {
        // After this removal, the next showAccounts call attaches a new card selection with the
        // cards it is given.
        removeChildrenIfNow { child -> child is AccountListScreen }
    }
}

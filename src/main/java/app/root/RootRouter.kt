/*
 * Declares the root router: attaching child views, showing a root-detection notification, loading,
 * errors and progress, routing to the authenticated customer by action or by status label, and
 * observing or detaching the session. Authentication state arrives as a Maybe of Either, with the
 * authenticated node on the left and an OverviewListener on the right.
 */
package app.root

import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationStatusLabel
import app.authenticated2.CardsView as AuthenticatedNode
import app.notify.NotifyUserRepository
import app.di.notauth.OverviewListener
import app.device3.RootDetection
import app.wallet5.WalletPaymentResultSource
import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import prilaren.Router
import app.router.BaseView

interface RootRouter :
    BaseView, Router {

    fun attachChild(child: BaseView, builder: Function0<Unit>)

    fun showNotification(rootDetection: RootDetection)

    fun flowToCustomer(action: AuthAction): Maybe<AuthenticatedNode>

    fun awaitDetach(): Completable

    fun detachSession()

    fun observeSessionState(): Single<WalletPaymentResultSource>

    fun showLoading()

    fun flowToSelectedCustomer(value: AuthenticationStatusLabel?): Maybe<AuthenticatedNode>

    fun showError()

    fun hideProgress()

    fun observeState(): Maybe<Either<AuthenticatedNode, OverviewListener>>

    fun close()

    fun getNavigationNode(): Maybe<NotifyUserRepository>
}

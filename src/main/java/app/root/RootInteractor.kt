package app.root

import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationStatusLabel
import app.authenticated2.CardsView as AuthenticatedNode
import app.notify.NotifyUserRepository
import app.di.notauth.OverviewListener
import app.wallet5.WalletPaymentResultSource
import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import prilaren.PluginRouterProvider

interface RootInteractor : PluginRouterProvider {

    fun getFeatureNavigation(value: AuthAction): Maybe<AuthenticatedNode>

    /**
     * Either holds the authenticated node on one side or the overview listener on the other.
     */
    fun observeState(): Maybe<Either<AuthenticatedNode, OverviewListener>>

    /** observeState under the name the push-service restore's and the internet bank jump's flows call it by. */
    fun flowToCurrentAuthenticationState(): b40.j_2<Either<AuthenticatedNode, OverviewListener>> =
        b40.j_2.from(observeState())

    fun detachSession(): Completable

    fun getContactsHelper(): Maybe<WalletPaymentResultSource>

    /**
     * Maybe may complete without a node, so callers must handle the empty case.
     */
    fun waitUntilAuthenticated(): Maybe<AuthenticatedNode>

    fun flowToSelectedCustomer(authenticationExplanation: AuthenticationStatusLabel?): Maybe<AuthenticatedNode>

    /** flowToSelectedCustomer under the name the internet bank jump calls it by: logged in, with the explanation shown. */
    fun waitUntilAuthenticated(explanation: AuthenticationStatusLabel?): Maybe<AuthenticatedNode> =
        flowToSelectedCustomer(explanation)

    fun getNavigationNode(): Maybe<NotifyUserRepository>
}

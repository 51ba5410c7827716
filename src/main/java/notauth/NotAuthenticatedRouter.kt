package notauth

import app.common.ViewDetails
import app.common.ViewManager
import app.di.notauth.OverviewView
import app.flow.NavigationFlowTarget
import app.router.RouterInteractor
import b40.j_2
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Absent
import functional.util.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import prilaren.PluginRouter

/**
 * The not-logged-in screen (SessionRootRouter attaches it through providers.SessionEntry while no
 * one is logged in): the container of the logged-out plugins, the navigation items and the
 * recurring login's method, over the logged-out layout. NotAuthenticatedInteractorImpl drives it:
 * it gives the stored customer id of the recurring login, or dismisses the recurring login when
 * there is no preferred login method or the feature is off.
 */
class NotAuthenticatedRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), OverviewView {

    private val customerIds = BehaviorRelay.createDefault<Optional<String>>(Absent)

    private val dismissals = PublishRelay.create<Unit>()

    /** The recurring login's customer id (Absent: none is stored). */
    override fun setErrorMessage(message: Optional<String>) = customerIds.accept(message)

    fun observeCustomerId(): Observable<Optional<String>> = customerIds

    /** Closes the recurring login: its method's node leaves, the navigation stays. */
    override fun dismiss() {
        removeChildrenIfNow { it.interactor !is NavigationFlowTarget }
        dismissals.accept(Unit)
    }

    /** The attached navigation once the recurring login is dismissed. */
    override fun observeDismissals(): j_2<NavigationFlowTarget> =
        j_2.from(dismissals.firstElement().flatMap { flowToAttachedNavigation() })

    /**
     * The navigation attached in this screen (its node's interactor moves between the items);
     * completes empty while none is.
     */
    fun flowToAttachedNavigation(): Maybe<NavigationFlowTarget> = Maybe.create { emitter ->
        withInspectingChildren {
            val navigation = firstOrNull { it.interactor is NavigationFlowTarget }
            if (navigation != null) emitter.onSuccess(navigation.interactor as NavigationFlowTarget)
            else emitter.onComplete()
        }
    }
}

/*
 * Gates the root router on login state. It reads whether a session is logged in and passes on the
 * same router, first detaching its session when none is active.
 */
package app.root

import com.belleto.mobile.business.root.RootInteractorImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class RootSessionCheck(
    private val rootInteractor: RootInteractorImpl
) : Function<RootRouter, SingleSource<out RootRouter>> {

    override fun apply(router: RootRouter): SingleSource<out RootRouter> =
        rootInteractor.priorToSessionRepository.observeLoggedIn().flatMap(SessionCheckMapper(router))

    private class SessionCheckMapper(private val router: RootRouter) : Function<Boolean, SingleSource<out RootRouter>> {

        override fun apply(hasActiveSession: Boolean): SingleSource<out RootRouter> {
            return if (hasActiveSession) {
                Single.just(router)
            } else {
                // fromCallable delays detachSession until subscription, and apply hands back the
                // same router after the call.
                Single.fromCallable { router.apply(RootRouter::detachSession) }
            }
        }
    }
}

/*
 * An RxJava Function that turns a query result into a stream of alias onboarding states. On
 * success it reads alias status from the interactor's repository and passes StatusState's
 * constructor to w0. An ErrorResult becomes one ErrorState carrying the error.
 */
package app.alias2

import b40.o_2
import b40.s_2

import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState.ErrorState
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState.StatusState

import functional.util.QueryResult

import io.reactivex.functions.Function

class ResultToStateMapper(
    private val interactor: AliasOnboardingInteractorImpl
) : Function<QueryResult, s_2<out AliasOnboardingState>> {

    override fun apply(t: QueryResult): s_2<out AliasOnboardingState> =
        when (t) {
            // QuerySuccess is matched by equality, ErrorResult by type.
            QueryResult.QuerySuccess -> interactor.aliasRepository.observeStatus()
                .o1(1L)
                .w0(::StatusState)
            is QueryResult.ErrorResult -> o_2.t0(ErrorState(t.error))
            else -> o_2.V()
        }
}

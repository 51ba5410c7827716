package app.di.services

import app.factories.refresh.RefreshRequest
import app.router.ResultMapper
import app.router.StreamProvider
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit

/**
 * The module of one established session (SessionModule names it): the session component creates it
 * and the components built inside the session read its bindings through this package's factories
 * (RetrofitFactory, BindingSubjectFactory, ResponseMapFactory, LoginResultSubjectFactory,
 * ErrorSubjectFactory).
 */
class ServiceComponent(
    private val retrofit: Retrofit,
    private val loginSubject: StreamProvider<Completable>,
    private val refreshMapper: ResultMapper<RefreshRequest, Single<SessionState>>,
    private val loginResultSubject: StreamProvider<Single<LoginMethod>>,
    private val errorSubject: StreamProvider<Observable<Optional<String>>>
) {
    fun retrofit(): Retrofit = retrofit

    fun loginSubject(): StreamProvider<Completable> = loginSubject

    fun refreshMapper(): ResultMapper<RefreshRequest, Single<SessionState>> = refreshMapper

    fun loginResultSubject(): StreamProvider<Single<LoginMethod>> = loginResultSubject

    fun errorSubject(): StreamProvider<Observable<Optional<String>>> = errorSubject
}

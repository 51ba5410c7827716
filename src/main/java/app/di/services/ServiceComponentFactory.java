/*
 * Builds a ServiceComponent from a SessionAuthenticator, a Retrofit, a Clock, a Serializer, three
 * StreamProviders and a refresh ResultMapper, each read from its own Provider. The same value
 * types come back out of a ServiceComponent through RetrofitFactory and the subject and mapper
 * factories in this package. get() reads all eight providers and passes them through newInstance
 * to a new ServiceComponent.
 */
package app.di.services;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.factories.refresh.RefreshRequest;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.session2.SessionAuthenticator;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import factory.session.SessionState;

import functional.util.Optional;

import client.Clock;
import client.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceComponentFactory implements Factory<ServiceComponent> {
  /**
   * Despite its name, this yields the SessionAuthenticator, the first constructor argument.
   */
  public final Provider<SessionAuthenticator> contextProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<Serializer> serializerProvider;

  /**
   * The four providers from here down have the same value types that BindingSubjectFactory,
   * ResponseMapFactory, LoginResultSubjectFactory and ErrorSubjectFactory read from a
   * ServiceComponent, in this order.
   */
  public final Provider<StreamProvider<Completable>> loginSubjectProvider;

  public final Provider<ResultMapper<RefreshRequest, Single<SessionState>>> mapProvider;

  public final Provider<StreamProvider<Single<LoginMethod>>> loginResultProvider;

  public final Provider<StreamProvider<Observable<Optional<String>>>> errorProvider;

  public ServiceComponentFactory(Provider<SessionAuthenticator> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<Clock> clockProvider,
      Provider<Serializer> serializerProvider,
      Provider<StreamProvider<Completable>> loginSubjectProvider,
      Provider<ResultMapper<RefreshRequest, Single<SessionState>>> mapProvider,
      Provider<StreamProvider<Single<LoginMethod>>> loginResultProvider,
      Provider<StreamProvider<Observable<Optional<String>>>> errorProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.clockProvider = clockProvider;
    this.serializerProvider = serializerProvider;
    this.loginSubjectProvider = loginSubjectProvider;
    this.mapProvider = mapProvider;
    this.loginResultProvider = loginResultProvider;
    this.errorProvider = errorProvider;
  }

  public static ServiceComponentFactory create(Provider<SessionAuthenticator> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<Clock> clockProvider,
      Provider<Serializer> serializerProvider,
      Provider<StreamProvider<Completable>> loginSubjectProvider,
      Provider<ResultMapper<RefreshRequest, Single<SessionState>>> mapProvider,
      Provider<StreamProvider<Single<LoginMethod>>> loginResultProvider,
      Provider<StreamProvider<Observable<Optional<String>>>> errorProvider) {
    return new ServiceComponentFactory(contextProvider, retrofitProvider, clockProvider, serializerProvider, loginSubjectProvider, mapProvider, loginResultProvider, errorProvider);
  }

  public static ServiceComponent newInstance(SessionAuthenticator context, Retrofit retrofit,
      Clock clock, Serializer serializer, StreamProvider<Completable> loginSubject,
      ResultMapper<RefreshRequest, Single<SessionState>> map,
      StreamProvider<Single<LoginMethod>> loginResult,
      StreamProvider<Observable<Optional<String>>> error) {
    // Arguments are passed in the order received. The generic types of the four stream and mapper
    // parameters all differ, so swapping two of them is a compile error, not a silent mix-up.
    return new ServiceComponent(context, retrofit, clock, serializer, loginSubject, map, loginResult, error);
  }

  @Override
  public ServiceComponent get() {
    // The eight providers are read left to right in constructor order on every call, and a new
    // ServiceComponent is built each time. Any singleton behaviour must come from the providers or
    // from scoping outside this class.
    return newInstance(contextProvider.get(), retrofitProvider.get(), clockProvider.get(), serializerProvider.get(), loginSubjectProvider.get(), mapProvider.get(), loginResultProvider.get(), errorProvider.get());
  }
}

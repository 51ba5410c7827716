/*
 * Produces AliasResolvingView objects from an Observable of kotlin Unit, a stream whose items
 * carry no data. The observable is taken from the provider on every get() and passed to the view's
 * constructor through newInstance().
 */
package app.di.network2;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class RetrofitServiceFactory implements Factory<AliasResolvingView> {
  public final Provider<Observable<Unit>> provider;

  public RetrofitServiceFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static RetrofitServiceFactory create(Provider<Observable<Unit>> provider) {
    return new RetrofitServiceFactory(provider);
  }

  public static AliasResolvingView newInstance(Observable<Unit> observable) {
    return new AliasResolvingView(observable);
  }

  @Override
  public AliasResolvingView get() {
    return newInstance(provider.get());
  }
}

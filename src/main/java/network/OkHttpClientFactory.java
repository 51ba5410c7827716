/*
 * Builds the OkHttpClient by passing the Application, a CountryEndpointDelegate, a
 * FirebaseAnalyticsTracker and an Interceptor to provideOkHttpClient in NetworkModulesKt. get()
 * resolves the four providers in that order, and checkNotNull turns a null client into a
 * NullPointerException.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.app.Application;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<Application> applicationProvider;

  /**
   * Supplies the CountryEndpointDelegate, the second argument.
   */
  public final Provider<CountryEndpointDelegate> cacheProvider;

  /**
   * Supplies the FirebaseAnalyticsTracker, the third argument.
   */
  public final Provider<FirebaseAnalyticsTracker> interceptorProvider;

  /**
   * Supplies the Interceptor, the last argument; the factory only passes it on.
   */
  public final Provider<Interceptor> configProvider;

  public OkHttpClientFactory(Provider<Application> applicationProvider,
      Provider<CountryEndpointDelegate> cacheProvider,
      Provider<FirebaseAnalyticsTracker> interceptorProvider, Provider<Interceptor> configProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.configProvider = configProvider;
  }

  public static OkHttpClientFactory create(Provider<Application> applicationProvider,
      Provider<CountryEndpointDelegate> cacheProvider,
      Provider<FirebaseAnalyticsTracker> interceptorProvider,
      Provider<Interceptor> configProvider) {
    return new OkHttpClientFactory(applicationProvider, cacheProvider, interceptorProvider, configProvider);
  }

  /**
   * The parameters follow the order that provideOkHttpClient is called with, and each has a
   * distinct type, so a swap fails to compile.
   */
  public static OkHttpClient newInstance(Application application, CountryEndpointDelegate cache,
      FirebaseAnalyticsTracker interceptor, Interceptor config) {
    return Preconditions.checkNotNull(NetworkModulesKt.provideOkHttpClient(application, cache, interceptor, config));
  }

  @Override
  public OkHttpClient get() {
    return newInstance(applicationProvider.get(), cacheProvider.get(), interceptorProvider.get(), configProvider.get());
  }
}

/*
 * Exposes the Retrofit instance that a ServiceComponent returns from retrofit(). checkNotNull
 * rejects a null result, and get() asks the bound component every time.
 */
package app.di.services;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * A {@link Factory factory} for providing the {@link Retrofit} instance.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  public final ServiceComponent module;

  public RetrofitFactory(ServiceComponent module) {
    this.module = module;
  }

  public static RetrofitFactory create(ServiceComponent module) {
    return new RetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(ServiceComponent instance) {
    return checkNotNull(instance.retrofit());
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }
}

/*
 * Dagger factory whose get() feeds the ActivitySignalRelay from registryProvider into
 * AppProviders.provideBackNavigationEvents. It returns the result converted through b40.o_2.from.
 */
package app.di3;

import dagger.internal.Factory;

import app.lockscreen.ActivitySignalRelay;

public final class OptionalFactory implements Factory<b40.o_2<kotlin.Unit>> {
  public final javax.inject.Provider<ActivitySignalRelay> registryProvider;

  public OptionalFactory(javax.inject.Provider<ActivitySignalRelay> registryProvider) {
    this.registryProvider = registryProvider;
  }

  public static OptionalFactory create(javax.inject.Provider<ActivitySignalRelay> registryProvider) {
    return new OptionalFactory(registryProvider);
  }

  public static b40.o_2<kotlin.Unit> newInstance(ActivitySignalRelay registry) {
    // The null check runs before from, so from always receives a non-null value.
    return b40.o_2.from(dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideBackNavigationEvents(registry)));
  }

  @Override
  public b40.o_2<kotlin.Unit> get() {
    return newInstance(registryProvider.get());
  }
}

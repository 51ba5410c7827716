package app.di3;

import a40.d_2;

import app.lockscreen.ActivitySignalRelay;

/**
 * Returns the b40.o_2 that AppProviders.provideBackNavigationEvents gives for the
 * ActivitySignalRelay. It is requested anew on each get().
 */
public final class OptionalFactory implements d_2<b40.o_2<kotlin.Unit>> {
  public final f50.a_2<ActivitySignalRelay> registryProvider;

  public OptionalFactory(f50.a_2<ActivitySignalRelay> registryProvider) {
    this.registryProvider = registryProvider;
  }

  public static OptionalFactory create(f50.a_2<ActivitySignalRelay> registryProvider) {
    return new OptionalFactory(registryProvider);
  }

  public static b40.o_2<kotlin.Unit> newInstance(ActivitySignalRelay registry) {
    return b40.o_2.from(a40.h_2.d(AppProviders.provideBackNavigationEvents(registry)));
  }

  @Override
  public b40.o_2<kotlin.Unit> get() {
    return newInstance(registryProvider.get());
  }
}

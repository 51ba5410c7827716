/*
 * Produces PushPreferencesNodeFactory objects from a ReporterComponent.Builder obtained from the
 * stored provider on each get() call. newInstance() wraps the constructor, so the same object can
 * be built from a builder already in hand.
 */
package meldalio;

import dagger.internal.Factory;
import javax.inject.Provider;
import reporting.ReporterComponent;

public final class ReporterFactory implements Factory<PushPreferencesNodeFactory> {
  public final Provider<ReporterComponent.Builder> provider;

  public ReporterFactory(Provider<ReporterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ReporterFactory create(Provider<ReporterComponent.Builder> provider) {
    return new ReporterFactory(provider);
  }

  public static PushPreferencesNodeFactory newInstance(ReporterComponent.Builder builder) {
    return new PushPreferencesNodeFactory(builder);
  }

  @Override
  public PushPreferencesNodeFactory get() {
    return newInstance(provider.get());
  }
}

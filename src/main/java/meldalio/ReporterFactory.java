package meldalio;

import dagger.internal.Factory;
import javax.inject.Provider;
import reporting.ReporterComponent;

public final class ReporterFactory implements Factory<MeldaLioNodeFactory> {
  public final Provider<ReporterComponent.Builder> provider;

  public ReporterFactory(Provider<ReporterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ReporterFactory create(Provider<ReporterComponent.Builder> provider) {
    return new ReporterFactory(provider);
  }

  public static MeldaLioNodeFactory newInstance(ReporterComponent.Builder builder) {
    return new MeldaLioNodeFactory(builder);
  }

  /**
   * Produces a MeldaLioNodeFactory from a ReporterComponent.Builder obtained anew on every
   * call. Nothing is cached here.
   */
  @Override
  public MeldaLioNodeFactory get() {
    return newInstance(provider.get());
  }
}

/*
 * Supplies the set of onboarding tour details built by ConfigModule.createTours through one shared
 * factory object; get delegates to the static provide, which throws via Preconditions.checkNotNull
 * instead of returning null.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import onboarding2.OnboardingTourDetails;

public final class ConverterSetFactory implements Factory<Set<OnboardingTourDetails>> {
  public static ConverterSetFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static Set<OnboardingTourDetails> provide() {
    return Preconditions.checkNotNull(ConfigModule.createTours());
  }

  @Override
  public Set<OnboardingTourDetails> get() {
    return provide();
  }

  /**
   * The holder's static field is created when the holder class is first initialised, so every
   * getInstance call returns the same factory.
   */
  public static final class InstanceHolder {
    public static final ConverterSetFactory instance = new ConverterSetFactory();

    public static ConverterSetFactory getInstance() {
      return instance;
    }
  }
}

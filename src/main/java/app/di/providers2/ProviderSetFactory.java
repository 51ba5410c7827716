/*
 * Builds a Set<DecoratorSink> from an AliasOnboardingFlow and an AliasOffboardingFlow through
 * ShortcutsKt.createAliasShortcuts. Both flows are resolved from their providers on each get().
 * They are passed in the order onboarding then offboarding, matching the static provideHandlers
 * signature.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alias.flow.AliasOffboardingFlow;
import alias.flow.AliasOnboardingFlow;
import app.analytics2.DecoratorSink;
import javax.inject.Provider;

import java.util.Set;

public final class ProviderSetFactory implements Factory<Set<DecoratorSink>> {
  /**
   * Supplies the onboarding flow, which is passed as the first argument.
   */
  public final Provider<AliasOnboardingFlow> tagsProvider;

  /**
   * Supplies the offboarding flow, which is passed as the second argument.
   */
  public final Provider<AliasOffboardingFlow> handlerProvider;

  public ProviderSetFactory(Provider<AliasOnboardingFlow> tagsProvider,
      Provider<AliasOffboardingFlow> handlerProvider) {
    this.tagsProvider = tagsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Set<DecoratorSink> get() {
    return provideHandlers(tagsProvider.get(), handlerProvider.get());
  }

  public static ProviderSetFactory create(Provider<AliasOnboardingFlow> tagsProvider,
      Provider<AliasOffboardingFlow> handlerProvider) {
    return new ProviderSetFactory(tagsProvider, handlerProvider);
  }

  public static Set<DecoratorSink> provideHandlers(AliasOnboardingFlow onboarding,
      AliasOffboardingFlow offboarding) {
    // A null set from createAliasShortcuts throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(ShortcutsKt.createAliasShortcuts(onboarding, offboarding));
  }
}

/*
 * Creates a Set<IntentMatcher> from an MposShortcut by calling
 * ShortcutsKt.createServicesShortcuts, the same ShortcutsKt that ProviderSetFactory uses for its
 * alias set. The MposShortcut is resolved on every get().
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.device2.IntentMatcher;
import app.factories.repository.MposShortcut;
import javax.inject.Provider;

import java.util.Set;

public final class ServiceSetFactory implements Factory<Set<IntentMatcher>> {
  public final Provider<MposShortcut> sourceProvider;

  public ServiceSetFactory(Provider<MposShortcut> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Set<IntentMatcher> get() {
    return provideServices(sourceProvider.get());
  }

  public static ServiceSetFactory create(Provider<MposShortcut> sourceProvider) {
    return new ServiceSetFactory(sourceProvider);
  }

  public static Set<IntentMatcher> provideServices(MposShortcut shortcuts) {
    // A null set from createServicesShortcuts throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ShortcutsKt.createServicesShortcuts(shortcuts));
  }
}

/*
 * Dagger factory that builds a new AliasIntroInteractorImpl on each get, passing it the
 * LifecycleObserver taken from its single provider. newInstance builds the same object from an
 * observer the caller has already resolved.
 */
package app.factories.alias;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.alias.intro.AliasIntroInteractorImpl;

import javax.inject.Provider;

public final class AliasIntroInteractorFactory implements Factory<AliasIntroInteractorImpl> {
  public final Provider<LifecycleObserver> repositoryProvider;

  public AliasIntroInteractorFactory(Provider<LifecycleObserver> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AliasIntroInteractorFactory create(Provider<LifecycleObserver> repositoryProvider) {
    return new AliasIntroInteractorFactory(repositoryProvider);
  }

  public static AliasIntroInteractorImpl newInstance(LifecycleObserver repository) {
    return new AliasIntroInteractorImpl(repository);
  }

  /**
   * The provider is resolved on every call, not once at construction.
   */
  @Override
  public AliasIntroInteractorImpl get() {
    return newInstance(repositoryProvider.get());
  }
}

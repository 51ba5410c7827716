/*
 * Produces the Plugin set by calling MessageCenterPluginModule.providePlugins with a
 * FeatureRepository and a MessageCenterHandler. get() resolves both providers eagerly, repository
 * first, because Java evaluates arguments left to right. If building the repository throws, the
 * handler provider is never called.
 */
package app.factory.processor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

import prilaren.Plugin;

import java.util.Set;

public final class ObserverSetFactory implements Factory<Set<Plugin>> {
  public final Provider<FeatureRepository> repositoryProvider;

  public final Provider<MessageCenterHandler> observerProvider;

  public ObserverSetFactory(Provider<FeatureRepository> repositoryProvider,
      Provider<MessageCenterHandler> observerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public Set<Plugin> get() {
    return newInstance(repositoryProvider.get(), observerProvider.get());
  }

  public static ObserverSetFactory create(Provider<FeatureRepository> repositoryProvider,
      Provider<MessageCenterHandler> observerProvider) {
    return new ObserverSetFactory(repositoryProvider, observerProvider);
  }

  public static Set<Plugin> newInstance(FeatureRepository repository,
      MessageCenterHandler observer) {
    // checkNotNullFromProvides turns a null set from the module into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(MessageCenterPluginModule.providePlugins(repository, observer));
  }
}

/*
 * Supplies VirtualAssistantChatInteractorImpl to Dagger from an AssistantRepository provider and a
 * ChatAlertView provider. The constructor and create only store the providers. Nothing is resolved
 * until get runs, which passes both values to newInstance, and newInstance calls the interactor
 * constructor directly.
 */
package app.assistant;

import dagger.internal.Factory;

import com.belleto.mobile.business.va.chat.VirtualAssistantChatInteractorImpl;

import elvovik.AssistantRepository;

import javax.inject.Provider;

public final class VirtualAssistantChatInteractorFactory implements Factory<VirtualAssistantChatInteractorImpl> {
  public final Provider<AssistantRepository> repositoryProvider;

  public final Provider<ChatAlertView> mapperProvider;

  public VirtualAssistantChatInteractorFactory(Provider<AssistantRepository> repositoryProvider,
      Provider<ChatAlertView> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static VirtualAssistantChatInteractorFactory create(
      Provider<AssistantRepository> repositoryProvider, Provider<ChatAlertView> mapperProvider) {
    return new VirtualAssistantChatInteractorFactory(repositoryProvider, mapperProvider);
  }

  public static VirtualAssistantChatInteractorImpl newInstance(AssistantRepository repository,
      ChatAlertView mapper) {
    return new VirtualAssistantChatInteractorImpl(repository, mapper);
  }

  /**
   * Each call resolves the repository first, then the ChatAlertView, and builds a new interactor.
   * No instance is cached here.
   */
  @Override
  public VirtualAssistantChatInteractorImpl get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }
}

/*
 * Supplies VirtualAssistantChatRepository instances through Dagger's Factory interface from four
 * providers. get() takes one value from each provider in field order and hands them to
 * newInstance, which calls the repository constructor directly. create() only wraps the providers
 * in a new factory. The factory keeps no repository, so every get() builds a fresh one.
 */
package app.chat;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ConversationInteractorFactory implements Factory<VirtualAssistantChatRepository>{
  public final Provider<VirtualAssistantApi> virtualAssistantApiProvider;

  public final Provider<CustomerProfileRepository> serviceProvider;

  /**
   * Supplies the Function0<Long> passed on as the repository's time source; the factory itself
   * never invokes it.
   */
  public final Provider<Function0<Long>> clockProvider;

  /**
   * The RetryDelays value is passed through as the constructor's delayInfo argument.
   */
  public final Provider<RetryDelays> settingsProvider;

  public ConversationInteractorFactory(Provider<VirtualAssistantApi> virtualAssistantApiProvider,
      Provider<CustomerProfileRepository> serviceProvider, Provider<Function0<Long>> clockProvider,
      Provider<RetryDelays> settingsProvider) {
    this.virtualAssistantApiProvider = virtualAssistantApiProvider;
    this.serviceProvider = serviceProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public VirtualAssistantChatRepository get() {
    // Each provider is queried on every call, so whether values are shared across repositories
    // depends on the providers, not on this factory.
    return newInstance(virtualAssistantApiProvider.get(), serviceProvider.get(), clockProvider.get(), settingsProvider.get());
  }

  public static ConversationInteractorFactory create(
      Provider<VirtualAssistantApi> virtualAssistantApiProvider,
      Provider<CustomerProfileRepository> serviceProvider, Provider<Function0<Long>> clockProvider,
      Provider<RetryDelays> settingsProvider) {
    return new ConversationInteractorFactory(virtualAssistantApiProvider, serviceProvider, clockProvider, settingsProvider);
  }

  /**
   * Proxies {@link VirtualAssistantChatRepository#VirtualAssistantChatRepository}.
   */
  public static VirtualAssistantChatRepository newInstance(
      VirtualAssistantApi virtualAssistantService, CustomerProfileRepository localCustomerRepository,
      Function0<Long> timeProvider, RetryDelays delayInfo) {
    return new VirtualAssistantChatRepository(virtualAssistantService, localCustomerRepository, timeProvider, delayInfo);
  }
}

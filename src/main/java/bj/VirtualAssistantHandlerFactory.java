/*
 * Supplies a ChatPresenter to Dagger from a VirtualAssistantInteractor provider. get resolves the
 * interactor, and newInstance wraps it in a new presenter.
 */
package bj;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.assistant.VirtualAssistantInteractor;

import app.cards.view.ChatPresenter;

public final class VirtualAssistantHandlerFactory implements Factory<ChatPresenter> {
  public final Provider<VirtualAssistantInteractor> provider;

  public VirtualAssistantHandlerFactory(Provider<VirtualAssistantInteractor> provider) {
    this.provider = provider;
  }

  public static VirtualAssistantHandlerFactory create(Provider<VirtualAssistantInteractor> provider) {
    return new VirtualAssistantHandlerFactory(provider);
  }

  public static ChatPresenter newInstance(VirtualAssistantInteractor interactor) {
    return new ChatPresenter(interactor);
  }

  @Override
  public ChatPresenter get() {
    // No instance is kept here; every call returns a separate ChatPresenter around the interactor
    // the provider returns.
    return newInstance(provider.get());
  }
}

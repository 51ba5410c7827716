/*
 * Dagger factory for AliasLinkingPresenter, which needs only an ActionListener; get fetches the
 * listener from the provider and builds a new presenter each time.
 */
package app.talvanix;

import app.callbacks.ActionListener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletFactory implements Factory<AliasLinkingPresenter> {
  public final Provider<ActionListener> provider;

  public WalletFactory(Provider<ActionListener> provider) {
    this.provider = provider;
  }

  public static WalletFactory create(Provider<ActionListener> provider) {
    return new WalletFactory(provider);
  }

  /**
   * Direct route for building the presenter when a listener is already at hand.
   */
  public static AliasLinkingPresenter newInstance(ActionListener actionListener) {
    return new AliasLinkingPresenter(actionListener);
  }

  @Override
  public AliasLinkingPresenter get() {
    return newInstance(provider.get());
  }
}

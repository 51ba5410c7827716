package app.talvanix;

import app.callbacks.ActionListener;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies TalvaNixPresenter instances wrapping the ActionListener from the provider.
 */
public final class WalletFactory implements Factory<TalvaNixPresenter> {
  public final Provider<ActionListener> provider;

  public WalletFactory(Provider<ActionListener> provider) {
    this.provider = provider;
  }

  public static WalletFactory create(Provider<ActionListener> provider) {
    return new WalletFactory(provider);
  }

  public static TalvaNixPresenter newInstance(ActionListener actionListener) {
    return new TalvaNixPresenter(actionListener);
  }

  @Override
  public TalvaNixPresenter get() {
    // Each get() reads the provider again and returns a fresh presenter.
    return newInstance(provider.get());
  }
}

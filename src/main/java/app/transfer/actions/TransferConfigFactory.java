/*
 * Supplies TransferActionsPresenter objects to Dagger. Each get() pulls a TransferActionsView from
 * the stored provider, and newInstance builds a new presenter around that view.
 */
package app.transfer.actions;

import dagger.internal.Factory;

import app.transfer.actions2.TransferActionsView;

import javax.inject.Provider;

public final class TransferConfigFactory implements Factory<TransferActionsPresenter> {
  public final Provider<TransferActionsView> provider;

  public TransferConfigFactory(Provider<TransferActionsView> provider) {
    this.provider = provider;
  }

  public static TransferConfigFactory create(Provider<TransferActionsView> provider) {
    return new TransferConfigFactory(provider);
  }

  @Override
  public TransferActionsPresenter get() {
    return newInstance(provider.get());
  }

  public static TransferActionsPresenter newInstance(TransferActionsView transferActionsView) {
    // Nothing is cached, so two get() calls yield two distinct presenters.
    return new TransferActionsPresenter(transferActionsView);
  }
}

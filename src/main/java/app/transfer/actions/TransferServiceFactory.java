package app.transfer.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import transfer.TransferComponent;

/**
 * Each get() yields a new TransferActionsBuilder wrapping the builder the provider returns at that
 * moment.
 */
public final class TransferServiceFactory implements Factory<TransferActionsBuilder> {
  public final Provider<TransferComponent.Builder> provider;

  public TransferServiceFactory(Provider<TransferComponent.Builder> provider) {
    this.provider = provider;
  }

  public static TransferServiceFactory create(Provider<TransferComponent.Builder> provider) {
    return new TransferServiceFactory(provider);
  }

  @Override
  public TransferActionsBuilder get() {
    // Nothing is cached between calls.
    return newInstance(provider.get());
  }

  public static TransferActionsBuilder newInstance(TransferComponent.Builder builder) {
    return new TransferActionsBuilder(builder);
  }
}

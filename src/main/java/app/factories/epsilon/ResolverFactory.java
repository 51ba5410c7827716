/*
 * Creates a PinAuthMapper per get(), wrapping the PinRepository that its provider yields at that
 * call.
 */
package app.factories.epsilon;

import dagger.internal.Factory;
import di.wallet.PinRepository;
import javax.inject.Provider;

public final class ResolverFactory implements Factory<PinAuthMapper> {
  public final Provider<PinRepository> pinRepositoryProvider;

  public ResolverFactory(Provider<PinRepository> pinRepositoryProvider) {
    this.pinRepositoryProvider = pinRepositoryProvider;
  }

  public static ResolverFactory create(Provider<PinRepository> pinRepositoryProvider) {
    return new ResolverFactory(pinRepositoryProvider);
  }

  /**
   * The single place where PinAuthMapper is constructed; both get() and outside callers with a
   * repository in hand go through it.
   */
  public static PinAuthMapper newInstance(PinRepository interactor) {
    return new PinAuthMapper(interactor);
  }

  @Override
  public PinAuthMapper get() {
    return newInstance(pinRepositoryProvider.get());
  }
}

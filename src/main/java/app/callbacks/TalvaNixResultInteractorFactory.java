/*
 * Wraps a ClickListener provider so the interactor can be built on demand. The listener is
 * resolved inside get(), not at construction, so the factory can be created before any listener
 * exists.
 */
package app.callbacks;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.alias.linking.result.TalvaNixResultInteractorImpl;

import javax.inject.Provider;

/**
 * Factory for TalvaNixResultInteractorImpl, whose only dependency is a ClickListener.
 */
public final class TalvaNixResultInteractorFactory implements Factory<TalvaNixResultInteractorImpl> {
  public final Provider<ClickListener> resultProvider;

  public TalvaNixResultInteractorFactory(Provider<ClickListener> resultProvider) {
    this.resultProvider = resultProvider;
  }

  @Override
  public TalvaNixResultInteractorImpl get() {
    // Each call resolves the provider again and constructs a new interactor, so nothing is cached
    // here.
    return newInstance(resultProvider.get());
  }

  public static TalvaNixResultInteractorFactory create(
      Provider<ClickListener> resultProvider) {
    return new TalvaNixResultInteractorFactory(resultProvider);
  }

  public static TalvaNixResultInteractorImpl newInstance(ClickListener result) {
    return new TalvaNixResultInteractorImpl(result);
  }
}

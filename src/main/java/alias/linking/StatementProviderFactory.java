/*
 * Supplies AliasLinkingScreen instances built around an Observable of Unit, passed in as
 * backClicked; get asks the provider for that stream each time and wraps it in a new screen.
 */
package alias.linking;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class StatementProviderFactory implements Factory<AliasLinkingScreen> {
  public final Provider<Observable<Unit>> provider;

  public StatementProviderFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static StatementProviderFactory create(Provider<Observable<Unit>> provider) {
    return new StatementProviderFactory(provider);
  }

  /**
   * The stream is handed over as is; this method does not subscribe to it.
   */
  public static AliasLinkingScreen newInstance(Observable<Unit> backClicked) {
    return new AliasLinkingScreen(backClicked);
  }

  @Override
  public AliasLinkingScreen get() {
    return newInstance(provider.get());
  }
}

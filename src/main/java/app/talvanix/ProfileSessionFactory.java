/*
 * Dagger factory for AliasLinkingViewImpl, which takes one RxJava Observable of Kotlin Unit from
 * its provider; each get builds a new view around the observable the provider returns.
 */
package app.talvanix;

import dagger.internal.Factory;
import kotlin.Unit;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class ProfileSessionFactory implements Factory<AliasLinkingViewImpl> {
  public final Provider<Observable<Unit>> provider;

  public ProfileSessionFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static ProfileSessionFactory create(Provider<Observable<Unit>> provider) {
    return new ProfileSessionFactory(provider);
  }

  public static AliasLinkingViewImpl newInstance(Observable<Unit> sessionStateSubject) {
    return new AliasLinkingViewImpl(sessionStateSubject);
  }

  @Override
  public AliasLinkingViewImpl get() {
    return newInstance(provider.get());
  }
}

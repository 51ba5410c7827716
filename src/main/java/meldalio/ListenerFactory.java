package meldalio;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.Unit;
import io.reactivex.Observable;

public final class ListenerFactory implements Factory<MeldaLioScreen> {
  public final Provider<Observable<Unit>> provider;

  public ListenerFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static ListenerFactory create(Provider<Observable<Unit>> provider) {
    return new ListenerFactory(provider);
  }

  public static MeldaLioScreen newInstance(Observable<Unit> observable) {
    return new MeldaLioScreen(observable);
  }

  /**
   * Each call wraps whatever Unit observable the provider returns in a new MeldaLioScreen.
   * No instance is reused here.
   */
  @Override
  public MeldaLioScreen get() {
    return newInstance(provider.get());
  }
}

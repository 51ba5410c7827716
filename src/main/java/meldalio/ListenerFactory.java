/*
 * Creates PushPreferencesScreen objects. On each get() call, an Observable<Unit> is taken from the
 * stored provider and passed to the screen's constructor through newInstance(); the observable is
 * not subscribed to here.
 */
package meldalio;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.Unit;
import io.reactivex.Observable;

public final class ListenerFactory implements Factory<PushPreferencesScreen> {
  public final Provider<Observable<Unit>> provider;

  public ListenerFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static ListenerFactory create(Provider<Observable<Unit>> provider) {
    return new ListenerFactory(provider);
  }

  public static PushPreferencesScreen newInstance(Observable<Unit> observable) {
    return new PushPreferencesScreen(observable);
  }

  @Override
  public PushPreferencesScreen get() {
    return newInstance(provider.get());
  }
}

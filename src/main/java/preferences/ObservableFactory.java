/*
 * Creates a PreferencesFragment around an RxJava Observable of kotlin Unit, a stream whose items
 * carry no value beyond their arrival. The observable is fetched from the provider on every get(),
 * and each call makes a new fragment.
 */
package preferences;

import dagger.internal.Factory;
import io.reactivex.Observable;
import javax.inject.Provider;
import kotlin.Unit;

public final class ObservableFactory implements Factory<PreferencesFragment> {
  public final Provider<Observable<Unit>> observableProvider;

  public ObservableFactory(Provider<Observable<Unit>> observableProvider) {
    this.observableProvider = observableProvider;
  }

  public static ObservableFactory create(Provider<Observable<Unit>> observableProvider) {
    return new ObservableFactory(observableProvider);
  }

  public static PreferencesFragment newInstance(Observable<Unit> observable) {
    return new PreferencesFragment(observable);
  }

  @Override
  public PreferencesFragment get() {
    return newInstance(observableProvider.get());
  }
}

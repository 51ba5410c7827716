/*
 * Creates PinOnboardingIntroViewImpl from an Observable<Unit>. The stored provider is queried in
 * get(), and the value goes through of() to the view constructor.
 */
package app.di.flows;

import kotlin.Unit;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class ObservableStateFactory implements Factory<PinOnboardingIntroViewImpl> {
    /**
     * This provider is not read at construction, so the observable is obtained only when a view is
     * requested.
     */
    public final Provider<Observable<Unit>> provider;

    public ObservableStateFactory(Provider<Observable<Unit>> provider) {
        this.provider = provider;
    }

    public static ObservableStateFactory create(Provider<Observable<Unit>> provider) {
        return new ObservableStateFactory(provider);
    }

    public static PinOnboardingIntroViewImpl of(Observable<Unit> observable) {
        return new PinOnboardingIntroViewImpl(observable);
    }

    @Override
    public PinOnboardingIntroViewImpl get() {
        return of(this.provider.get());
    }
}

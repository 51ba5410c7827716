/*
 * Produces an NfcView from an Observable<Unit>. get() resolves the stored provider, and of()
 * passes the observable to the view constructor.
 */
package app.di.screens;

import kotlin.Unit;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class ObservableCommandFactory implements Factory<NfcView> {
    /**
     * Looked up on each get() call, never when the factory itself is built.
     */
    public final Provider<Observable<Unit>> provider;

    public ObservableCommandFactory(Provider<Observable<Unit>> provider) {
        this.provider = provider;
    }

    public static ObservableCommandFactory create(Provider<Observable<Unit>> provider) {
        return new ObservableCommandFactory(provider);
    }

    public static NfcView of(Observable<Unit> observable) {
        return new NfcView(observable);
    }

    @Override
    public NfcView get() {
        return of(this.provider.get());
    }
}
